/*
 * Resets the sub-progress display for the next part: it shows the bar at zero, hides the share-all
 * button and shows the counter as currentPart/totalParts, for example "2/5". It touches views, so
 * it must run on the main thread.
 */
package com.cyvolor.directchatwatool;

import android.view.View;

public class ProgressUpdater implements Runnable {
    public final SplitOutputActivity15.ProgressState owner;
    public ProgressUpdater(SplitOutputActivity15.ProgressState owner){this.owner=owner;}
    @Override
    public void run(){
        owner.activity.subProgressBar.setVisibility(View.VISIBLE);
        owner.activity.shareAllButton.setVisibility(View.GONE);
        owner.activity.subProgressBar.setProgress(0);
        owner.activity.subCounterText.setText(owner.activity.currentPart + "/" + owner.activity.totalParts);
    }
}
