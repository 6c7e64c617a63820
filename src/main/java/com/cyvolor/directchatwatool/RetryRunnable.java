/*
 * Clears hasUnsavedProgress, then either restarts the split or gives up. While retryCount is 4 or
 * less, it adds one to retryCount and calls startSplit again. Once retryCount is above 4, it hides
 * both progress panels and the share-all button and shows a failure toast. The toast is skipped if
 * the activity is already finishing.
 */
package com.cyvolor.directchatwatool;

import android.view.View;
import android.widget.Toast;

public class RetryRunnable implements Runnable {
    public final SplitOutputActivity15.ProgressState owner;
    public RetryRunnable(SplitOutputActivity15.ProgressState owner){this.owner=owner;}
    @Override
    public void run(){
        owner.activity.hasUnsavedProgress=false;
        if(owner.activity.retryCount>4){
            owner.activity.relSubProgress.setVisibility(View.GONE);
            owner.activity.relCenterProgress.setVisibility(View.GONE);
            owner.activity.shareAllButton.setVisibility(View.GONE);
            if(!owner.activity.isFinishing()){
                Toast.makeText(owner.activity,"Something went wrong, Please try later.",Toast.LENGTH_SHORT).show();
            }
        } else{
            owner.activity.retryCount++;
            owner.activity.startSplit();
        }
    }
}
