/*
 * Shows the second how-to screen and sends the user onward in one of three ways. Continue hands
 * this activity to an interstitial ad call along with an InterstitialCallback. Skip either closes
 * the screen, when it was opened with the "fromsetting" extra, or starts the screen chosen by the
 * remote appscreennumber; in both cases it then also finishes Howtouse1_DirectChatHeadActivity
 * through that class's static instance. Previous just finishes. A promo icon is wired to a Custom
 * Tab only when remote settings allow it, and each resume logs a screen-view analytics event.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import callbacks.InterstitialCallback;
import app.statussaver.MediaFiles;

public class Howtouse2_SaverHeadActivity extends AppCompatActivity {
    /**
     * Read from the "fromsetting" extra in onCreate. When true, Skip only closes this screen
     * instead of routing forward.
     */
    public boolean fromSettings = false;




    public ImageView continueButton;
    public TextView previousText, skipText;
    /**
     * Set to the latest created instance in onCreate. Howtouse3_TextToolHeadActivity's Skip reads
     * it to finish this screen.
     */
    public static Howtouse2_SaverHeadActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is best effort: any exception is swallowed, so the layout is still
        // set. On API 23 and up the theme-aware getColor is used. The light-status-bar flag asks
        // for dark icons on the white bar.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }catch (Exception e){}
        setContentView(R.layout.activity_saver_head);
        previousText = findViewById(R.id.textPrevious);
        continueButton = findViewById(R.id.textContinue);
        skipText = findViewById(R.id.textSkip);
        instance = this;

        ///Intent//////////////////////////////////////////////////////////////////////////////////
        fromSettings = getIntent().getBooleanExtra("fromsetting", false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad helper receives this activity and a callback built from it and the value
                // 3. What runs after the ad is decided inside InterstitialCallback.
                AdHelper.getInstance().showInterstitial(Howtouse2_SaverHeadActivity.this, new InterstitialCallback(Howtouse2_SaverHeadActivity.this, 3));
            }
        });

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon1);
        // The promo icon stays only when features are enabled, the URL is non-empty and the
        // network is up; otherwise it is GONE. A null app details object makes isFeatureDisabled()
        // true, and && stops before getHtu2Url() is called on it.
        if (!MesgApplication.mInstance.isFeatureDisabled() && MesgApplication.mInstance.getAppDetails().getHtu2Url() != null && !TextUtils.isEmpty(MesgApplication.mInstance.getAppDetails().getHtu2Url()) && MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(Howtouse2_SaverHeadActivity.this, MesgApplication.mInstance.getAppDetails().getHtu2Url());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened from settings, Skip behaves like Back. Otherwise the app details
                // decide which screen starts, and this one is finished so it is not left on the
                // stack.
                if (!fromSettings) {
                    MesgApplication mesgApplication = MesgApplication.mInstance;
                    if (mesgApplication != null && mesgApplication.getAppDetails() != null && mesgApplication.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(mesgApplication.getAppDetails().getAppscreennumber())) {
                        int appScreenNo = 0;
                        try {
                            // A non-numeric level leaves appScreenNo at 0. For example, "2" or higher
                            // opens LetsopenActivity2, "1" opens FirstActivity3, and "0" or "abc"
                            // opens HomeActivity5.
                            appScreenNo = Integer.valueOf(mesgApplication.getAppDetails().getAppscreennumber());
                        } catch (Exception e) {

                        }
                        if (appScreenNo >= 2) {
                            startActivity(new Intent(Howtouse2_SaverHeadActivity.this, LetsopenActivity2.class));
                            Howtouse2_SaverHeadActivity.this.finish();
                        } else if (appScreenNo >= 1) {
                            startActivity(new Intent(Howtouse2_SaverHeadActivity.this, FirstActivity3.class));
                            Howtouse2_SaverHeadActivity.this.finish();
                        } else {
                            startActivity(new Intent(Howtouse2_SaverHeadActivity.this, HomeActivity5.class));
                            Howtouse2_SaverHeadActivity.this.finish();
                        }
                    } else {
                        // A missing application, missing details or an empty appscreennumber all
                        // fall back to HomeActivity5, the same result as level 0.
                        startActivity(new Intent(Howtouse2_SaverHeadActivity.this, HomeActivity5.class));
                        Howtouse2_SaverHeadActivity.this.finish();
                    }
                } else {
                    finish();
                }



                // This runs after either branch. The first how-to screen is finished too, so Back
                // from the new screen cannot land on it. Any failure here is ignored.
                try {
                    if (Howtouse1_DirectChatHeadActivity.instance != null) {
                        ((Howtouse1_DirectChatHeadActivity) (Howtouse1_DirectChatHeadActivity.instance)).finish();

                    }
                } catch (Exception e) {

                }
}
        });

        previousText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous only finishes this screen, returning to whatever started it.
                finish();
            }
        });
    }

    /**
     * Logs a SCREEN_VIEW event on every resume, so coming back from another screen counts again.
     * The screen class is the simple class name, and analytics errors are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Howtouse 2 Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception e){}
    }
}
