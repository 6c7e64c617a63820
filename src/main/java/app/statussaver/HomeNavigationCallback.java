package app.statussaver;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.ViewCaptionsActivity;

import java.util.Objects;

import ads.AdHelper;

/**
 * Runs when an AdHelper ad finishes, and the result string is ignored. Kinds 0 and 1 both open
 * StatusSaverActivity9, and any other value opens ViewCaptionsActivity.
 */
public final class HomeNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public HomeNavigationCallback(HomeActivity5 homeActivity5, int kind) {
        this.kind = kind;
        this.activity = homeActivity5;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                Activity mAac = this.activity;
                int i = HomeActivity5.DEFAULT_MODE;
                // Throws NullPointerException if no activity was supplied, rather than starting
                // anything.
                Objects.requireNonNull(mAac);
                mAac.startActivity(new Intent(mAac, StatusSaverActivity9.class));
                return;
            case 1:
                Activity mAac2 = this.activity;
                int i2 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac2);
                mAac2.startActivity(new Intent(mAac2, StatusSaverActivity9.class));
                return;
            default:
                Activity mAac3 = this.activity;
                int i3 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac3);
                mAac3.startActivity(new Intent(mAac3, ViewCaptionsActivity.class));
                return;
        }
    }
}
