/*
 * Deletes a saved image after the user confirms in a dialog, then refreshes the saved-images list.
 * The listener keeps the adapter and the item position given at construction. Pressing Delete
 * looks up the file path through MediaFiles.findFilePath from the item's fileName, deletes the
 * file, and asks the media scanner to rescan that path. It then has the fragment reload its files
 * and gives the new list to the adapter. Cancel only closes the dialog.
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

public class DownloadImageDeleteListener implements View.OnClickListener {
    /**
     * Adapter that supplies everything the listener needs: its fragment gives the activity,
     * loadFiles, files, notFoundView and adapter, and its items list is read at position.
     */
    public final DownloadImageFragment.ImageAdapter holder;
    /**
     * The index into holder.items is only read when Delete is pressed, not when the dialog is
     * built.
     */
    public final int position;

    public DownloadImageDeleteListener(DownloadImageFragment.ImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(holder.fragment.requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Full width and content height, so the dialog spans the screen horizontally.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = ViewHelper.setBackgroundColor(0, dialog.getWindow(), window);
        lp.gravity = Gravity.CENTER;
        // Passes the dim-behind flag and a 0.82 amount to ViewHelper so the screen behind the
        // centred dialog is darkened.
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
                // Dismissed first, so the dialog closes whatever happens with the file below.
                dialog.dismiss();

                String filePath = MediaFiles.findFilePath(holder.fragment.requireActivity(), holder.items.get(position).fileName, "/MessagePlusStatus/Images/");
                File file = new File(filePath);
                if (file.exists()) {
                    if (file.delete()) {
                        // The scan broadcast carries the path that was just deleted, so the device
                        // media index can drop its entry for it.
                        holder.fragment.requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        Toast.makeText(holder.fragment.requireActivity(), "Delete success!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(holder.fragment.requireActivity(), "File not exist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(holder.fragment.requireActivity(), "File not exist", Toast.LENGTH_SHORT).show();
                }

                // The reload runs after every confirmation, even when nothing was deleted, so
                // fragment.files matches disk before the view updates below.
                holder.fragment.loadFiles();

                try {

                    // Example: deleting the only remaining image leaves files at size 0, so the
                    // not-found view is shown; with one or more files it is hidden.
                    if (holder.fragment.files != null && holder.fragment.files.size() >= 1) {
                        holder.fragment.notFoundView.setVisibility(View.GONE);
                    } else {
                        holder.fragment.notFoundView.setVisibility(View.VISIBLE);
                    }

                    if (holder.fragment.adapter != null) {
                        // The adapter is pointed at the reloaded list as a whole and then fully
                        // refreshed, rather than having one row removed.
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
