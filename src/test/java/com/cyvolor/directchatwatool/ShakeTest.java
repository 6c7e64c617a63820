/*
 * Covers turning shake to open on and off from its screen, and the service that reacts to the
 * accelerometer. Turning on walks through the overlay permission, the notification permission and
 * an app choice dialog, then saves ShakeCheck and type_ShakeWa and starts the service with
 * start_service. Turning off clears ShakeCheck and sends stop_service. The service is driven
 * directly with built sensor events, and it shares its settings with the screen only through the
 * GgB_Pref preference file.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;

import com.cyvolor.directchatwatool.services.MyShakeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

import app.statussaver.ShakePrefs;

/** Shake to open: the switch on ShaketoOpen24Activity and MyShakeService. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    @Before
    public void setUp() {
        // Clears the static ShakePrefs.prefs so that a value left by an earlier test is not reused
        // in this one.
        ShakePrefs.prefs = null;
    }

    /**
     * This is the preference file the screen writes and the service reads, and it is read back
     * here to check what was saved.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE);
    }

    @Test
    public void turningOnAsksForOverlayThenNotificationsThenTheApp() {
        installLaunchable("com.whatsapp");
        installLaunchable("com.whatsapp.w4b");
        ShaketoOpen24Activity screen = start(ShaketoOpen24Activity.class);
        screen.shakeSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesSetting).performClick();
        Intent overlay = nextIntent();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals(Uri.parse("package:com.cyvolor.directchatwatool"), overlay.getData());

        // Once overlays are allowed, feeding the screen its activity result with request code 101
        // moves it on to requesting the notification permission under code 150.
        ShadowSettings.setCanDrawOverlays(true);
        screen.onActivityResult(101, 0, null);
        assertEquals(150, shadowOf(screen).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen.onRequestPermissionsResult(150, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Choosing the business option stores type_ShakeWa as false, which the service test below
        // maps to the .w4b package.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectWazpBusi).performClick();
        assertTrue(prefs().getBoolean("ShakeCheck", false));
        assertFalse(prefs().getBoolean("type_ShakeWa", true));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(MyShakeService.class.getName(), service.getComponent().getClassName());
        assertEquals("start_service", service.getAction());
    }

    @Test
    public void turningOffStopsTheServiceAndReopeningRestartsIt() {
        prefs().edit().putBoolean("ShakeCheck", true).commit();
        ShaketoOpen24Activity screen = start(ShaketoOpen24Activity.class);
        // With ShakeCheck already true, just opening the screen starts the service, so that start
        // is consumed before the switch is tested.
        assertEquals("start_service", shadowOf(app()).getNextStartedService().getAction());

        screen.shakeSwitch.performClick();
        assertFalse(prefs().getBoolean("ShakeCheck", true));
        assertEquals("stop_service", shadowOf(app()).getNextStartedService().getAction());
        start(ShaketoOpen24Activity.class);
        // Reopening with ShakeCheck false starts no service.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void aRefusedNotificationPermissionOffersTheSettings() {
        // Overlays are allowed up front, so the switch goes straight to the notification request.
        // Refusing it brings a dialog whose yes button opens this app's details settings.
        ShadowSettings.setCanDrawOverlays(true);
        ShaketoOpen24Activity screen = start(ShaketoOpen24Activity.class);
        screen.shakeSwitch.performClick();
        screen.onRequestPermissionsResult(150, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.yesSetting).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextIntent().getAction());
    }

    /**
     * Builds one accelerometer reading with only x set and hands it straight to onSensorChanged,
     * bypassing the sensor manager.
     */
    private static void shake(MyShakeService service, float x) {
        Sensor accelerometer = ((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0, 0}).build());
    }

    @Test
    public void theServiceOpensTheChosenAppOnAStrongShakeOnly() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so that the service can register on it and shake can look it
        // up.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        installLaunchable("com.whatsapp");
        installLaunchable("com.whatsapp.w4b");
        prefs().edit().putBoolean("ShakeCheck", true).putBoolean("type_ShakeWa", false).commit();
        // Creating the service and sending start_service makes it a foreground service with a
        // notification and registers it as a sensor listener.
        MyShakeService service = Robolectric.buildService(MyShakeService.class, new Intent("start_service")).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Shake to open Wahtzup", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(sensors).hasListener(service));

        // Readings of 9.8 and 11 open nothing while 30 opens the business app, so in this test the
        // trigger lies above 11 and at most 30.
        shake(service, 9.8f);
        shake(service, 11f);
        assertNull("a weak movement opens nothing", nextIntent());
        shake(service, 30f);
        assertEquals("com.whatsapp.w4b", nextIntent().getPackage());

        prefs().edit().putBoolean("ShakeCheck", false).commit();
        // stop_service unregisters the listener, and the later readings, including a 30, open
        // nothing.
        service.onStartCommand(new Intent("stop_service"), 0, 2);
        assertFalse(shadowOf(sensors).hasListener(service));
        shake(service, 0f);
        shake(service, 30f);
        assertNull(nextIntent());
    }
}
