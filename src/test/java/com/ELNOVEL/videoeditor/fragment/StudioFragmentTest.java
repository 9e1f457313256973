/*
 * Robolectric tests of the studio pages. Before the activity exists, start writes three 2048-byte
 * files under SlowMotionVideoMaker with fixed modification times and registers durations with the
 * metadata shadow. The tests then find each StudioFragment among home's child fragments and check
 * the order, row texts, thumbnail, selection mode, playing and sharing.
 */
package com.ELNOVEL.videoeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.adapter.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudioFragmentTest {
    private MainActivity activity;
    private File older;
    private File newer;

    @Before
    public void start() throws Exception {
        // Times of 1,000,000 and 2,000,000 ms put newer.mp4 first; newer gets no duration, so it
        // reads as "0".
        older = video("SlowMotion/older.mp4", 1_000_000L, "65000");
        newer = video("SlowMotion/newer.mp4", 2_000_000L, null);
        // A file in another folder, which only the Reverse page lists.
        video("Reverse/reversed.mp4", 3_000_000L, "1000");
        // The files must exist first, since each page reads its folder once in onCreateView.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    private static File video(String name, long modified, String duration) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "SlowMotionVideoMaker/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        file.setLastModified(modified);
        if (duration != null) {
            // Paths that are not registered here have no duration in the shadow.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        }
        return file;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StudioFragment page(String folder) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.view_container);
        // Only pages that the pager has created are child fragments; with the default offscreen
        // limit of one, the third page exists only after the pager moves.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            // Matches the end of the argument, which is a folder path below external storage.
            if (fragment.getArguments().getString("check_studio").endsWith(folder)) {
                return (StudioFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + folder);
    }

    private static View row(StudioFragment page, int position) {
        return ((RecyclerView) page.getView()).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesListTheirFoldersNewestFirst() throws Exception {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        StudioFragment slowMotion = page("SlowMotion");
        assertEquals(2, ((RecyclerView) slowMotion.getView()).getChildCount());
        assertEquals("newer.mp4", text(row(slowMotion, 0), R.id.tv_name));
        // The expected text formats 2,000,000 ms with the default locale and time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(2_000_000L)),
                text(row(slowMotion, 0), R.id.tv_time));
        // A duration that can't be read shows as zero.
        assertEquals("2.0 KB  00:00", text(row(slowMotion, 0), R.id.tv_date_time));
        // The 65000 ms registered for older.mp4 is 65 s, shown as 01:05; size and duration are
        // joined by two spaces.
        assertEquals("2.0 KB  01:05", text(row(slowMotion, 1), R.id.tv_date_time));

        pager.setCurrentItem(2);
        settle();
        assertEquals("reversed.mp4", text(row(page("Reverse"), 0), R.id.tv_name));

        ImageView thumb = row(slowMotion, 1).findViewById(R.id.iv_thumb);
        // The thumbnail arrives asynchronously, so this polls up to 100 times, 50 ms apart,
        // draining the looper each time.
        for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
            Thread.sleep(50);
            settle();
        }
        assertNotNull(thumb.getDrawable());
    }

    @Test
    public void longPressStartsSelectionThatCheckboxesFollow() {
        StudioFragment page = page("SlowMotion");
        assertTrue(row(page, 0).performLongClick());
        settle();
        assertTrue(page.selectionMode);
        // In selection mode every row shows its checkbox and hides its more button.
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.checkbox).getVisibility());
        assertEquals(View.GONE, row(page, 1).findViewById(R.id.iv_more).getVisibility());
        assertTrue(((CheckBox) row(page, 0).findViewById(R.id.checkbox)).isChecked());

        row(page, 1).findViewById(R.id.checkbox).performClick();
        // With both rows checked, allSelected is set.
        assertTrue(page.allSelected);
        row(page, 0).findViewById(R.id.checkbox).performClick();
        assertFalse(page.allSelected);
        // One checked row keeps selection mode on.
        assertTrue(page.selectionMode);
        row(page, 1).findViewById(R.id.checkbox).performClick();
        // The last uncheck ends selection mode at once, but the rebind is posted, so the looper is
        // drained before the more button is looked at.
        settle();
        assertFalse(page.selectionMode);
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.iv_more).getVisibility());

        row(page, 1).performClick();
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        // Row 1 is older.mp4, since the list is newest first.
        assertEquals(Uri.fromFile(older), played.getData());
        row(page, 0).findViewById(R.id.iv_more).performClick();
        // Sharing goes through a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(Uri.fromFile(newer), shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
