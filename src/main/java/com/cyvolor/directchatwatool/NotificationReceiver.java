/*
 * Receives the broadcast and starts NotificationService, picking the start call by API level. It
 * does no work of its own, so the service does everything once it is running.
 */
package com.cyvolor.directchatwatool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Sent by PhoneActivity once the number is accepted: starts NotificationService, which shows the
 * code and fills the OTP field.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, NotificationService.class);
        // From API 26 a background app cannot start a plain service, so startForegroundService is
        // used there; the service must then call startForeground within a few seconds or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
