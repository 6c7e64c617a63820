/*
 * On/off screen for SensorService. The "service" boolean in default shared preferences picks the
 * switch background. On API 23+, a tap first checks for overlay permission and, if it is missing,
 * sends the user to the system settings page. With the permission, or below API 23, the tap stops
 * or starts SensorService based on the stored flag, swaps the background and writes the inverted
 * flag. The activity stores itself in a static context used to start and stop the service, and
 * shows a large native ad.
 */
package com.cyvolor.directchatwatool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class OpenWAActivity extends AppCompatActivity {
    /**
     * Static reference to the most recently created instance, which the click handler uses as the
     * Context for starting and stopping the service.
     */
    public static Context context;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorshake));
        }
        setContentView(R.layout.activity_open_waactivity);

        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(OpenWAActivity.this);

        }

        NativeCallNormal.INSTANCE.showNativeAd(this,findViewById(R.id.admobNativeLarge),findViewById(R.id.rlNative));

        context=OpenWAActivity.this;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Log.d("TAG", "onCreate: "+SensorService.isRunning);
        Log.d("TAG", "onCreate: "+sharedPreferences.getBoolean("service",false));
        // The switch follows the stored flag; SensorService.isRunning is only logged above.
        if(sharedPreferences.getBoolean("service",false)){
            findViewById(R.id.switchOnOff).setBackground(ContextCompat.getDrawable(this, R.drawable.switchbtn_on));

        }else{
            findViewById(R.id.switchOnOff).setBackground(ContextCompat.getDrawable(this, R.drawable.switchbtn_off));

        }
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenWAActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.switchOnOff).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Without overlay permission, the tap only opens settings, and the flag and switch
                // stay unchanged until a later tap.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(OpenWAActivity.this)) {
                    // Ask the user to allow drawing over other apps
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(OpenWAActivity.this)) {
                        // Opens the overlay settings page for this package, and request code 101
                        // comes back to onActivityResult.
                        OpenWAActivity.this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + OpenWAActivity.this.getPackageName())), 101);
                    }
                } else {
                    // sharedPreferences was captured in onCreate. The edits below go to the same
                    // default preferences, so each tap sees the value written by the previous one.
                    if(sharedPreferences.getBoolean("service",false)){
                        OpenWAActivity.this.stopService(new Intent(context, SensorService.class));
                        OpenWAActivity.this.findViewById(R.id.switchOnOff).setBackground(ContextCompat.getDrawable(OpenWAActivity.this, R.drawable.switchbtn_off));
                        SharedPreferences.Editor sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(OpenWAActivity.this).edit();
                        sharedPreferences1.putBoolean("service", false);
                        // commit is synchronous, so the read logged just below already returns
                        // false.
                        sharedPreferences1.commit();
                        StringBuilder sb = new StringBuilder();
                        sb.append("onClick: ");
                        sb.append(PreferenceManager.getDefaultSharedPreferences(OpenWAActivity.this).getBoolean("service",false));
                        Log.d("TAG", sb.toString());
                    }else{
                        // From API 26, this start must use startForegroundService, and the started
                        // service must then call startForeground promptly or the system stops the
                        // app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, SensorService.class));
                        } else {
                            context.startService(new Intent(context, SensorService.class));
                        }
                        OpenWAActivity.this.findViewById(R.id.switchOnOff).setBackground(ContextCompat.getDrawable(OpenWAActivity.this, R.drawable.switchbtn_on));
                        SharedPreferences.Editor sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(OpenWAActivity.this).edit();
                        sharedPreferences1.putBoolean("service", true);
                        sharedPreferences1.commit();
                        StringBuilder sb = new StringBuilder();
                        sb.append("onClick: ");
                        sb.append(PreferenceManager.getDefaultSharedPreferences(OpenWAActivity.this).getBoolean("service",false));
                        Log.d("TAG", sb.toString());


                    }
                }
            }
        });

    }

}
