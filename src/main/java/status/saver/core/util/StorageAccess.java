package status.saver.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import app.statussaver.ShakePrefs;

/**
 * The status folder grant of the other version's hub (StartActivity), kept and checked as
 * HomeActivity5 does: the granted Android/media tree is saved as GgB_Pref/saverKeyUri, which the
 * status lists read.
 */
public final class StorageAccess {
    public static boolean checkWhatsAppAccess(Activity activity, int requestCode, boolean ask) {
        return checkAccess(activity, requestCode, ask);
    }

    public static boolean checkBusinessAccess(Activity activity, int requestCode, boolean ask) {
        return checkAccess(activity, requestCode, ask);
    }

    /** True when a grant is saved; otherwise, when asked to, opens the folder picker on Android/media. */
    private static boolean checkAccess(Activity activity, int requestCode, boolean ask) {
        if (!TextUtils.isEmpty(ShakePrefs.getSaverKeyUri(activity))) {
            return true;
        }
        if (ask) {
            StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri root = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(root.toString().replace("/root/", "/document/") + "%3AAndroid%2Fmedia"));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        }
        return false;
    }

    /** Saves a granted tree as the status folder grant when it is Android/media. */
    public static void keepGrant(Activity activity, Uri tree) {
        if (tree.toString().endsWith("Android%2Fmedia")) {
            activity.getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS).edit().putString("saverKeyUri", tree.toString()).apply();
        }
    }
}
