/*
 * Navigation step run after an AdHelper ad finishes; owner and arg are read differently for each
 * kind.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.Fragments.DownloadVideoPermissionListener;
import com.cyvolor.directchatwatool.QuotesSubTextActivity22;
import com.cyvolor.directchatwatool.StatusPreviewVideo11Activity;

import ads.AdHelper;

/**
 * Runs when an AdHelper ad finishes: 0 opens the preview of a saved video, 1 the quotes of
 * category arg (QuotesSubTextActivity22).
 */
public final class DownloadVideoPermissionCallback implements AdHelper.AdCallback {
    public final int kind;
    public final int arg;
    public final Object owner;

    public DownloadVideoPermissionCallback(Object owner, int arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onResult(String result) {
        // The result string is unused; every outcome navigates.
        switch (this.kind) {
            case 0:
                DownloadVideoPermissionListener listener = (DownloadVideoPermissionListener) owner;
                Activity activity = listener.holder.context;
                // Uses the shared preview builder with fromSaved true.
                activity.startActivity(ActionCallback.preview(activity, StatusPreviewVideo11Activity.class, listener.holder.items.get(arg), true));
                return;
            default:
                // Any kind but 0 requires owner to be an Activity, or this cast throws.
                Activity caller = (Activity) owner;
                caller.startActivity(new Intent(caller, QuotesSubTextActivity22.class).putExtra("checkStyle", arg));
        }
    }
}
