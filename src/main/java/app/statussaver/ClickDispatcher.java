package app.statussaver;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.cyvolor.directchatwatool.HomeActivity5;
import com.cyvolor.directchatwatool.ViewCaptionsActivity;

/**
 * One listener whose behaviour depends on kind: 0 expects HomeActivity5, 1 expects
 * ViewCaptionsActivity; any other value does nothing. A target of the wrong type throws
 * ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeActivity5 caller = (HomeActivity5) this.target;
                // selectionType is set before the permission check, so it stays 2 even when
                // nothing is applied.
                caller.selectionType = 2;
                if (caller.hasStoragePermission()) {
                    caller.applySelectedWallpaper();
                    return;
                }
                return;
            case 1:
                ComponentActivity caller2 = (ViewCaptionsActivity) this.target;
                caller2.onBackPressed();
                return;
            default:
                return;
        }
    }
}
