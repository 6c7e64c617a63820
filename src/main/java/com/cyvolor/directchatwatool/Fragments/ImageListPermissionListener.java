/*
 * Sends a tap on an image in the list through AdHelper.showAd, passing an ActionCallback with this
 * listener, the stored position and the value 1. Any follow-up work happens in that callback.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.view.View;

import callbacks.ActionCallback;
import ads.AdHelper;

public class ImageListPermissionListener implements View.OnClickListener {
    public final ImageListFragment.ImageAdapter holder;
    public final int position;

    public ImageListPermissionListener(ImageListFragment.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdHelper.getInstance().showAd(holder.fragment.requireActivity(), new ActionCallback(ImageListPermissionListener.this, position, 1));
    }
}
