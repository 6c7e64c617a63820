/*
 * Shares a video from the list through the system chooser when its share control is tapped. The
 * file is found by the item's fileName under the videos subfolder. It is passed as a FileProvider
 * content URI with read permission granted to the receiver.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;

import java.io.File;

public class VideoListShareListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter holder;
    public final int position;

    public VideoListShareListener(VideoListFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // ignore repeated taps within the throttle interval
        final long now = System.currentTimeMillis();
        // createdAt lives on the adapter, so taps on any row share one 2000 ms window. Example: a
        // tap 1900 ms after the last accepted one returns, and one at 2000 ms proceeds.
        if ((now - holder.createdAt) < 2000) {
            return;
        }
        holder.createdAt = now;

        try {
            String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, "/MessagePlusStatus/Videos/");

            // Both null and "" count as empty here, so no share is attempted without a path.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // The authority is the package name plus ".provider". It must match the app's
                // FileProvider, or the call throws into the catch below.
                Uri uri = FileProvider.getUriForFile(holder.fragment.requireActivity(), holder.fragment.requireActivity().getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                holder.fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (Exception e) {

        }
    }
}
