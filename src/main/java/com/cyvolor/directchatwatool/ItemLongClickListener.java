/*
 * A long press on a split-video row starts selection mode with that row as the first pick. This
 * happens only when the activity has no unsaved progress and is not already selecting. Further
 * toggling is then done by taps through ItemClickListener.
 */
package com.cyvolor.directchatwatool;

import android.view.View;

import models.VideoItem;

import java.util.ArrayList;

public class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(SplitOutputActivity15.SplitVideoAdapter adapter,VideoItem item){
        this.adapter=adapter;
        this.item=item;
    }
    public final SplitOutputActivity15.SplitVideoAdapter adapter;
    public final VideoItem item;
    @Override
    public boolean onLongClick(View v) {
        if (!adapter.activity.hasUnsavedProgress && !adapter.activity.selectionMode) {
            adapter.activity.selectionMode = true;
            // A new list drops any paths left over from an earlier selection session.
            SplitOutputActivity15.selectedPaths = new ArrayList<>();
            item.isSelected = true;
            SplitOutputActivity15.selectedPaths.add(item.path);
            adapter.refreshNumbers();
            adapter.activity.shareSelectedText.setVisibility(View.VISIBLE);
            adapter.activity.shareAllButton.setVisibility(View.GONE);
            try {
                if (SplitOutputActivity15.selectedPaths.size() == 1) {
                    adapter.activity.shareSelectedText.setText("Share " + SplitOutputActivity15.selectedPaths.size() + " Video");
                } else {
                    adapter.activity.shareSelectedText.setText("Share " + SplitOutputActivity15.selectedPaths.size() + " Videos");
                }
            } catch (Exception ignored) {
            }
            // Every row is redrawn so the selection state and numbering show across the whole
            // list.
            adapter.notifyDataSetChanged();
            // Consumed, so lifting the finger does not also count as a tap that deselects it.
            return true;
        }
        // When selection mode was not entered, the long press is left unconsumed.
        return false;
    }
}
