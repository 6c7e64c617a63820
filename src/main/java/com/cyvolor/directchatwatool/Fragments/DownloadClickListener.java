/*
 * Handles a click on a download row by showing an ad through AdHelper, passing an ActionCallback
 * that carries this listener and its row position.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.view.View;

import ads.AdHelper;
import callbacks.ActionCallback;

public class DownloadClickListener implements View.OnClickListener {

    public final DownloadImageFragment.ImageAdapter adapter;
    public final int position;

    public DownloadClickListener(DownloadImageFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the adapter's fragment is no longer
        // attached when the click arrives.
        AdHelper.getInstance().show(adapter.fragment.requireActivity(), new ActionCallback(
                this,
                position,
                0
        ));
    }

}
