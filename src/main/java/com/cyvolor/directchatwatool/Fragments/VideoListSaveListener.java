/*
 * Saves the tapped video from the list into the videos subfolder, shows a toast, then redraws the
 * list. On API level 30 and above it saves the item's fileUri. Below that it copies the item's
 * filePath and triggers a media scan.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.statussaver.MediaFiles;

public class VideoListSaveListener implements View.OnClickListener {
    public final VideoListFragment.VideoAdapter holder;
    public final int position;

    public VideoListSaveListener(VideoListFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        int version = Build.VERSION.SDK_INT;

        try {
            // API level 30 is Android 11. From there the content URI is saved under the item's
            // fileName; older releases copy the file from its path instead.
            if (version >= 30) {
                MediaFiles.saveUriToFile(holder.activity, holder.items.get(position).fileUri, "/MessagePlusStatus/Videos/", holder.items.get(position).fileName);
                Toast.makeText(holder.activity, "Download success!", Toast.LENGTH_SHORT).show();
            } else {
                MediaFiles.copyAndScanFile(holder.activity, "/MessagePlusStatus/Videos/", holder.items.get(position).filePath);
                Toast.makeText(holder.activity, "Download success!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        // Runs even when the save threw, so the list is always rebound after a tap.
        holder.notifyDataSetChanged();

    }
}
