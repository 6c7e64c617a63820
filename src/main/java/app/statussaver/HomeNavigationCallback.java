/*
 * Ad callback that navigates from HomeActivity5 when onResult is called. Kind 0 or 1 opens
 * StatusSaverActivity9, and any other value opens ViewCaptionsActivity. WallpaperClickListener
 * builds it with kind 2, which takes the default branch.
 */
package app.statussaver;

import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.ViewCaptionsActivity;

import java.util.Objects;

import ads.AdHelper;

public final class HomeNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public HomeNavigationCallback(HomeActivity5 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                // requireNonNull throws NullPointerException before any Intent is built if the
                // callback was given no activity.
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            case 1:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, StatusSaverActivity9.class));
                return;
            default:
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, ViewCaptionsActivity.class));
                return;
        }
    }
}
