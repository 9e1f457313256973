/*
 * Shows either the device's videos or its audio, picked by the int argument "open_fragment".
 * onCreateView builds a bare RecyclerView with the matching adapter. Every onResume queries the
 * media store again, or takes an empty list when MainActivity reports no storage permission, and
 * hands the new list to that adapter. The list is also kept in a field, so a clicked position maps
 * back to its file, which play opens in another app. newList and play are package-private so that
 * StudioFragment can reuse them.
 */
package com.ELNOVEL.videoeditor.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ELNOVEL.videoeditor.adapter.AudioAdapter;
import com.ELNOVEL.videoeditor.adapter.MainActivity;
import com.ELNOVEL.videoeditor.adapter.VideoAdapter;
import com.ELNOVEL.videoeditor.utils.AudioEntity;
import com.ELNOVEL.videoeditor.utils.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos ("open_fragment" = MainActivity.ZERO) or audio (MainActivity.ONE) from the
 * media store, loaded on resume once the storage permission is held.
 */
public class OpenFragment extends Fragment implements VideoAdapter.VideoActionListener, AudioAdapter.AudioClickListener {
    /**
     * Replaced on each resume; clicks index whichever list was last handed to the adapter.
     */
    private List<VideoEntity> videos = new ArrayList<>();
    private List<AudioEntity> audios = new ArrayList<>();
    /**
     * Only the adapter that showsVideos() picks is created; onResume branches on the same test, so
     * the other adapter stays null and untouched.
     */
    private VideoAdapter videoAdapter;
    private AudioAdapter audioAdapter;

    public static OpenFragment newInstance(Bundle bundle) {
        OpenFragment fragment = new OpenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = newList(getActivity());
        list.setBackgroundColor(Color.WHITE);
        if (showsVideos()) {
            videoAdapter = new VideoAdapter(videos, this, getActivity(), false);
            list.setAdapter(videoAdapter);
        } else {
            audioAdapter = new AudioAdapter(getActivity(), audios, this);
            list.setAdapter(audioAdapter);
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a resume after the permission has been granted fills the
        // list.
        boolean permitted = ((MainActivity) getActivity()).hasStoragePermission();
        if (showsVideos()) {
            videos = permitted ? queryVideos() : new ArrayList<>();
            videoAdapter.setVideoList(videos);
        } else {
            audios = permitted ? queryAudios() : new ArrayList<>();
            audioAdapter.setAudioList(audios);
        }
    }

    private boolean showsVideos() {
        // getInt gives 0 for a missing key; getArguments() must not be null, so create this
        // fragment through newInstance.
        return getArguments().getInt("open_fragment") == MainActivity.ZERO;
    }

    private List<VideoEntity> queryVideos() {
        List<VideoEntity> list = new ArrayList<>();
        // No selection and no sort order, so this reads every external video row in the provider's
        // order; columns are read back by index, so the projection order must match the getters
        // below.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_MODIFIED}, null, null, null);
        if (cursor != null) {
            // The video duration goes in as text, and DATE_MODIFIED becomes milliseconds (1700 s
            // gives 1,700,000 ms) to match File.lastModified in StudioFragment.
            while (cursor.moveToNext()) {
                // DATE_MODIFIED is in seconds.
                list.add(new VideoEntity(cursor.getString(0), cursor.getString(1),
                        String.valueOf(cursor.getLong(2)), cursor.getLong(3), cursor.getLong(4) * 1000));
            }
            cursor.close();
        }
        return list;
    }

    private List<AudioEntity> queryAudios() {
        List<AudioEntity> list = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new AudioEntity(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Without a layout manager a RecyclerView lays out no rows.
     */
    static RecyclerView newList(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        return list;
    }

    /** Opens the file in the device's player. */
    static void play(Fragment fragment, String path, String type) {
        // If no app handles the file URI and type, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        if (showsVideos()) {
            play(this, videos.get(position).getPath(), "video/*");
        } else {
            play(this, audios.get(position).getPath(), "audio/*");
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Reports the long press as unhandled.
        return false;
    }

    @Override
    public void onMoreClick(int position) {
    }
}
