/*
 * Saves the tapped image from the list and then redraws the list. On API level 30 and above it
 * saves the item's fileUri with MediaFiles.saveUriToFile. Below that it copies the item's filePath
 * with MediaFiles.copyAndScanFile. The folder argument and the toast text come from
 * LiteralLookup.get.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.statussaver.MediaFiles;

import strings.LiteralLookup;

public class ImageListSaveListener implements View.OnClickListener {
    public final ImageListFragment.ImageAdapter holder;
    /**
     * Row holder of the tapped item, kept so its download button can be hidden.
     */
    public final ImageListFragment.ImageAdapter.ImageViewHolder viewHolder;
    public final int position;

    public ImageListSaveListener(ImageListFragment.ImageAdapter holder, ImageListFragment.ImageAdapter.ImageViewHolder viewHolder, int position) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hidden before the save runs, regardless of whether the save later succeeds or throws.
        viewHolder.downloadButton.setVisibility(View.GONE);
        int version = Build.VERSION.SDK_INT;
        try {
            // API level 30 is Android 11. From there the content URI is saved; older releases copy
            // from the file path instead.
            if (version >= 30) {
                MediaFiles.saveUriToFile(holder.activity, holder.items.get(position).fileUri, LiteralLookup.get(-533318881843L), holder.items.get(position).fileName);
                Toast.makeText(holder.activity, LiteralLookup.get(-649282998835L), Toast.LENGTH_SHORT).show();
            } else {
                MediaFiles.copyAndScanFile(holder.activity, LiteralLookup.get(-726592410163L), holder.items.get(position).filePath);
                Toast.makeText(holder.activity, LiteralLookup.get(-842556527155L), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
        // Runs whether or not the save threw, so every row is rebound either way.
        holder.notifyDataSetChanged();


    }
}
