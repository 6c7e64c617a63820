package app.statussaver;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.MoreWallpaperActivity;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.VideoSplitterActivity13;

import java.util.Objects;

import ads.AdHelper;

/**
 * Ad completion callback that ignores the result string. Kind 0 opens VideoSplitterActivity13,
 * kinds 1 and 2 open StatusSaverActivity9, and any other value opens MoreWallpaperActivity.
 */
public final class MenuNavigationCallback implements AdHelper.AdCallback {
    public final int kind;
    public final HomeActivity5 activity;

    public MenuNavigationCallback(HomeActivity5 homeActivity5, int kind) {
        this.kind = kind;
        this.activity = homeActivity5;
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                Activity mAac = this.activity;
                int i = HomeActivity5.DEFAULT_MODE;
                // Throws NullPointerException if no activity was supplied.
                Objects.requireNonNull(mAac);
                mAac.startActivity(new Intent(mAac, VideoSplitterActivity13.class));
                return;
            case 1:
                Activity mAac2 = this.activity;
                int i2 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac2);
                mAac2.startActivity(new Intent(mAac2, StatusSaverActivity9.class));
                return;
            case 2:
                Activity mAac3 = this.activity;
                int i3 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac3);
                mAac3.startActivity(new Intent(mAac3, StatusSaverActivity9.class));
                return;
            default:
                Activity mAac4 = this.activity;
                int i4 = HomeActivity5.DEFAULT_MODE;
                Objects.requireNonNull(mAac4);
                mAac4.startActivity(new Intent(mAac4, MoreWallpaperActivity.class));
                return;
        }
    }
}
