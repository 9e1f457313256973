/*
 * Supplies the fragments for a three-page pager. Each page is a StudioFragment given a folder path
 * under the check_studio key, and the page count comes from the length of tabTitles.
 * FragmentStatePagerAdapter calls getItem whenever it needs a page and may destroy and recreate
 * pages, so every call builds a fresh instance.
 */
package com.ELNOVEL.videoeditor.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ELNOVEL.videoeditor.fragment.StudioFragment;

public class StudioPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAB_SLOW_MOTION = "Slow motion";
    private static final String TAB_CUTTER = "Cutter";
    private static final String TAB_CONVERTER = "Converter";
    private static final String TAB_REVERSE = "Reverse";
    /**
     * Only the length of this array, 3, is read here, and it sets the page count.
     */
    private String[] tabTitles = {
            TAB_REVERSE, TAB_CUTTER, TAB_SLOW_MOTION
    };
    private static final int INDEX_SLOW_MOTION = 0;
    private static final int INDEX_CUTTER = 1;
    private static final int INDEX_REVERSE = 2;

    public StudioPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0 to 2 each map to one folder path; any other position returns null.
        Fragment fragment = null;
        switch (i) {
            case INDEX_SLOW_MOTION: {
                Bundle bundle = new Bundle();
                // Position 0 gets the SlowMotion folder, 1 the Cutter folder and 2 the Reverse
                // folder.
                bundle.putString("check_studio", "/SlowMotionVideoMaker/SlowMotion");
                fragment = StudioFragment.newInstance(bundle);
                break;
            }
            case INDEX_CUTTER: {
                Bundle bundle = new Bundle();
                bundle.putString("check_studio", "/SlowMotionVideoMaker/Cutter");
                fragment = StudioFragment.newInstance(bundle);
                break;
            }
            case INDEX_REVERSE: {
                Bundle bundle = new Bundle();
                bundle.putString("check_studio", "/SlowMotionVideoMaker/Reverse");
                fragment = StudioFragment.newInstance(bundle);
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
