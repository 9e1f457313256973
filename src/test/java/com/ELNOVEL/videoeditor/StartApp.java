/*
 * Robolectric harness that boots MainActivity with one media-store video and the read permission
 * granted. It optionally clicks a button found by its text, given in the system property "press",
 * and drains the main looper. It then prints the fragment class in view_container and the text of
 * every visible TextView in tree order.
 */
package com.ELNOVEL.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.adapter.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Starts the app as its host does: MainActivity launched under Robolectric, with one video in the
 * device's media store and the storage permission allowed, then prints what the screen shows.
 * -Dpress=Videos (or Music) presses that button first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ContentValues video = new ContentValues();
        video.put(MediaStore.MediaColumns.DISPLAY_NAME, "sample.mp4");
        // 90,000 ms, a minute and a half; only the name and duration are set, and the store fills
        // in the other columns.
        video.put(MediaStore.MediaColumns.DURATION, 90_000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        // Granted before the activity is built, so a permission check at start already sees it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        if (System.getProperty("press") != null) {
            ArrayList<View> buttons = new ArrayList<>();
            screen.findViewsWithText(buttons, System.getProperty("press"), View.FIND_VIEWS_WITH_TEXT);
            // Takes the first view whose text contains the property's value; if none matches,
            // get(0) throws IndexOutOfBoundsException.
            buttons.get(0).performClick();
        }
        // Runs queued fragment transactions and posted callbacks before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("view_container: " + activity.getSupportFragmentManager()
                .findFragmentById(R.id.view_container).getClass().getSimpleName());
        print(screen);
    }

    private static void print(View view) {
        // Only shown views are walked: a hidden ViewGroup cuts off its whole subtree, and a
        // TextView, buttons included, is printed but not descended into.
        if (view.isShown() && view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
