/*
 * Robolectric tests of MainActivity's back stack, back key, ad state and permission request, each
 * starting from a fully set-up activity with the main looper drained. Helpers read the fragment in
 * view_container, press back and drain again, and reach private fields by reflection.
 */
package com.ELNOVEL.videoeditor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.fragment.ActionFragment;
import com.ELNOVEL.videoeditor.fragment.HomeFragment;
import com.ELNOVEL.videoeditor.fragment.OpenFragment;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private FragmentManager fragments;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        // Lets committed fragment transactions and posted callbacks run before a test reads
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return fragments.findFragmentById(R.id.view_container);
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsHomeAndRequestsAds() {
        assertTrue(shown() instanceof HomeFragment);
        // Home itself sits on the back stack, so a fresh start counts one entry.
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // The failed interstitial load was retried once; the retry's failure left nothing queued.
        assertTrue(activity.adRetrying);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // && short-circuits, so maybeShowAd runs only when showAd gives true, and this assertion
        // fails only if both give true.
        assertFalse(activity.showAd() && activity.maybeShowAd());
        // Start must have requested a permission with request code 99.
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void recreateKeepsOneHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        fragments = activity.getSupportFragmentManager();
        // After recreate() restores the saved state, the back stack must still hold one entry, so
        // home must not be added a second time.
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    @Test
    public void backOnEmptyContainerStays() {
        fragments.popBackStackImmediate();
        back();
        assertNull(shown());
        // With the container empty, back neither finishes the activity nor shows a fragment.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnOpenFragmentShowsFreshHome() {
        Fragment home = shown();
        activity.showFragment(OpenFragment.newInstance(new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
        back();
        assertTrue(shown() instanceof HomeFragment);
        // Back from a list shows a new HomeFragment, not the earlier one, and the stack still
        // counts one.
        assertNotSame(home, shown());
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    @Test
    public void backOnHomeFinishes() {
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnOtherFragmentPops() {
        activity.showFragment(ActionFragment.newInstance(new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
        // showFragment puts its fragment on the back stack, raising the count from 1 to 2.
        assertEquals(2, fragments.getBackStackEntryCount());
        back();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(1, fragments.getBackStackEntryCount());
    }

    @Test
    public void closedInterstitialReloadsOrFinishes() throws Exception {
        // Reads the activity's private interstitialAd field and, inside it, the field named
        // adListener; renaming either field breaks this test.
        AdListener listener = (AdListener) field(field(activity, "interstitialAd"), "adListener");
        listener.c();
        // Right after the call adRetrying must be false; it turns true again only once the looper
        // has run the new load.
        assertFalse(activity.adRetrying);
        shadowOf(Looper.getMainLooper()).idle();
        // The new load failed and was retried.
        assertTrue(activity.adRetrying);
        assertFalse(activity.isFinishing());

        Field exitRequested = MainActivity.class.getDeclaredField("exitRequested");
        exitRequested.setAccessible(true);
        exitRequested.set(activity, true);
        listener.c();
        // With exitRequested forced true, the same call must finish the activity.
        assertTrue(activity.isFinishing());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
