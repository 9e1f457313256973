/*
 * Shows a list of AudioEntity items in a RecyclerView, with one item_music row per entry showing
 * the name, the formatted duration and a thumbnail loaded from the file path through d_2. The
 * adapter holds the list by reference along with a click listener. A tap on a row reports its
 * adapter position to that listener, which must map it back into the same list. setAudioList swaps
 * in a new list and redraws every row.
 */
package com.ELNOVEL.videoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.utils.AudioEntity;
import com.ELNOVEL.videoeditor.utils.TextFormatter;
import com.a.a.d_2;

import java.io.File;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    /**
     * Assigned directly rather than copied, and read by getItemCount and onBindViewHolder, so a
     * null list throws on the first layout pass.
     */
    private List<AudioEntity> audioList;
    private AudioClickListener listener;
    private Context context;

    public AudioAdapter(Context context, List<AudioEntity> audioList, AudioClickListener listener) {
        this.context = context;
        this.audioList = audioList;
        this.listener = listener;
    }

    public void setAudioList(List<AudioEntity> audioList){
        this.audioList = audioList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new AudioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        AudioEntity audio = audioList.get(position);
        holder.nameView.setText(audio.getName());
        holder.timeView.setText(TextFormatter.formatDuration(audio.getDuration()));

        // The stored path becomes a file Uri, which goes through d_2, using the adapter's context,
        // into the row's thumbnail view.
        d_2.c(context).b(Uri.fromFile(new File(audio.getPath()))).a(holder.thumbView);
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private ImageView thumbView;

        public AudioViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            thumbView = view.findViewById(R.id.iv_thumb);
            // The position is read when the click happens, so it matches the row's current place.
            // While the adapter is mid-update it can be RecyclerView.NO_POSITION (-1).
            view.setOnClickListener(v -> {
                listener.onItemClick(getAdapterPosition());
            });
        }
    }

    public interface AudioClickListener {
        void onItemClick(int position);
    }

}
