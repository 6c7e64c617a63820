/*
 * Sends a tap on a saved video's control through AdHelper.showAd. It passes a
 * DownloadVideoPermissionCallback built from this listener, the stored position and the value 0.
 * Any work after the ad step is done by that callback, not here.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.view.View;

import callbacks.DownloadVideoPermissionCallback;
import ads.AdHelper;

public class DownloadVideoPermissionListener implements View.OnClickListener {
    public final DownloadVideoFragment.VideoAdapter holder;
    public final int position;

    public DownloadVideoPermissionListener(DownloadVideoFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AdHelper.getInstance().showAd(holder.fragment.requireActivity(), new DownloadVideoPermissionCallback(DownloadVideoPermissionListener.this, position, 0));

    }
}
