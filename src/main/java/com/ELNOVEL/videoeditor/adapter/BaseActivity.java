/*
 * Abstract FragmentActivity whose onCreate sets the content view from the layout id that each
 * subclass returns from getLayoutId, so subclasses don't call setContentView themselves.
 */
package com.ELNOVEL.videoeditor.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base activity: the content view comes from the subclass's layout.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();
}
