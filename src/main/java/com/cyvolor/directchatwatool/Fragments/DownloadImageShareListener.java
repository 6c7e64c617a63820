/*
 * Shares a saved image through the system chooser when its share control is tapped. The file is
 * found by the item's fileName under the images subfolder. It is passed as a FileProvider content
 * URI, and the receiving app is granted read permission.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;

import java.io.File;

public class DownloadImageShareListener implements View.OnClickListener {
    public final DownloadImageFragment.ImageAdapter holder;
    public final int position;

    public DownloadImageShareListener(DownloadImageFragment.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {

            // ignore repeated taps within the throttle interval
            final long now = System.currentTimeMillis();
            // createdTime lives on the adapter, so all share taps in the list share one 2000 ms
            // window. Example: a tap 1500 ms after the last accepted one returns here, and one at
            // 2100 ms goes through and becomes the new reference time.
            if ((now - holder.createdTime) < 2000) {
                return;
            }

            holder.createdTime = now;



            String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, "/MessagePlusStatus/Images/");

            // TextUtils.isEmpty is true for null as well as "", so no share happens when no path
            // was found.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // The authority is the package name plus ".provider". It has to match a
                // FileProvider declared by the app, or getUriForFile throws and control goes to
                // the catch below.
                Uri uri = FileProvider.getUriForFile(holder.fragment.requireActivity(), holder.fragment.requireActivity().getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                holder.fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        } catch (Exception e) {

        }

    }
}
