/*
 * Static accessors for one SharedPreferences file. It is opened lazily on first use and then
 * cached in the static prefs field for all later calls, whichever Activity is passed. Reads
 * default to false and the empty string. Writes go through apply, so the disk write happens
 * asynchronously.
 */
package app.statussaver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ShakePrefs {
    public static SharedPreferences prefs;
    public static String appTag = "wa";
    
    public static boolean isShakeEnabled(Activity context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS);
        }
        return prefs.getBoolean("ShakeCheck", false);
    }
    public static String getSaverKeyUri(Activity context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS);
        }
        return prefs.getString("saverKeyUri","");
    }

    public static void setShakeEnabled(Activity context, boolean isEnabled) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("GgB_Pref",Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ShakeCheck", isEnabled);
        // apply updates the in-memory values at once, so a following isShakeEnabled call sees the
        // new value before the disk write finishes.
        editor.apply();
    }

    public static void setShakeWaEnabled(Activity context, boolean isEnabled) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("type_ShakeWa", isEnabled);
        editor.apply();

    }

}
