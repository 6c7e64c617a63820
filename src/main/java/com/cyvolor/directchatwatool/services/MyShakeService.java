/*
 * Runs as a foreground service that watches the accelerometer and, on a detected shake, opens
 * WhatsApp or WhatsApp Business. An intent with action start_service registers the sensor listener
 * and posts the notification, and stop_service undoes both and stops the service. onSensorChanged
 * keeps a smoothed measure of acceleration change in three fields across events. Only when that
 * measure passes a threshold does it check that a display is on and that ShakeCheck in the
 * GgB_Pref file is set. showForegroundNotification assembles a silent, low-importance notification
 * by hand on the service's own channel and hands it to startForeground.
 */
package com.cyvolor.directchatwatool.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;

import com.cyvolor.directchatwatool.BeginSplashActivity1;
import com.cyvolor.directchatwatool.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyShakeService extends Service implements SensorEventListener {
    /**
     * Magnitude of the previous and of the current reading; both start at 0, so the first event
     * sees the full gravity reading, about 9.8, as its change.
     */
    public float lastAcceleration;
    public float currentAcceleration;
    /**
     * Decaying sum of magnitude changes that drives the shake check; it carries over between
     * events and is never reset, including after a launch.
     */
    public float filteredAcceleration;
    /**
     * Set only when start_service arrives and null before that, which is why the stop path checks
     * it.
     */
    public SensorManager sensorManager;

    public MyShakeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer axes in m/s² with gravity included, so a device at rest reads about 9.8 in
        // magnitude whichever way it is held.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        lastAcceleration = currentAcceleration;
        currentAcceleration = (float) Math.sqrt((double) (x * x + y * y + z * z));
        float delta = currentAcceleration - lastAcceleration;
        // Each step keeps 90% of the old value and adds the new change, so repeated jolts build
        // up: changes of 5, 5 and 5 give 5, then 9.5, then 13.55, which passes 13. A single change
        // of 5 instead decays to 4.5, then 4.05. The first event, a delta of 9.8 from the zero
        // start, stays below the threshold.
        filteredAcceleration = filteredAcceleration * 0.9f + delta;
        // Because filteredAcceleration is not reset after a hit, each following event that keeps
        // it above 13 runs the launch path again.
        if (filteredAcceleration > 13) {
            boolean ShakeCheck;
            // Fetched on every qualifying event, so a change to ShakeCheck made elsewhere takes
            // effect at the next shake without restarting the service.
            SharedPreferences Prefs = getSharedPreferences("GgB_Pref", MODE_MULTI_PROCESS | MODE_PRIVATE);
            String wallpaperDirectory = MediaFiles.chatWallpaperDir;
            // True when at least one display is not switched off
            boolean isWalletEnabled = false;
            try {
                DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
                // The loop has no break: any display in a state other than STATE_OFF, dozing
                // states included, sets the flag.
                for (Display display : dm.getDisplays()) {
                    if (display.getState() != Display.STATE_OFF) {
                        isWalletEnabled = true;
                    }
                }
            } catch (Exception e) {
                isWalletEnabled = false;
            }
            if (isWalletEnabled) {
                // Defaults to false, so shakes do nothing until that preference has been stored as
                // true.
                ShakeCheck = Prefs.getBoolean("ShakeCheck", false);
                if (ShakeCheck) {
                    Intent LaunchIntent;
                    try {
                        // With both apps installed, the type_ShakeWa preference picks one,
                        // defaulting to true and so to com.whatsapp. With only one installed, that
                        // one opens; with neither, nothing happens.
                        if (MediaFiles.isWhatsAppInstalled(MyShakeService.this) && MediaFiles.isW4bInstalled(MyShakeService.this)) {
                            // Filled with the same preference file when no other code has set it,
                            // so the read below does not dereference null.
                            if (ShakePrefs.prefs == null) {
                                ShakePrefs.prefs = getSharedPreferences("GgB_Pref", MODE_MULTI_PROCESS | MODE_PRIVATE);
                            }
                            if (ShakePrefs.prefs.getBoolean("type_ShakeWa", true)) {
                                LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                            } else {
                                LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                            }
                            startActivity(LaunchIntent);
                        } else if (MediaFiles.isWhatsAppInstalled(MyShakeService.this)) {
                            LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                            startActivity(LaunchIntent);
                        } else if (MediaFiles.isW4bInstalled(MyShakeService.this)) {
                            LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                            startActivity(LaunchIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent or null action throws here and the empty catch swallows it, so such a
            // start does nothing and the method still returns START_NOT_STICKY; an unknown action
            // also does nothing.
            if (intent.getAction().equals("start_service")) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // SENSOR_DELAY_UI sets the sampling rate, and the Handler created here on the main
                // thread, where onStartCommand runs, delivers onSensorChanged calls to that
                // thread's looper.
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI, new Handler());
                // Below O a bare Notification is enough for startForeground; from O on the
                // notification must name a channel, which showForegroundNotification creates. Both
                // paths use id 12.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showForegroundNotification();
                } else {
                    Notification notification = new Notification();
                    startForeground(12, notification);
                }
            } else if (intent.getAction().equals("stop_service")) {
                stopForeground(true);
                if (sensorManager != null) {
                    // The accelerometer is no longer watched once the service stops.
                    sensorManager.unregisterListener(this);
                }
                // stopSelfResult stops the service only if startId is the most recent start
                // request, so a start_service that arrives in between keeps it running.
                this.stopSelfResult(startId);
            }
        } catch (Exception e) {
        }

        // If the system kills the service, it is not recreated until something starts it again, so
        // shake detection stays off until then.
        return START_NOT_STICKY;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Uses NotificationChannel, which exists only from O on, and onStartCommand calls this method
     * only on that branch. Re-creating a channel with an existing id keeps the user's settings for
     * it, so each start can call this again without changing them.
     */
    public void showForegroundNotification() {
        NotificationChannel notificationChannel = new NotificationChannel("com.shake.check", "ShakeToOpen", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(false);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        Intent intent = new Intent(this, BeginSplashActivity1.class);
        // From S on a PendingIntent must state its mutability, so FLAG_MUTABLE is passed there and
        // no flags below it; tapping the notification opens BeginSplashActivity1.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        ArrayList<NotificationCompat.Action> mActions = new ArrayList<>();
        ArrayList<Person> mPersonList = new ArrayList<>();
        ArrayList<NotificationCompat.Action> mInvisibleActions = new ArrayList<>();
        // This Notification serves only as a template whose field values are copied into the
        // builder below.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;

        List<String> peopleExtras = new ArrayList<>();
        notification.icon = R.drawable.shake_notification;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // The ongoing flag is set and then cleared, so flags end at 0 and setOngoing below
        // receives false.
        notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        notification.sound = null;
        notification.audioStreamType = Notification.STREAM_DEFAULT;

        notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        new ArrayList<>();

        Bundle extras = new Bundle();
        Notification.Builder bui;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one registered above, or on O and later the
            // notification is rejected.
            bui = new Notification.Builder(MyShakeService.this, "com.shake.check");
        } else {
            bui = new Notification.Builder(this);
        }
       {
            // Most of these calls copy untouched template fields, so they pass nulls, zeros and
            // cleared flags; the title and the tap intent are the values actually supplied.
            bui.setWhen(notification.when);
            bui.setSmallIcon(notification.icon, notification.iconLevel);
            bui.setContent(notification.contentView);
            bui.setTicker(notification.tickerText, null);
            bui.setVibrate(notification.vibrate);
            bui.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
            bui.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            bui.setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
            bui.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            bui.setDefaults(notification.defaults);
            bui.setContentTitle("Shake to open Wahtzup");
            bui.setContentText(null);
            bui.setContentInfo(null);
            bui.setContentIntent(pendingIntent);
            bui.setDeleteIntent(notification.deleteIntent);
            bui.setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0);
            bui.setLargeIcon((Bitmap) null);
            bui.setNumber(0);
            bui.setProgress(0, 0, false);
            bui.setSubText(null);
            bui.setUsesChronometer(false);
            bui.setPriority(5);
        }
        // Each compat action is rebuilt as a platform action with no icon, title or intent, with
        // generated replies off and semantic action 0, and each setter is guarded by the API level
        // that introduced it.
        for (NotificationCompat.Action mAction : mActions) {
            Objects.requireNonNull(mAction);
            Notification.Action.Builder actionBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionBuilder = new Notification.Action.Builder((Icon) null, null, null);
            } else {
                actionBuilder = new Notification.Action.Builder(0, null, null);
            }
            Bundle actionExtras = new Bundle();

            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                actionBuilder.setAllowGeneratedReplies(false);
            }
            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                actionBuilder.setContextual(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                actionBuilder.setAuthenticationRequired(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(actionExtras);
            bui.addAction(actionBuilder.build());
        }
        bui.setShowWhen(true);
        bui.setLocalOnly(false);
        bui.setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        // Category service marks the notification as belonging to a running background service;
        // visibility 0 is VISIBILITY_PRIVATE, which hides its content on a secure lock screen.
        bui.setCategory("service")
                .setColor(0)
                .setVisibility(0)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);
        // Below P, people are attached by URI string; from P on they are added as
        // android.app.Person objects further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            for (Person person : mPersonList) {
                if (person.getUri() != null) peopleExtras.add(person.getUri());
            }
        }
        if (peopleExtras != null && !peopleExtras.isEmpty()) {
            for (String person : peopleExtras) {
                bui.addPerson(person);
            }
        }
        Bundle invisibleExtras;
        // Invisible actions are stored under android.car.EXTENSIONS, keyed by their index as a
        // string (0, 1 and so on). The bundle reaches the builder through setExtras on N and
        // later, or through the extras bundle below N.
        if (mInvisibleActions.size() > 0) {
            invisibleExtras = new Bundle();
            Bundle carExtensionBundle = invisibleExtras.getBundle("android.car.EXTENSIONS");
            if (carExtensionBundle == null) {
                carExtensionBundle = new Bundle();
            }
            Bundle listBundle = new Bundle(carExtensionBundle);
            Bundle listActionBundle = new Bundle();
            for (int i = 0; i < mInvisibleActions.size(); i++) {
                String EXTRA_INVISIBLE_ACTION  = Integer.toString(i);
                NotificationCompat.Action action = mInvisibleActions.get(i);
                Bundle actionExtraBundle = new Bundle();
                Objects.requireNonNull(action);
                {
                    actionExtraBundle.putInt("icon", 0);
                    actionExtraBundle.putCharSequence("title", null);
                    actionExtraBundle.putParcelable("actionIntent", null);

                    Bundle mExtras = new Bundle();
                    mExtras.putBoolean("android.support.allowGeneratedReplies", false);
                    actionExtraBundle.putBundle("extras", mExtras);
                    actionExtraBundle.putParcelableArray("remoteInputs", null);
                    actionExtraBundle.putBoolean("showsUserInterface", false);
                    actionExtraBundle.putInt("semanticAction", 0);

                }
                listActionBundle.putBundle(EXTRA_INVISIBLE_ACTION, actionExtraBundle);
            }
            carExtensionBundle.putBundle("invisible_actions", listActionBundle);
            listBundle.putBundle("invisible_actions", listActionBundle);
            invisibleExtras.putBundle("android.car.EXTENSIONS", carExtensionBundle);
            extras.putBundle("android.car.EXTENSIONS", listBundle);

        } else {
            invisibleExtras = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bui.setExtras(invisibleExtras);
            bui.setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bui.setBadgeIconType(0)
                    .setSettingsText(null)
                    .setShortcutId(null)
                    .setTimeoutAfter(0L)
                    .setGroupAlertBehavior(0);

            // The tested string is a non-empty literal, so this branch always runs and clears
            // sound, defaults, lights and vibration.
            if (!TextUtils.isEmpty("com.shake.check")) {
                bui.setSound(null).setDefaults(0).setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (Person person : mPersonList) {
                Objects.requireNonNull(person);
                bui.addPerson(person.toAndroidPerson());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bui.setAllowSystemGeneratedContextualActions(true);
            bui.setBubbleMetadata(null);
        }
        bui.setVibrate(null);
        bui.setSound(null);

        // Silence the notification: clear the default sound and vibration
        {
            // With the template's defaults at 0 the result stays 0; the compound assignment also
            // writes the masked value back into the template.
            int newFlags = (notification.defaults &= ~Notification.DEFAULT_SOUND) & ~Notification.DEFAULT_VIBRATE;
            bui.setDefaults(notification.defaults = newFlags);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TextUtils.isEmpty(null) is true, so the group is always silent. GROUP_ALERT_SUMMARY
            // (1) then lets only a group summary alert, and since this notification is not a
            // summary it makes no sound.
            if (TextUtils.isEmpty(null)) {
                bui.setGroup("silent");
            }
            bui.setGroupAlertBehavior(1);
        }
        Notification builtNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builtNotification = bui.build();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                bui.setExtras(extras);
            }
            builtNotification = bui.build();
            // For a grouped notification that is not a summary, sound and vibration are stripped
            // from the built object as well.
            if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                builtNotification.sound = null;
                builtNotification.vibrate = null;
                builtNotification.defaults = (builtNotification.defaults &= ~Notification.DEFAULT_SOUND) & ~Notification.DEFAULT_VIBRATE;
            }
        }
        // Id 12 matches the pre-O path, so the stopForeground call in stop_service removes either
        // notification. A service started with startForegroundService must reach this call
        // promptly, or the system ends the app.
        startForeground(12, builtNotification);
    }
}
