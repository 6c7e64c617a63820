/*
 * Hook with an empty body, so calling it has no effect.
 */
package app.main.ui.helpers;

import android.app.Activity;

/** Called once a gallery screen is set up; nothing further is done for it here. */
public final class ActivityHelper {
    public static void onActivityCreated(Activity activity) {
    }
}
