/*
 * Click listener that routes taps from three wallpaper screens. From HomeActivity5 it shows an ad
 * through AdHelper with a kind 2 HomeNavigationCallback, whose onResult opens
 * ViewCaptionsActivity. From MoreWallpaperActivity it goes back. From ViewWallpaperActivity it
 * saves the wallpaper on the current pager page.
 */
package app.statussaver;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.MoreWallpaperActivity;
import com.cyvolor.directchatwatool.ViewWallpaperActivity;

import java.util.Objects;

import ads.AdHelper;

/**
 * Behaviour depends on kind: 0 expects HomeActivity5, 1 MoreWallpaperActivity, 2
 * ViewWallpaperActivity; any other value does nothing. A mismatched target throws
 * ClassCastException on click.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WallpaperClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HomeActivity5 caller = (HomeActivity5) this.target;
                Objects.requireNonNull(caller);
                AdHelper.getInstance().showAd(caller, new HomeNavigationCallback(caller, 2));
                return;
            case 1:
                ComponentActivity caller2 = (MoreWallpaperActivity) this.target;
                caller2.onBackPressed();
                return;
            case 2:
                ViewWallpaperActivity caller3 = (ViewWallpaperActivity) this.target;
                caller3.animationView.setVisibility(View.GONE);
                // isskip is written before the save is tried, so it stays set even if saving
                // throws.
                caller3.prefs.edit().putBoolean("isskip",true).apply();
                try {
                    // The pager's current item indexes the wallpapers array, so array order must
                    // match page order. Any exception, such as a bad index, is caught below and
                    // leaves the download button visible.
                    MediaFiles.saveResourceWallpaper(caller3, caller3.wallpapers[caller3.wallpaperPager.getCurrentItem()]);
                    caller3.downloadButton.setVisibility(View.INVISIBLE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
