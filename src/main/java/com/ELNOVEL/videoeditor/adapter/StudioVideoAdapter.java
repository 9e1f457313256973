/*
 * Lists saved videos in a RecyclerView with item_studio rows showing the name, the formatted date,
 * the size plus duration and a thumbnail. Selection state lives in two places that must stay in
 * step: each VideoEntity's selected flag, and the owning StudioFragment's public selectionMode and
 * allSelected fields. The adapter reads those fields while binding and writes them from row taps
 * and checkbox changes. In selection mode a tap toggles the item and reports to
 * studioFragment.onItemChecked. Otherwise taps, long presses and the more button go to the
 * StudioActionListener.
 */
package com.ELNOVEL.videoeditor.adapter;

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
import com.ELNOVEL.videoeditor.fragment.StudioFragment;
import com.ELNOVEL.videoeditor.utils.VideoEntity;
import com.ELNOVEL.videoeditor.utils.TextFormatter;
import com.a.a.d_2;

import java.io.File;
import java.util.List;

public class StudioVideoAdapter extends RecyclerView.Adapter<StudioVideoAdapter.StudioViewHolder> {

    private List<VideoEntity> videoList;
    private boolean selectable;
    private StudioActionListener listener;
    /**
     * Shared with the owning fragment: its selectionMode and allSelected fields are read and
     * written here, and it is also the argument passed to d_2 for thumbnails.
     */
    private StudioFragment studioFragment;

    public StudioVideoAdapter(List<VideoEntity> videoList, StudioActionListener listener,
                              StudioFragment studioFragment, boolean selectable) {
        this.videoList = videoList;
        this.listener = listener;
        this.studioFragment = studioFragment;
        this.selectable = selectable;
    }

    public void setVideoList(List<VideoEntity> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studio, parent, false);
        return new StudioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StudioViewHolder holder, int position) {
        VideoEntity video = videoList.get(position);
        // Restores the checkbox from the item's own flag, because holders are recycled and would
        // otherwise keep another item's state.
        holder.checkBox.setChecked(videoList.get(position).isSelected());
        holder.nameView.setText(video.getName());
        holder.timeView.setText(TextFormatter.formatDate(video.getDate(), "dd/MM/yyyy HH:mm:ss"));
        // The duration is stored as a string and parsed as a long before formatting, so a
        // non-numeric value throws NumberFormatException during binding.
        holder.sizeDurationView.setText(TextFormatter.formatSize(video.getSize()) + "  " + TextFormatter.formatDuration(Long.parseLong(video.getDuration())));

        d_2.a(studioFragment).b(Uri.fromFile(new File(video.getPath()))).a(holder.thumbView);

        // In selection mode the checkbox takes the place of the more button; outside it the more
        // button shows and the checkbox is hidden.
        if (studioFragment.selectionMode) {
            if (studioFragment.allSelected) {
                holder.checkBox.setChecked(videoList.get(position).isSelected());
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class StudioViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView timeView;
        private TextView sizeDurationView;
        private ImageView thumbView;
        private ImageView moreView;
        private CheckBox checkBox;

        public StudioViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            sizeDurationView = view.findViewById(R.id.tv_date_time);
            thumbView = view.findViewById(R.id.iv_thumb);
            moreView = view.findViewById(R.id.iv_more);
            checkBox = view.findViewById(R.id.checkbox);

            // Acts only in selection mode. Checking an item sets its flag, then scans the whole
            // list and sets allSelected only if no item is left unselected; unchecking always
            // clears allSelected. Example: with three items and two already selected, checking the
            // third makes allSelected true.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (studioFragment.selectionMode) {
                    boolean isAll = true;
                    if (isChecked) {
                        VideoEntity video = videoList.get(getAdapterPosition());
                        video.setSelected(true);
                        // Flag "all selected" only when every item is checked
                        for (VideoEntity item : videoList) {
                            if (!item.isSelected()) {
                                isAll = false;
                            }
                        }
                        if (isAll) {
                            studioFragment.allSelected = true;
                        }


                    } else {
                        studioFragment.allSelected = false;
                        videoList.get(getAdapterPosition()).setSelected(false);
                    }
                    studioFragment.onItemChecked(checkBox, getAdapterPosition());
                }
            });

            // In selection mode a tap flips the item's flag and clears allSelected. setChecked
            // fires the checkbox listener when the state changes, so that listener also updates
            // allSelected and calls onItemChecked before this handler makes its own call.
            view.setOnClickListener(v -> {
                if (studioFragment.selectionMode) {
                    VideoEntity video = videoList.get(getAdapterPosition());
                    studioFragment.allSelected = false;
                    if (video.isSelected()) {
                        video.setSelected(false);
                        checkBox.setChecked(video.isSelected());
                    } else {
                        video.setSelected(true);
                        checkBox.setChecked(video.isSelected());
                    }
                    studioFragment.onItemChecked(checkBox, getAdapterPosition());

                } else {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            // The listener's return value decides whether the long press is consumed.
            view.setOnLongClickListener(v -> {
                return listener.onItemLongClick(getAdapterPosition());
            });
            moreView.setOnClickListener(v -> {
                listener.onMoreClick(getAdapterPosition());
            });
        }
    }

    /**
     * Every callback receives an adapter position that indexes into the list the adapter currently
     * holds.
     */
    public interface StudioActionListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);

        void onMoreClick(int position);
    }
}
