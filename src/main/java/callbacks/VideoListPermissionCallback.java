/*
 * Ad-completion step for a status video row. It opens the preview through ActionCallback.preview
 * with fromSaved false.
 */
package callbacks;

import android.app.Activity;

import com.cyvolor.directchatwatool.Fragments.VideoListPermissionListener;
import com.cyvolor.directchatwatool.StatusPreviewVideo11Activity;

import ads.AdHelper;

/** Runs when an AdHelper ad finishes and opens the preview of the tapped status video. */
public final class VideoListPermissionCallback implements AdHelper.AdCallback {
    public final VideoListPermissionListener listener;
    /**
     * Read when the ad ends, so it must still index the holder's items then.
     */
    public final int position;

    public VideoListPermissionCallback(VideoListPermissionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * The result string is ignored; every outcome opens the preview.
     */
    @Override
    public final void onResult(String result) {
        Activity activity = listener.holder.activity;
        activity.startActivity(ActionCallback.preview(activity, StatusPreviewVideo11Activity.class, listener.holder.items.get(position), false));
    }
}
