/*
 * Shows VideoEntity items in a RecyclerView using item_video rows with a duration, the file name,
 * a size and a thumbnail. The list is held by reference and replaced as a whole through
 * setVideoList. Taps and long presses pass the row's current adapter position to the
 * VideoActionListener, which indexes the same list.
 */
package com.ELNOVEL.videoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.utils.VideoEntity;
import com.ELNOVEL.videoeditor.utils.TextFormatter;
import com.a.a.d_2;

import java.io.File;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private List<VideoEntity> videoList;
    private Context context;
    private boolean selectionMode;
    private VideoActionListener listener;

    public VideoAdapter(List<VideoEntity> videoList, VideoActionListener listener,
                        Context context, boolean selectionMode) {
        this.videoList = videoList;
        this.listener = listener;
        this.context = context;
        this.selectionMode = selectionMode;
    }

    public void setVideoList(List<VideoEntity> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoEntity video = videoList.get(position);
        // The file name is the last '/'-separated part of the path; for example
        // /sdcard/Movies/clip.mp4 gives clip.mp4.
        String fileName[] = video.getPath().split("/");
        String videoName = fileName[fileName.length - 1];
        // The duration is stored as a string and parsed to a long, so a non-numeric value throws
        // NumberFormatException during binding.
        holder.durationView.setText(TextFormatter.formatDuration(Long.parseLong(video.getDuration())));
        holder.fileNameView.setText(videoName);
        holder.sizeView.setText(TextFormatter.formatSize(video.getSize()));
        // The thumbnail is loaded through d_2 with the adapter's context, from a file Uri built
        // from the stored path.
        d_2.c(context).b(Uri.fromFile(new File(video.getPath()))).a(holder.thumbView);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }



    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView durationView;
        private TextView timeView;
        private TextView sizeView;
        private TextView fileNameView;
        private ImageView thumbView;
        private ImageView iconView;
        private CheckBox checkBox;

        public VideoViewHolder(View view) {
            super(view);
            // The duration is shown in the view with id tv_name and the file name in tv_name1, so
            // the layout must keep both ids.
            durationView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            sizeView = view.findViewById(R.id.tv_size);
            fileNameView = view.findViewById(R.id.tv_name1);
            thumbView = view.findViewById(R.id.iv_thumb);
            // The position is read at click time; it can be RecyclerView.NO_POSITION (-1) while
            // the adapter is mid-update.
            view.setOnClickListener(v -> {
                listener.onItemClick(getAdapterPosition());
            });
            // Returning the listener's result lets it decide whether the long press is consumed,
            // which on Android also decides whether a click follows.
            view.setOnLongClickListener(v -> {
                return listener.onItemLongClick(getAdapterPosition());
            });
        }
    }

    /**
     * Positions handed to these callbacks index into the list currently set on the adapter.
     */
    public interface VideoActionListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);

        void onMoreClick(int position);
    }
}
