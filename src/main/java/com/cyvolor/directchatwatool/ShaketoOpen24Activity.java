/*
 * Lets the user turn a shake-triggered background service on and off, gating the "on" path behind
 * the overlay permission and, on API 33+, the notification permission. The switch click,
 * onActivityResult and onRequestPermissionsResult all lead into showAppChooser once each needed
 * permission is in place, so a grant can complete the flow from any of these callbacks.
 * showAppChooser either asks through a dialog which of two installed target apps to use, or, when
 * only one is installed, stores the choice and the enabled flag in ShakePrefs and starts the
 * service. The shakeSwitch image mirrors the enabled flag, and onCreate restarts the service when
 * the flag is set but the service is not running.
 */
package com.cyvolor.directchatwatool;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.services.MyShakeService;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;
import app.statussaver.WhatsAppBusinessChooseListener;
import app.statussaver.WhatsAppChooseListener;

import app.main.ui.helpers.ViewHelper;

public class ShaketoOpen24Activity extends AppCompatActivity {

    public ImageView shakeSwitch;
    public static final int noneValue = 0;

    /**
     * Request code 101 comes from the overlay settings screen opened by showPermissionDialog(1).
     * The result code is not checked; the grant is read back with canDrawOverlays instead, and if
     * it is still missing nothing happens and the switch stays off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                // The notification step may defer to onRequestPermissionsResult, which then calls
                // showAppChooser itself.
                if (ensureNotificationPermission()) {
                    showAppChooser();
                }
            }
        }
    }

    /** The answer to the notification permission request of ensureNotificationPermission. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must match the request code passed to requestPermissions in
        // ensureNotificationPermission.
        int POST_NOTIFICATIONS_REQUEST_CODE = 150;
        if (requestCode == POST_NOTIFICATIONS_REQUEST_CODE && Build.VERSION.SDK_INT >= 33) {
            // The permission state is read again here rather than taken from grantResults.
            int granted = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
            );
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (granted == 0) {
                showAppChooser();
            } else {
                // When a denial leaves no rationale to show, the system will not prompt again, so
                // dialog type 2 points the user to the app's settings page. After an ordinary
                // first denial nothing happens here, and the next switch tap requests again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                )) {
                    showPermissionDialog(2);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with the light flag so its icons stay readable; any failure is ignored
        // so the layout still loads.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_shake_open);

        ImageView back = findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The large promo icon appears only when the feature is not disabled, the big URL is
        // non-empty and the network is connected; otherwise it is removed from the layout with
        // GONE. The URL is read again at click time.
        if (!MesgApplication.instance.isFeatureDisabled() && (MesgApplication.instance.getAppDetails().getShaketoopenBigUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getShaketoopenBigUrl())) && MediaFiles.isNetworkConnected(this)) {
            Glide.with(this).load(R.drawable.game_icon3).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(ShaketoOpen24Activity.this, MesgApplication.instance.getAppDetails().getShaketoopenBigUrl());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }
        ImageView imgCreativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // Same rule for the small icon, which keeps whatever image the layout gives it.
        if (!MesgApplication.instance.isFeatureDisabled() && (MesgApplication.instance.getAppDetails().getShaketoopenSmallUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getShaketoopenSmallUrl())) && MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(ShaketoOpen24Activity.this, MesgApplication.instance.getAppDetails().getShaketoopenSmallUrl());
                }
            });
        } else {
            imgCreativeIcon1.setVisibility(View.GONE);
        }
        shakeSwitch = findViewById(R.id.switchShake);
        // With the flag set, the running services are scanned for MyShakeService by class name,
        // and a start intent is sent only when it is absent, so reopening the screen does not
        // start it twice. Any failure in the scan is swallowed and the screen still opens.
        if (ShakePrefs.isShakeEnabled(this)) {
            shakeSwitch.setImageResource(R.drawable.shakeon);
            try {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                boolean serviceStartedBefore = false;
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (MyShakeService.class.getName().equals(service.service.getClassName())) {
                        serviceStartedBefore = true;
                    }
                }
                if (!serviceStartedBefore) {
                    startShakeService();
                }
            } catch (Exception ignored) {
            }
        } else {
            shakeSwitch.setImageResource(R.drawable.shakeoff);
        }
        shakeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning off clears the preference first. The service is then sent a
                // "stop_service" action through startService, so it handles its own shutdown.
                // Only turning on needs the overlay permission.
                if (ShakePrefs.isShakeEnabled(ShaketoOpen24Activity.this)) {
                        shakeSwitch.setImageResource(R.drawable.shakeoff);
                        ShakePrefs.setShakeEnabled(ShaketoOpen24Activity.this, false);
                        try {
                            Intent intent = new Intent(ShaketoOpen24Activity.this, MyShakeService.class);
                            intent.setAction("stop_service");
                            startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ShaketoOpen24Activity.this)) {
                    showPermissionDialog(1);
                } else {
                        // Below API 23 the overlay check is skipped entirely, so only the
                        // notification check remains.
                        if (ensureNotificationPermission()) {
                            showAppChooser();
                        }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen_view event on every resume, including returns from the settings screens;
        // analytics failures are ignored.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Shake to open Activity");
            bundle.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when notifications may be posted. Below API 33 there is no runtime notification
     * permission, so it returns true at once. Otherwise, if not granted, it starts the request
     * with code 150 and returns false so the caller stops; the answer arrives in
     * onRequestPermissionsResult.
     */
    public final boolean ensureNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return true;
        }

        int state = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
        );

        if (state != 0) {
            requestPermissions(
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    150
            );
            return false;
        }

        return true;
    }

    /**
     * Sends the start_service action. From API 26, startForegroundService is used because plain
     * service starts are restricted there. Exceptions are only printed, and the switch image is
     * not changed back.
     */
    public void startShakeService() {
        try {
            Intent intent = new Intent(ShaketoOpen24Activity.this, MyShakeService.class);
            intent.setAction("start_service");
            if (Build.VERSION.SDK_INT >= 26) {
                ShaketoOpen24Activity.this.startForegroundService(intent);
            } else {
                startService(intent);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds a centered, dimmed dialog that sends the user to a settings screen. act 1 opens the
     * overlay permission screen for this package with request code 101, answered in
     * onActivityResult; any other value opens the app details page with plain startActivity, so no
     * result returns here. OK always dismisses after acting; Cancel only dismisses.
     */
    public final void showPermissionDialog(int act) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_storage_setting);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = ViewHelper.setBackgroundColor(0, dialog.getWindow(), window);
        layoutParams.gravity = Gravity.CENTER;
        ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82f, layoutParams);
        TextView cancel = dialog.findViewById(R.id.noSetting);
        TextView permText = dialog.findViewById(R.id.txt);
        cancel.setText("Cancel");
        permText.setText("Please grant permission.\nGo to " + getResources().getString(R.string.app_name) + " > Allow");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView set = dialog.findViewById(R.id.yesSetting);
        set.setText("Ok");
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (act == 1) {
                    // Rechecked because the grant may have changed while the dialog was open; if
                    // it is already granted, the OK tap only dismisses.
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ShaketoOpen24Activity.this)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 101);
                    }
                } else {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                    // Posted 500 ms later so the hint shows after the settings screen has been
                    // launched.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ShaketoOpen24Activity.this, "Permission >> allow permission", Toast.LENGTH_SHORT).show();
                        }
                    }, 500);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Chooses the shake service's target from what is installed. With both apps present, a dialog
     * hands the choice to the two listeners, which get this activity and the dialog; the flag and
     * switch are not touched here in that case. With one app, setShakeWaEnabled is true for the
     * isWhatsAppInstalled app and false for the isW4bInstalled app, the enabled flag is set and
     * the service is started. With neither, only a toast shows.
     */
    public final void showAppChooser() {
        if (MediaFiles.isWhatsAppInstalled(this) && MediaFiles.isW4bInstalled(this)) {
            Dialog dialog;
            dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_choose_app);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = ViewHelper.setBackgroundColor(0, dialog.getWindow(), window);
            layoutParams.gravity = Gravity.CENTER;
            ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82f, layoutParams);
            TextView btnW = dialog.findViewById(R.id.btnSelectWazp);
            TextView btnWBusi = dialog.findViewById(R.id.btnSelectWazpBusi);
            btnW.setOnClickListener(new WhatsAppChooseListener(this, dialog));
            btnWBusi.setOnClickListener(new WhatsAppBusinessChooseListener(this, dialog));
            try {
                // Showing a dialog on a finishing activity can throw a bad window token error, so
                // it is skipped then; other failures are printed.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MediaFiles.isWhatsAppInstalled(this)) {
            shakeSwitch.setImageResource(R.drawable.shakeon);
            ShakePrefs.setShakeEnabled(this, true);
            ShakePrefs.setShakeWaEnabled(this, true);
            startShakeService();
        } else if (MediaFiles.isW4bInstalled(this)) {
            shakeSwitch.setImageResource(R.drawable.shakeon);
            ShakePrefs.setShakeEnabled(this, true);
            ShakePrefs.setShakeWaEnabled(this, false);
            startShakeService();
        } else {
            Toast.makeText(this, "App Not available", Toast.LENGTH_SHORT).show();
        }
    }
}
