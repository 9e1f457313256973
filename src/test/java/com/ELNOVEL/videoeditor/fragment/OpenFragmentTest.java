/*
 * Robolectric tests that fill the media store, open the video or music list from home's buttons,
 * and check the row texts, their formatting and the play intent. A third case shows that without
 * READ_EXTERNAL_STORAGE the list stays empty.
 */
package com.ELNOVEL.videoeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.adapter.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenFragmentTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Puts a file into the device's media store; answers the path that the store gives it. */
    private String add(Uri uri, String name, long duration, long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.DURATION, duration);
        values.put(MediaStore.MediaColumns.SIZE, size);
        // Inserts the row, then queries the returned URI for DATA; try-with-resources closes the
        // cursor, and moveToFirst must succeed or getString throws.
        try (Cursor row = activity.getContentResolver().query(activity.getContentResolver().insert(uri, values),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    private RecyclerView press(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on OpenFragment's view being the RecyclerView itself.
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.view_container).getView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertPlayed(String path, String type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("file://" + path, intent.getDataString());
        assertEquals(type, intent.getType());
    }

    @Test
    public void videosListsMediaStoreRows() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", 65_000L, 2048L);
        // 3L << 20 is 3 × 1,048,576 bytes, shown as 3.0 MB; 3,725,000 ms is 3725 s, which is 1 h 2
        // min 5 s.
        String path = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "trip.mp4", 3_725_000L, 3L << 20);
        RecyclerView list = press(R.id.btn_videos);
        assertEquals(2, list.getChildCount());
        // Row 1 is trip.mp4, so the store returns rows in insertion order here.
        View row = list.getChildAt(1);
        // In this row layout, tv_name holds the duration and tv_name1 holds the file name.
        assertEquals("1:02:05", text(row, R.id.tv_name));
        assertEquals(new File(path).getName(), text(row, R.id.tv_name1));
        assertEquals("3.0 MB", text(row, R.id.tv_size));
        // The fragment's onItemLongClick returns false, so the press is reported as unhandled.
        assertFalse(row.performLongClick());
        row.performClick();
        assertPlayed(path, "video/*");
    }

    @Test
    public void musicListsMediaStoreRows() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String path = add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Song.mp3", 185_000L, 1000L);
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Tune.mp3", 42_000L, 1000L);
        RecyclerView list = press(R.id.btn_music);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        // The store gives the title "Song" for the display name Song.mp3.
        assertEquals("Song", text(row, R.id.tv_name));
        // 185,000 ms is 185 s, i.e. 3 min 5 s, and without hours it formats as 03:05.
        assertEquals("03:05", text(row, R.id.tv_time));
        row.performClick();
        assertPlayed(path, "audio/*");
    }

    @Test
    public void withoutPermissionVideosListsNothing() {
        // There is no grantPermissions call, so MainActivity reports no permission and onResume
        // hands the adapter an empty list.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", 65_000L, 2048L);
        assertEquals(0, press(R.id.btn_videos).getChildCount());
    }
}
