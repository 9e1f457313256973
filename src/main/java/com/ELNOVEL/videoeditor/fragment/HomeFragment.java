/*
 * Home screen fragment: it inflates fragment_home and wires the videos and music buttons to ask
 * the hosting MainActivity to swap in the matching list. It also fills the pager with studio pages
 * through a StudioPagerAdapter.
 */
package com.ELNOVEL.videoeditor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ELNOVEL.slowmotionvideo.R;
import com.ELNOVEL.videoeditor.adapter.MainActivity;
import com.ELNOVEL.videoeditor.adapter.StudioPagerAdapter;

/**
 * Home screen: buttons that open the video and music lists, and the studio pages below them.
 */
public class HomeFragment extends Fragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.btn_videos).setOnClickListener(v -> open(MainActivity.ZERO));
        view.findViewById(R.id.btn_music).setOnClickListener(v -> open(MainActivity.ONE));
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager nests the pages inside this fragment, and that is where the
        // studio tests look for them.
        viewPager.setAdapter(new StudioPagerAdapter(getChildFragmentManager()));
        return view;
    }

    /**
     * The host is cast to MainActivity, so this fragment only works inside that activity.
     */
    private void open(int which) {
        ((MainActivity) getActivity()).openFragment(which, false);
    }
}
