/*
 * Shares an image from the list through a chooser when its share control is tapped. The path comes
 * from MediaFiles.findFilePath using the item's fileName. The file is turned into a FileProvider
 * URI and read permission is granted to the chosen app. The folder, the authority suffix, the
 * intent action, the MIME type, the extra key and the chooser title are all obtained from
 * LiteralLookup.get.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;

import java.io.File;

import strings.LiteralLookup;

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
        // createdAt lives on the adapter, so one 2000 ms window applies to all share taps in this
        // list. Example: a second tap 800 ms later returns. This check sits outside the try.
        if ((now - holder.createdAt) < 2000) {
            return;
        }
        holder.createdAt = now;

        try {
            // From here on, an out-of-range position or a failing lookup ends in the catch.
            String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, LiteralLookup.get(-60872479283L));

            // A null or empty path means nothing is shared.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // The authority is the package name joined with a LiteralLookup suffix. It must
                // match a declared FileProvider, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(holder.fragment.requireActivity(),
                        holder.fragment.requireActivity().getPackageName() + LiteralLookup.get(-176836596275L), file);
                // The action, MIME type, extra key and chooser title are resolved at run time by
                // LiteralLookup.get, not written as literals.
                Intent shareIntent = new Intent(LiteralLookup.get(-219786269235L));
                shareIntent.setType(LiteralLookup.get(-335750386227L));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(LiteralLookup.get(-370110124595L), uri);
                holder.fragment.startActivity(Intent.createChooser(shareIntent, LiteralLookup.get(-490369208883L)));
            }
        } catch (Exception e) {

        }
    }
}
