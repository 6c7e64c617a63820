/*
 * Click handler for the wallpaper viewer's back arrow.
 */
package app.statussaver;

import android.view.View;

import com.cyvolor.directchatwatool.ViewWallpaperActivity;

/** Kind 0: the back arrow of ViewWallpaperActivity. */
public final class WallpaperBackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WallpaperBackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * onClick ignores kind and always casts target to ViewWallpaperActivity, running the same back
     * handling as the system back key.
     */
    @Override
    public final void onClick(View view) {
        ((ViewWallpaperActivity) target).onBackPressed();
    }
}
