/*
 * Shows the first how-to screen for the direct chat head feature. Continue goes through an ad
 * callback. Skip either closes the screen, when it was opened from settings, or moves on to a
 * screen chosen by the configured app screen number. In special mode both buttons first record in
 * shared preferences that this intro has been seen.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import app.statussaver.DirectChatCallback;
import app.statussaver.MediaFiles;

public class Howtouse1_DirectChatHeadActivity extends AppCompatActivity {

    /**
     * Static handle to the live instance, set in onCreate so other code can reach this screen;
     * nothing here clears it.
     */
    public static Howtouse1_DirectChatHeadActivity instance = null;
    public ImageView textContinue;
    public TextView textPrevious, textSkip;
    /**
     * True when the starter passed the "fromsetting" extra; Skip then just closes this screen
     * instead of moving ahead.
     */
    public boolean fromSettings = false;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_direct_chat_head);
        fromSettings = getIntent().getBooleanExtra("fromsetting", false);
        ImageView imgCreativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // The promo icon shows only when the feature is enabled, a how-to URL is set and the
        // device is online; a tap opens that URL in a custom tab.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getHtu1Url() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getHtu1Url()) || !MediaFiles.isNetworkConnected(Howtouse1_DirectChatHeadActivity.this)) {
            imgCreativeIcon1.setVisibility(View.GONE);
        } else {
            imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(Howtouse1_DirectChatHeadActivity.this, MesgApplication.instance.getAppDetails().getHtu1Url());
                }
            });
        }

        instance = this;
        textPrevious = findViewById(R.id.textPrevious);
        textContinue = findViewById(R.id.textContinue);
        textSkip = findViewById(R.id.textSkip);
        textContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In special mode the intro-seen flag is written before the ad, so it stays set
                // even if the user never gets past the ad.
                if (MesgApplication.isSpecialMode()) {
                    SharedPreferences.Editor edit = getSharedPreferences("GgB_Pref", 4).edit();
                    edit.putBoolean("isIntro1Check", true);
                    edit.apply();
                }
                // The next screen is decided by DirectChatCallback with selector 3 once the ad
                // step ends.
                AdHelper.getInstance().showAd(Howtouse1_DirectChatHeadActivity.this, new DirectChatCallback(Howtouse1_DirectChatHeadActivity.this, 3));
            }
        });
        textSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MesgApplication.isSpecialMode()) {
                    SharedPreferences.Editor edit = getSharedPreferences("GgB_Pref", 4).edit();
                    edit.putBoolean("isIntro1Check", true);
                    edit.apply();
                }
                if (fromSettings) {
                    Howtouse1_DirectChatHeadActivity.this.finish();
                    return;
                }
                // Routing by screen number: 2 or more opens LetsopenActivity2, 1 opens
                // FirstActivity3, and 0, a negative number, an unparsable value or missing details
                // open HomeActivity5. In every case this screen finishes.
                MesgApplication mesgApplication = MesgApplication.instance;
                if (mesgApplication != null && mesgApplication.getAppDetails() != null && !TextUtils.isEmpty(mesgApplication.getAppDetails().getAppscreennumber())) {
                    int appScreenNo = 0;
                    try {
                        // A non-numeric level such as "x" throws here and leaves appScreenNo at 0,
                        // which routes to HomeActivity5.
                        appScreenNo = Integer.valueOf(mesgApplication.getAppDetails().getAppscreennumber());
                    } catch (Exception e2) {
                    }
                    if (appScreenNo >= 2) {
                        startActivity(new Intent(Howtouse1_DirectChatHeadActivity.this, LetsopenActivity2.class));
                        finish();
                        return;
                    }
                    if (appScreenNo >= 1) {
                        startActivity(new Intent(Howtouse1_DirectChatHeadActivity.this, FirstActivity3.class));
                        finish();
                        return;
                    }
                    startActivity(new Intent(Howtouse1_DirectChatHeadActivity.this, HomeActivity5.class));
                    finish();
                    return;
                }
                startActivity(new Intent(Howtouse1_DirectChatHeadActivity.this, HomeActivity5.class));
                finish();
            }
        });
        textPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logs a screen_view analytics event on every resume; any failure is ignored.
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Howtouse 1 Activity");
            bundle.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception e) {
        }
    }
}
