/*
 * Sends a tap on a video in the list through AdHelper.showAd with a VideoListPermissionCallback
 * built from this listener and the stored position. Whatever follows the ad step is carried out by
 * that callback.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.view.View;

import callbacks.VideoListPermissionCallback;
import ads.AdHelper;

public class VideoListPermissionListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter holder;
    public final int position;

    public VideoListPermissionListener(VideoListFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AdHelper.getInstance().showAd(holder.fragment.requireActivity(), new VideoListPermissionCallback(VideoListPermissionListener.this, position));

    }
}
