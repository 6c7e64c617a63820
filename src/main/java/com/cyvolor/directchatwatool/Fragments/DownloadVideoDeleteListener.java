/*
 * Deletes a saved video after the user confirms in a dialog, then refreshes the saved-videos list.
 * It works like the saved-image delete listener, but it uses the video adapter and resolves names
 * under the videos subfolder. Confirming looks up the path with MediaFiles.findFilePath, deletes
 * the file, sends a media-scan broadcast and shows a toast. It then reloads the fragment's files
 * and rebinds its adapter. Cancel only closes the dialog.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.statussaver.MediaFiles;
import app.main.ui.helpers.ViewHelper;

import com.cyvolor.directchatwatool.R;

import java.io.File;

public class DownloadVideoDeleteListener implements View.OnClickListener {
    /**
     * Video adapter whose fragment supplies the activity, loadFiles, files, notFoundView and
     * adapter, and whose items are read at position.
     */
    public final DownloadVideoFragment.VideoAdapter holder;
    /**
     * Position fixed when the listener was attached; it is only used once Delete is pressed.
     */
    public final int position;

    public DownloadVideoDeleteListener(DownloadVideoFragment.VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        final Dialog dialog = new Dialog(holder.fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Stretches the dialog to full screen width while its height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = ViewHelper.setBackgroundColor(0, dialog.getWindow(), window);
        lp.gravity = Gravity.CENTER;
        // The window is centred and dimmed by ViewHelper with the dim-behind flag and a 0.82
        // amount.
        ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82F, lp);

        final TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        final TextView delete_btn = dialog.findViewById(R.id.delete_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before any file work, so it goes away whether or not the
                // deletion succeeds.
                dialog.dismiss();

                // The subfolder passed here is the videos one; the image delete listener passes
                // the images folder instead.
                String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, "/MessagePlusStatus/Videos/");
                File file = new File(filePath);
                if (file.exists()) {
                    if (file.delete()) {
                        // A scan request for the deleted file's path lets the media index forget
                        // it.
                        holder.fragment.requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        Toast.makeText(holder.fragment.requireActivity(), "Delete success!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(holder.fragment.requireActivity(), "File not exist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(holder.fragment.requireActivity(), "File not exist", Toast.LENGTH_SHORT).show();
                }


                // Runs after every confirmation, including a failed or skipped delete, so files
                // reflects the current folder contents.
                holder.fragment.loadFiles();

                try {

                    // A null or empty files list shows the not-found view. Example: after removing
                    // the last video, size is 0 and the view becomes visible.
                    if (holder.fragment.files != null && holder.fragment.files.size() >= 1) {
                        holder.fragment.notFoundView.setVisibility(View.GONE);
                    } else {
                        holder.fragment.notFoundView.setVisibility(View.VISIBLE);
                    }

                    if (holder.fragment.adapter != null) {
                        // The adapter takes the fragment's reloaded list wholesale, then
                        // notifyDataSetChanged redraws every row.
                        holder.fragment.adapter.items = holder.fragment.files;
                        holder.fragment.adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }
        });

        dialog.show();

    }
}
