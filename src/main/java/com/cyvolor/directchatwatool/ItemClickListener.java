/*
 * Handles a tap on a split-video row. In selection mode the tap toggles the row in the static
 * selectedPaths list and updates the share label. Outside selection mode it asks AdHelper to show
 * an ad and passes an ActionCallback built from this listener, the position and the value 2.
 */
package com.cyvolor.directchatwatool;

import android.view.View;

import ads.AdHelper;
import models.VideoItem;
import callbacks.ActionCallback;

public class ItemClickListener implements View.OnClickListener {
    public final SplitOutputActivity15.SplitVideoAdapter adapter;
    public final VideoItem item;
    public final int position;
    public ItemClickListener(SplitOutputActivity15.SplitVideoAdapter adapter, VideoItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.activity.selectionMode ) {
            if (item.isSelected) {
                item.isSelected = false;
                // The item flag and the shared path list are changed together so the share count
                // matches the ticked rows.
                SplitOutputActivity15.selectedPaths.remove(item.path);
            } else {
                item.isSelected = true;
                SplitOutputActivity15.selectedPaths.add(item.path);
            }
            adapter.refreshNumbers();
            adapter.activity.shareSelectedText.setVisibility(View.VISIBLE);
            adapter.activity.shareAllButton.setVisibility(View.GONE);
            try {
                // One selection reads "Share 1 Video" and three read "Share 3 Videos". When the
                // last selection is removed, the label is hidden and the share-all button comes
                // back.
                if (SplitOutputActivity15.selectedPaths.size() >= 1) {
                    if (SplitOutputActivity15.selectedPaths.size() == 1) {
                        adapter.activity.shareSelectedText.setText("Share " + SplitOutputActivity15.selectedPaths.size() + " Video");
                    } else {
                        adapter.activity.shareSelectedText.setText("Share " + SplitOutputActivity15.selectedPaths.size() + " Videos");
                    }
                } else {
                    // INVISIBLE keeps the label's layout space, whereas GONE would collapse it.
                    adapter.activity.shareSelectedText.setVisibility(View.INVISIBLE);
                    adapter.activity.shareAllButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        } else {
            AdHelper.getInstance().showAd(adapter.activity,new ActionCallback(this,position,2));
        }
    }
}
