/*
 * Hosts the app's fragments in view_container and drives its banner and interstitial ads. onCreate
 * initializes MobileAds, puts the home fragment in place on a fresh start, then sets up the banner
 * and the interstitial. The interstitial's listener reloads after each c callback and retries once
 * after a failed load. The exitRequested flag links back handling to that listener: back on the
 * home fragment sets it, and the listener then finishes the activity instead of reloading. Every
 * fragment transaction goes on the back stack, which onBackPressed unwinds differently for each
 * fragment type.
 */
package com.ELNOVEL.videoeditor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.fragment.ActionFragment;
import com.ELNOVEL.videoeditor.fragment.HomeFragment;
import com.ELNOVEL.videoeditor.fragment.OpenFragment;
import com.ELNOVEL.videoeditor.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends BaseActivity {
    /**
     * Small int constants; onCreate passes ZERO and ONE into the a_2 builder chain.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int LAST_INDEX = 3;

    /**
     * The single interstitial instance, created in initInterstitialAd and reloaded by its own
     * listener.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set only in onBackPressed when the home fragment is on top. Once it is true, the listener's
     * c callback finishes the activity rather than loading another ad.
     */
    private boolean exitRequested = false;
    /**
     * Set on the first failed load and cleared in the c callback, so a chain of failures causes at
     * most one extra load until that callback runs.
     */
    boolean adRetrying = false;

    /**
     * The ad unit id comes from the admob_full_id string resource. loadAd is called before the
     * listener is attached, and that same listener then handles every later load.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full_id));
        interstitialAd.loadAd(new AdRequest.Builder().a());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void c() {
                super.c();
                // exitRequested decides between closing the activity and preparing the next ad;
                // adRetrying is reset so a later failure may retry again.
                if (exitRequested) {
                    finish();
                }
                else
                {
                    adRetrying = false;
                    interstitialAd.loadAd(new AdRequest.Builder().a());
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Retry loading only once after a failure
                if (!adRetrying) {
                    adRetrying = true;
                    interstitialAd.loadAd(new AdRequest.Builder().a());
                }
            }
        });
    }
    /**
     * Calls f only when the ad exists and its c check passes. The result is true in every case, so
     * callers cannot tell whether an ad appeared.
     */
    public boolean showAd(){
        if (interstitialAd != null && interstitialAd.c()) {
            interstitialAd.f();
        }
        return true;
    }
    // Shows the interstitial on about one call in three
    public boolean maybeShowAd() {
        // Example: at a time ending in 1000 ms the remainder is 1 (1000 % 3) and nothing is shown;
        // at 999 ms it is 0 and the ad is shown if ready. Returns true only when f was actually
        // called.
        long noShowCondition = System.currentTimeMillis() % 3;
        if(noShowCondition == 0) {
            if (interstitialAd != null && interstitialAd.c()) {
                interstitialAd.f();
                return true;
            }
        }
        return false;
    }
    private void initAdMob(){
        MobileAds.initialize(this, getString(R.string.admod_app_id));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdMob();
        // Home is added to the back stack, so even the first screen leaves one entry behind;
        // a recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            showHomeFragment();
        }
        initBannerAd();
        initInterstitialAd();
        // Chained configuration on a_2 with this activity as the context, ending in c(); the
        // argument values are passed as they stand.
        a.a.a.a_2.a((Context) MainActivity.this)
                .b(ZERO)
                .a(ONE)
                .c(99)
                .a(true)
                .b(false)
                .f(false)
                .c();
    }
    public boolean hasStoragePermission() {
        return a.a.a.a_2.a(MainActivity.this);
    }

    private void initBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        // activity_main must contain an AdView with id adView, otherwise loadAd throws a
        // NullPointerException.
        final AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        // The banner hides itself when a load fails and becomes visible again in the a callback.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void a() {
                super.a();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Logger.log("baccccfffffffffffffffcccccccc");
        // The back behavior depends on whichever fragment currently sits in view_container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.view_container);
        if (fragment == null) {
            // With the container empty, back only tries the interstitial; it neither finishes the
            // activity nor pops the stack.
            showAd();
        } else if (fragment instanceof OpenFragment) {
            // Clear the back stack and go back to the home screen
            Logger.log( "xxx backk      " + getSupportFragmentManager().getBackStackEntryCount());
            // popBackStack is queued asynchronously, so the count read in the loop condition stays
            // the same and one pop is queued per existing entry. HomeFragment is then committed
            // after those pops run.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++){
                Logger.log("xxx back iiii  " + i);
                getSupportFragmentManager().popBackStack();
            }
            Logger.log( "xxx backk      " + getSupportFragmentManager().getBackStackEntryCount());
            showFragment(HomeFragment.newInstance());
        } else if (fragment instanceof HomeFragment) {
            // Exit path: if an ad is ready it is shown, and the activity finishes once the
            // listener's c callback sees exitRequested. With no ad ready it finishes at once.
            exitRequested = true;
            if (interstitialAd != null && interstitialAd.c()){
                interstitialAd.f();
            } else {
                finish();
            }
        } else {
            Logger.log(  "xxx back list  " + getSupportFragmentManager().getBackStackEntryCount());
            // Pops only when the stack has entries. Home's own transaction is also on the stack,
            // so this can leave the container empty, which the null branch above then handles.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            }
            Logger.log( "xxx back list  " + getSupportFragmentManager().getBackStackEntryCount());
        }
    }


    /**
     * Replaces the container content and records the transaction, so back restores the fragment
     * that was there before.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.view_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void emptyHook() {
    }

    /**
     * Called only from onCreate on a fresh start; like every other transaction here, it goes on
     * the back stack.
     */
    private void showHomeFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.view_container, HomeFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * OpenFragment is added on top instead of replacing, so the fragment below stays attached. The
     * id goes under the open_fragment key, and imageSelectMode is not put in the bundle.
     */
    public void openFragment(int openFragment, boolean imageSelectMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("open_fragment", openFragment);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)

                .add(R.id.view_container, OpenFragment.newInstance(bundle))
                .addToBackStack(null)
                .commit();
    }
    /**
     * Works like openFragment but adds ActionFragment, with the id under the key actrion as
     * spelled; whatever reads the bundle must use that exact key.
     */
    private void openActionFragment(int action, boolean imageSelectMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("actrion", action);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                        R.anim.animation_left_to_right, R.anim.animation_right_to_left)

                .add(R.id.view_container, ActionFragment.newInstance(bundle))
                .addToBackStack(null)
                .commit();
    }
}
