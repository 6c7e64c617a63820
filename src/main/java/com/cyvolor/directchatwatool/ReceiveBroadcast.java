/*
 * Restarts SensorService for any intent delivered here, but only when the "service" flag in
 * default shared preferences is true. It uses startForegroundService on API 26+ and startService
 * below that. Exceptions from reading the flag or starting the service are caught and logged under
 * the tag "ch".
 */
package com.cyvolor.directchatwatool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

public class ReceiveBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("onReceive: reboot");
            // The flag is appended right after "reboot" with no space, giving "onReceive:
            // reboottrue".
            sb.append(sharedPreferences.getBoolean("service", false));
            Log.d("TAG", sb.toString());
            if (sharedPreferences.getBoolean("service", false)) {
                Log.d("TAG", "onReceive: reboot");
                // From API 26, a service started from the background has to be started in the
                // foreground form to be allowed.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(new Intent(context, SensorService.class));
                } else {
                    context.startService(new Intent(context, SensorService.class));
                }
            }
        } catch (Exception e) {
            Log.d("ch", e.toString());
        }
    }
}
