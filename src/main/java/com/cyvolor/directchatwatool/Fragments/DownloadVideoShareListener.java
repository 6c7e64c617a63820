/*
 * Shares a saved video through the system chooser when its share control is tapped. The file is
 * found by the item's fileName under the videos subfolder. It is passed as a FileProvider content
 * URI with read permission for the receiving app.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;

import java.io.File;

public class DownloadVideoShareListener implements View.OnClickListener {
    public final DownloadVideoFragment.VideoAdapter holder;
    public final int position;

    public DownloadVideoShareListener(DownloadVideoFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        try {
            // ignore repeated taps within the throttle interval
            final long now = System.currentTimeMillis();
            // The window here is 2300 ms, not the 2000 ms the image share uses, and createdTime is
            // shared through the adapter. Example: a tap 2200 ms after the last accepted one is
            // ignored, and one at 2400 ms proceeds.
            if ((now - holder.createdTime) < 2300) {
                return;
            }
            holder.createdTime = now;

            // Any failure from here on, including a bad position or an unknown provider authority,
            // ends in the catch below.
            String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, "/MessagePlusStatus/Videos/");

            // Null and empty paths are both skipped by TextUtils.isEmpty, so no chooser opens.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                Uri uri = FileProvider.getUriForFile(holder.fragment.requireActivity(), holder.fragment.requireActivity().getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // A video wildcard MIME type limits the chooser to apps that accept video streams.
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                holder.fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (Exception e) {

        }
    }
}
