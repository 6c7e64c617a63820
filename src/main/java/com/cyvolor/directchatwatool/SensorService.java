/*
 * Runs as a started service that watches the accelerometer and, on a hard enough shake, opens a
 * chat app if the "service" preference is on. onCreate registers the listener and seeds the filter
 * state. onSensorChanged updates a decaying sum of magnitude changes and launches an app when that
 * sum spikes, and onDestroy unregisters the listener. The magnitudes, the filter value and the
 * running flag are static, so they are shared across the whole process.
 */
package com.cyvolor.directchatwatool;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.util.Objects;

public class SensorService extends Service {

    /**
     * Set in onStartCommand and cleared in onDestroy, so other code can read it to tell whether
     * the service has been started.
     */
    public static boolean isRunning = false;
    //TAG
    public static final String TAG = "TAG";

    public static SensorManager sensorManager;

    public static float lastMagnitude;
    public static float currentMagnitude;
    /**
     * A decaying sum of magnitude changes: each reading keeps 90% of the old value and adds the
     * newest change.
     */
    public static float filteredDelta;

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            lastMagnitude = currentMagnitude;
            // The length of the acceleration vector in m/s²; a phone lying still reads about 9.81
            // from gravity alone.
            currentMagnitude = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = currentMagnitude - lastMagnitude;
            // Worked example: at rest the delta is 0 and the sum decays, 10 → 9 → 8.1. A jump from
            // 9.81 to 25 adds 15.19, which carries a near-zero sum past the threshold of 12.
            filteredDelta = filteredDelta * 0.9f + delta;

            //Shake sensitivity: raise the threshold for a harder shake.
            if (filteredDelta > 12) {
                Log.d(TAG, "onSensorChanged: Shake event detected");

                // The preference is read on every shake, so switching it off takes effect without
                // restarting the service.
                boolean serviceOn = PreferenceManager.getDefaultSharedPreferences(SensorService.this)
                        .getBoolean("service", false);
                if (serviceOn) {
                    try {
                        // Probes the com.whatsapp package first; getPackageInfo throws
                        // NameNotFoundException when that package is absent, which leaves the flag
                        // false.
                        boolean whatsAppInstalled = false;
                        try {
                            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                            whatsAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                        }

                        Intent launchIntent;
                        if (whatsAppInstalled) {
                            launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                        } else {
                            // Falls back to the com.whatsapp.w4b package. When neither package is
                            // installed, a toast is shown and the event ends without launching
                            // anything.
                            boolean businessInstalled = true;
                            try {
                                getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                            } catch (PackageManager.NameNotFoundException e) {
                                businessInstalled = false;
                            }
                            if (!businessInstalled) {
                                Toast.makeText(SensorService.this, "Wahtsapp not installed...", Toast.LENGTH_SHORT).show();
                                Log.d(TAG, "onSensorChanged: Wahtsapp not installed");
                                return;
                            }
                            launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                        }

                        // Any exception from resolving or starting the launch intent is caught
                        // below and dropped, so the listener stays registered.
                        SensorService.this.startActivity(launchIntent);
                    } catch (Exception e) {
                    }
                }

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // NotificationChannel exists only from API 26, so the foreground notice is limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundNotice(this, "Open app by Shake");
        }


        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // requireNonNull fails at once if there is no sensor service. Registration happens before
        // the fields below are seeded, and callbacks are delivered on the main thread, so none can
        // run before onCreate returns.
        Objects.requireNonNull(sensorManager).
                registerListener(sensorListener, sensorManager.getDefaultSensor(
                        Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);

        // Starting the sum at 10 and both magnitudes at gravity makes the first still readings
        // give a delta near 0. The sum then decays from 10 and stays under the threshold of 12.
        filteredDelta = 10f;
        currentMagnitude = SensorManager.GRAVITY_EARTH;
        lastMagnitude = SensorManager.GRAVITY_EARTH;

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        isRunning = true;

        // START_STICKY asks the system to recreate the service after it is killed. That runs
        // onCreate again, which re-registers the listener.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Unregistering stops sensor callbacks from reaching the destroyed service.
        sensorManager.unregisterListener(sensorListener);
        super.onDestroy();
    }

    /**
     * Creates the notification channel and promotes the given service to the foreground with a
     * persistent notice. It relies on API 26 for NotificationChannel and setChannelId, which the
     * check in onCreate ensures.
     */
    public void startForegroundNotice(Service service, String notice) {
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_ID = "10101";
        String channelName = "Direct Chat For WhatsUp";
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);

        notificationManager.createNotificationChannel(notificationChannel);

        Notification.Builder builder = new Notification.Builder(service);
        int icon;
        // Up to API 29 the small icon is the round launcher mipmap; newer versions use the
        // icon_chat drawable.
        if (Build.VERSION.SDK_INT <= 29) {
            icon = R.mipmap.logo_round;
        } else {
            icon = R.drawable.icon_chat;
        }
        builder.setSmallIcon(icon);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        builder.setContentText(notice)
                .setAutoCancel(false)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        Notification notification = builder.build();

        // startForeground needs a nonzero id. The same id is used on every call, so the notice is
        // replaced rather than duplicated.
        service.startForeground(145, notification);
    }

}
