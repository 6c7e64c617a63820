/*
 * Navigation step run after an AdHelper ad finishes, whatever its outcome. A screen builds it with
 * itself and a kind and hands it to AdHelper. onResult later starts the next screen from that same
 * activity, and kinds 3 and 6 also read state of the calling screen.
 */
package app.statussaver;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.EmptyTextActivity23;
import com.cyvolor.directchatwatool.FirstActivity3;
import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.Howtouse3_TextToolHeadActivity;
import com.cyvolor.directchatwatool.Howtouse4_ProfileHeadActivity;
import com.cyvolor.directchatwatool.PermissionActivity4;
import com.cyvolor.directchatwatool.SplitDuration14Activity;
import com.cyvolor.directchatwatool.SplitOutputActivity15;
import com.cyvolor.directchatwatool.VideoSplitterActivity13;

import ads.AdHelper;

/**
 * Runs when an AdHelper ad finishes and opens the screen of its kind: 0 EmptyTextActivity23, 1
 * HomeActivity5, 2 VideoSplitterActivity13, 3 Howtouse4 (from Howtouse3), 4 PermissionActivity4, 5
 * FirstActivity3, 6 SplitOutputActivity15 with the part length and video of SplitDuration14Activity.
 */
public final class AdResultCallback implements AdHelper.AdCallback {
    /**
     * Chooses the target screen; any value other than 0 to 5 takes the default branch.
     */
    public final int kind;
    public final Activity activity;

    public AdResultCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        // The result string is ignored: skipped, failed and closed ads all navigate the same way.
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, EmptyTextActivity23.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity, HomeActivity5.class));
                return;
            case 2:
                activity.startActivity(new Intent(activity, VideoSplitterActivity13.class));
                return;
            case 3:
                // Requires activity to be a Howtouse3_TextToolHeadActivity, or the cast throws.
                // Its fromSettings is carried forward in the fromsetting extra.
                activity.startActivity(new Intent(activity, Howtouse4_ProfileHeadActivity.class)
                        .putExtra("fromsetting", ((Howtouse3_TextToolHeadActivity) activity).fromSettings));
                return;
            case 4:
                activity.startActivity(new Intent(activity, PermissionActivity4.class));
                return;
            case 5:
                activity.startActivity(new Intent(activity, FirstActivity3.class));
                return;
            default:
                // Requires a SplitDuration14Activity. All three extras are strings: trimSeconds
                // and the video duration go through String.valueOf, so 30 becomes "30".
                SplitDuration14Activity caller = (SplitDuration14Activity) activity;
                activity.startActivity(new Intent(activity, SplitOutputActivity15.class)
                        .putExtra("selectedTime", String.valueOf(caller.trimSeconds))
                        .putExtra("duration", String.valueOf(caller.videoView.getDuration()))
                        .putExtra("videoPath", caller.videoPath));
        }
    }
}
