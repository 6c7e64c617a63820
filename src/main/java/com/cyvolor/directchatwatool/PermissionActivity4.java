/*
 * Gets storage read and write access before the user moves on, and tracks the permission request
 * across two callbacks. A tap on the grant image checks both permissions. If either is missing it
 * asks for both under request code 333 and waits. If both are held it shows an interstitial at
 * once. onRequestPermissionsResult shows an interstitial with a different callback when both are
 * granted. On a denial where the system will no longer show a rationale, it offers a dialog that
 * opens this app's settings page. Skip jumps to FirstActivity3, and every resume logs a screen
 * view to Firebase.
 */
package com.cyvolor.directchatwatool;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.statussaver.AdResultCallback;
import app.statussaver.MediaFiles;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import callbacks.InterstitialCallback;

public class PermissionActivity4 extends AppCompatActivity {

    public ImageView grantButton;
    public TextView skipText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tints the status bar white, using the theme-aware getColor on API 23 and up. Any failure
        // is swallowed so setContentView below still runs.
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            // The light status bar flag switches the icons to dark so they stay visible on the
            // white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_permission);

       ImageView imgCreatedByIcon = findViewById(R.id.imgCreativeIcon1);
        // Any one of these four conditions hides the icon: feature disabled, URL null, URL empty,
        // or no network. So the click listener is only attached when there is a URL to open and a
        // connection.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getPermissionpageUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getPermissionpageUrl())) || !MediaFiles.isNetworkConnected(this)) {
            imgCreatedByIcon.setVisibility(View.GONE);
        } else {
            imgCreatedByIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(PermissionActivity4.this, MesgApplication.instance.getAppDetails().getPermissionpageUrl());
                }
            });
        }

        grantButton = findViewById(R.id.clickToGrant);
        skipText = findViewById(R.id.textSkip);

        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts true so that below API 23, where the runtime check is skipped, the tap
                // goes straight to the interstitial.
                boolean permissionGranted = true;
                String[] PERMISSIONS = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(PermissionActivity4.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(PermissionActivity4.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The request is asynchronous and its answer arrives in
                        // onRequestPermissionsResult with code 333. Marking false stops this same
                        // tap from also showing an ad.
                        ActivityCompat.requestPermissions(PermissionActivity4.this, PERMISSIONS, 333);
                        permissionGranted = false;
                    }
                }
                if (permissionGranted) {
                    // Runs only when both permissions were already held. It passes
                    // AdResultCallback with 5, while the post-request path uses
                    // InterstitialCallback with 4.
                    AdHelper.getInstance().showInterstitial(PermissionActivity4.this, new AdResultCallback(PermissionActivity4.this, 5));
                }
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip leaves without asking for permission and without any interstitial.
                Intent jIntent = new Intent(PermissionActivity4.this, FirstActivity3.class);
                startActivity(jIntent);
                // Finishing removes this screen from the back stack, so pressing back in
                // FirstActivity3 does not return here.
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int defaultValue, String[] permissionRequested, int[] grantResults) {
        super.onRequestPermissionsResult(defaultValue, permissionRequested, grantResults);
        // Only answers to this screen's own request code are handled; any other code stops after
        // super.
        if (defaultValue == 333) {
            try {
                // Index 0 and 1 follow the order of the PERMISSIONS array (read, then write), so
                // that array's order must not change. Both must be granted to continue.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    AdHelper.getInstance().showInterstitial(PermissionActivity4.this, new InterstitialCallback(PermissionActivity4.this, 4));
                } else {
                    // A denial on API 23 and up lands here. If both permissions still allow a
                    // rationale, nothing is shown and the user can simply tap grant again.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Permission denied permanently: offer to open the app settings
                        if ((!ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity4.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) || (!ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity4.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            final Dialog dialog = new Dialog(PermissionActivity4.this);
                            dialog.requestWindowFeature(1);
                            dialog.setCancelable(true);
                            dialog.setContentView(R.layout.dialog_storage_setting);

                            // A zero color is fully transparent, so only the dialog layout's own
                            // background is drawn.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            ((TextView) dialog.findViewById(R.id.noSetting))
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                            ((TextView) dialog.findViewById(R.id.yesSetting))
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent localIntent = new Intent();
                                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            // Builds a package-scheme URI from this app's package
                                            // name, so the settings screen opens on this app's
                                            // details.
                                            localIntent.setData(Uri.fromParts("package", PermissionActivity4.this.getPackageName(), null));
                                            PermissionActivity4.this.startActivity(localIntent);
                                            // Dismissed after the launch so the dialog is gone
                                            // when the user comes back from settings.
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle params = new Bundle();
            // The screen name is a fixed label, while the class comes from the runtime class's
            // simple name.
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Permission Activity");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {
        }
    }
}
