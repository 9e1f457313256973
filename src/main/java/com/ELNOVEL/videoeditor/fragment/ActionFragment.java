/*
 * A fragment that draws nothing, because the default onCreateView gives no view; newInstance only
 * sets the given bundle as its arguments.
 */
package com.ELNOVEL.videoeditor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opened only by MainActivity's openActionFragment, which nothing calls: it keeps its arguments.
 */
public class ActionFragment extends Fragment {

    public static ActionFragment newInstance(Bundle bundle) {
        ActionFragment fragment = new ActionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
