// Stand-in for the IM demo's main-tab fragment base: inflates the layout its tab names, onInit once the view exists.
package com.netease.nim.demo.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MainTabFragment extends Fragment {
    public static final String KEY_LAYOUT = "main_tab_layout";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit();
    }

    protected abstract void onInit();

    /** Called when the tab's page is shown. */
    public void onCurrent() {
    }
}
