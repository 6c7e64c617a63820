/*
 * Checks for and stores the status folder grant. Both public checks share one private check, which
 * succeeds when a saved tree Uri exists. When the check fails and the caller asks, it opens the
 * folder picker aimed at Android/media. When the picker answers, keepGrant stores the tree only if
 * it is that folder, so the next check passes without asking again. The picker result itself
 * reaches the activity, which must pass it to keepGrant.
 */
package status.saver.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.statussaver.ShakePrefs;

import com.cyvolor.directchatwatool.HomeActivity5;

/**
 * The status folder grant of the other version's hub (StartActivity), kept and checked as
 * HomeActivity5 does: the granted Android/media tree is saved as GgB_Pref/saverKeyUri, which the
 * status lists read.
 */
public final class StorageAccess {
    /**
     * Both checks read the same single grant, so granting once makes this and checkBusinessAccess
     * true alike.
     */
    public static boolean checkWhatsAppAccess(Activity activity, int requestCode, boolean ask) {
        return checkAccess(activity, requestCode, ask);
    }

    public static boolean checkBusinessAccess(Activity activity, int requestCode, boolean ask) {
        return checkAccess(activity, requestCode, ask);
    }

    /** True when a grant is saved; otherwise, when asked to, opens the folder picker on Android/media. */
    private static boolean checkAccess(Activity activity, int requestCode, boolean ask) {
        // Only the presence of text is checked. The saved Uri is not tested again here, so a grant
        // revoked in system settings still counts as present.
        if (!TextUtils.isEmpty(ShakePrefs.getSaverKeyUri(activity))) {
            return true;
        }
        // With ask false this is a pure query; with ask true the result arrives later in
        // onActivityResult under requestCode, and this call still returns false.
        if (ask) {
            activity.startActivityForResult(HomeActivity5.statusFolderPicker(activity, "Android%2Fmedia"), requestCode);
        }
        return false;
    }

    /** Saves a granted tree as the status folder grant when it is Android/media. */
    public static void keepGrant(Activity activity, Uri tree) {
        // The match is on the encoded ending, so ".../tree/primary%3AAndroid%2Fmedia" is kept,
        // while a Download tree, or a folder below media, is dropped without notice.
        if (tree.toString().endsWith("Android%2Fmedia")) {
            // MODE_MULTI_PROCESS makes other processes that read GgB_Pref see the change; apply
            // writes it to disk in the background.
            activity.getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS).edit().putString("saverKeyUri", tree.toString()).apply();
        }
    }
}
