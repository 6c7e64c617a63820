package com.cyvolor.directchatwatool.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;

import java.io.File;

import literals.LiteralLookup;

/**
 * Share handler for one image in the status list. It uses the same throttle and share flow as the
 * downloaded-image share.
 */
public class ImageListShareListener implements View.OnClickListener {
    public final ImageListFragment.ImageAdapter holder;
    public final int position;

    public ImageListShareListener(ImageListFragment.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // ignore repeated taps within the throttle interval
        final long now = System.currentTimeMillis();
        // The throttle check sits outside the try, so it runs even when the lookup below fails.
        if ((now - holder.createdAt) < 2000) {
            return;
        }
        // The stamp is updated before the lookup, so a failed or empty lookup still starts a new
        // 2000 ms window.
        holder.createdAt = now;

        try {
            String filePath = MediaFiles.findFilePath(holder.fragment.h(), holder.items.get(position).fileName, LiteralLookup.decode(-60872479283L));

            // When no file is found, nothing happens.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                Uri uri = FileProvider.getUriForFile(holder.fragment.h(),
                        holder.fragment.h().getPackageName() + LiteralLookup.decode(-176836596275L), file);
                Intent shareIntent = new Intent(LiteralLookup.decode(-219786269235L));
                shareIntent.setType(LiteralLookup.decode(-335750386227L));
                // The receiving app needs this grant to read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(LiteralLookup.decode(-370110124595L), uri);
                holder.fragment.m0(Intent.createChooser(shareIntent, LiteralLookup.decode(-490369208883L)));
            }
        } catch (Exception e) {

        }
    }
}
