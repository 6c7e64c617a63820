/*
 * Service that makes two random three-digit codes, shows them in a notification and writes the six
 * digits into OTPActivity's static input field. On API 26+, onCreate posts the text through
 * startForegroundNotification, which creates a high-importance channel and runs the service in the
 * foreground. On older versions onCreate calls showNotification, which generates fresh codes and
 * posts a plain notification. The codes are kept in static fields, and binding is not supported.
 */
package com.cyvolor.directchatwatool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class NotificationService extends Service {
    /**
     * These fields are static, so the last generated pair is visible across the process, and each
     * onCreate or showNotification call overwrites it.
     */
    public static String firstCode,secondCode;
    public void showNotification() {
        // Builds and posts the code notification on devices without notification channels.
        firstCode = generateCode(3);
        secondCode = generateCode(3);
        StringBuilder b = new StringBuilder();
        b.append("Your Whatzapp code: ");
        b.append(firstCode);
        b.append(" - ");
        b.append(secondCode);
        // The channel id is null, and channels are ignored before API 26, which is the branch
        // where onCreate uses this method.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, (String) null);

        notificationBuilder.setSmallIcon(android.R.drawable.stat_notify_chat);
        notificationBuilder.setContentTitle(b.toString());

        NotificationManager mNotifyManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // With the fixed id 1, a later call replaces this notification instead of adding another.
        mNotifyManager.notify(1, notificationBuilder.build());

    }



    /**
     * Builds a string of len digits, each picked uniformly from the ten in ab. generateCode(3) can
     * give "407" or "000", and len 0 gives an empty string. A new Random is made on each call.
     */
    public String generateCode(int len){
        StringBuilder sb = new StringBuilder();
        String ab = "1234567890";
        Random random = new Random();
        for(int i = 0 ; i < len ; i++)
        {
            sb.append(ab.charAt(random.nextInt(ab.length())));
        }
        return sb.toString();
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startForegroundNotification(Service context, String text) {

        // Notification channels exist only on API 26+
        NotificationChannel channel = null;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ID = "10101";
        CharSequence name = "Direct Chat For WhatsUp";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel with an id that already exists keeps a single channel, so repeated
        // starts reuse "10101".
        channel = new NotificationChannel(CHANNEL_ID, name, importance);

        notificationManager.createNotificationChannel(channel);
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(R.mipmap.logo_round);
        notificationBuilder.setChannelId(CHANNEL_ID);

        notificationBuilder.setContentText(text).setAutoCancel(false).setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        // startForeground keeps the service in the foreground with this notification. Its id, 145,
        // differs from the 1 used on older versions.
        context.startForeground(145, notificationBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binding clients no interface, so the service runs only as a started
        // service.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        firstCode = generateCode(3);
        secondCode = generateCode(3);
        StringBuilder b = new StringBuilder();
        b.append("Your WhatsUp code: ");
        b.append(firstCode);
        b.append(" ");
        b.append(secondCode);
        // If OTPActivity has not assigned otpInput yet, setText throws and the empty catch
        // swallows the exception, after the notification has already been posted.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundNotification(this, b.toString());
                OTPActivity.otpInput.setText(firstCode + secondCode);
            } else {
                // showNotification generates firstCode and secondCode again, so the digits in b
                // are discarded here and the field receives the pair shown in that notification.
                showNotification();
                OTPActivity.otpInput.setText(firstCode + secondCode);
            }
        }catch (Exception e){

        }

    }



}
