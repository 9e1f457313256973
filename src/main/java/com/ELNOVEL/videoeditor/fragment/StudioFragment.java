/*
 * Lists the files of one folder as video rows, newest first; the folder is the "check_studio"
 * argument taken below external storage. Each file's duration is read when the view is built. A
 * click plays the file, the more button shares it, and a long press turns on selectionMode;
 * onItemChecked turns it off again once no entry is selected. The selection fields are public, and
 * allSelected is changed outside this class, as the tests show when checkboxes are clicked.
 */
package com.ELNOVEL.videoeditor.fragment;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ELNOVEL.videoeditor.adapter.StudioVideoAdapter;
import com.ELNOVEL.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The videos of one output folder ("check_studio", under the external storage directory), newest
 * first; a long press starts selection mode, which ends when nothing is selected any more.
 */
public class StudioFragment extends Fragment implements StudioVideoAdapter.StudioActionListener {
    public boolean selectionMode = false;
    public boolean allSelected = false;
    private List<VideoEntity> videos;
    private RecyclerView list;
    private StudioVideoAdapter adapter;

    public static StudioFragment newInstance(Bundle bundle) {
        StudioFragment fragment = new StudioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videos = listVideos();
        adapter = new StudioVideoAdapter(videos, this, this, true);
        list = OpenFragment.newList(getActivity());
        list.setAdapter(adapter);
        return list;
    }

    private List<VideoEntity> listVideos() {
        List<VideoEntity> found = new ArrayList<>();
        // listFiles(File::isFile) skips subfolders and gives null for a missing folder, which
        // leaves the list empty.
        File[] files = new File(Environment.getExternalStorageDirectory(),
                getArguments().getString("check_studio")).listFiles(File::isFile);
        if (files != null) {
            // Comparing b to a sorts newest first, e.g. 2,000,000 before 1,000,000.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                found.add(new VideoEntity(file.getName(), file.getPath(), readDuration(file),
                        file.length(), file.lastModified()));
            }
        }
        return found;
    }

    /** Milliseconds as text, "0" when the file can't be read. */
    private static String readDuration(File file) {
        // A new retriever per file, released in finally whatever happens.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            return "0";
        } finally {
            try {
                // Anything release() throws is swallowed, so it can't replace the value being
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        OpenFragment.play(this, videos.get(position).getPath(), "video/*");
    }

    @Override
    public boolean onItemLongClick(int position) {
        selectionMode = true;
        // Returning true consumes the press, so no click follows it.
        videos.get(position).setSelected(true);
        // Rebinds every row so that all switch to selection mode, showing checkboxes and hiding
        // more buttons, as the tests expect.
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onMoreClick(int position) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videos.get(position).getPath())));
        startActivity(Intent.createChooser(share, null));
    }

    /** Leaves selection mode when nothing is selected; posted, as rows may call it while bound. */
    public void onItemChecked(CheckBox checkBox, int position) {
        for (VideoEntity video : videos) {
            if (video.isSelected()) {
                return;
            }
        }
        selectionMode = false;
        // RecyclerView throws IllegalStateException if it is notified while computing a layout, so
        // the rebind waits for the next loop.
        list.post(adapter::notifyDataSetChanged);
    }
}
