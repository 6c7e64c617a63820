/*
 * Shows the third how-to screen. It follows the second screen's pattern, except that Continue
 * passes an AdResultCallback and Skip finishes both earlier how-to screens. Continue shows an
 * interstitial through AdHelper with this activity and the value 3. Skip either just closes, when
 * the "fromsetting" extra is true, or starts LetsopenActivity2, FirstActivity3 or HomeActivity5
 * according to the remote appscreennumber. A promo icon opens getHtu3Url() in a Custom Tab when
 * allowed, and each resume logs a screen-view event.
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
import app.statussaver.AdResultCallback;
import app.statussaver.MediaFiles;

public class Howtouse3_TextToolHeadActivity extends AppCompatActivity {
    public boolean fromSettings = false;




    public ImageView continueButton;
    public TextView previousText, skipText;
    /**
     * Set in onCreate to the newest instance, matching the static fields of the first two how-to
     * screens that Skip below uses to finish them.
     */
    public static Howtouse3_TextToolHeadActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives a best-effort white status bar with dark icons. Exceptions are dropped, so
        // setContentView still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }catch (Exception e){}
        setContentView(R.layout.activity_text_tool_head);
        previousText = findViewById(R.id.textPrevious);
        continueButton = findViewById(R.id.textContinue);
        skipText = findViewById(R.id.textSkip);
        instance = this;

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon1);
        // The icon keeps its click handler only if isFeatureDisabled() is false, getHtu3Url() is
        // non-null and non-empty, and a network is connected. Any failed check hides it with GONE,
        // so it takes no space.
        if (!MesgApplication.mInstance.isFeatureDisabled() && MesgApplication.mInstance.getAppDetails().getHtu3Url() != null && !TextUtils.isEmpty(MesgApplication.mInstance.getAppDetails().getHtu3Url()) && MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(Howtouse3_TextToolHeadActivity.this, MesgApplication.mInstance.getAppDetails().getHtu3Url());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }


        ///Intent//////////////////////////////////////////////////////////////////////////////////
        fromSettings = getIntent().getBooleanExtra("fromsetting", false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdHelper is given this activity and an AdResultCallback built from it and 3. The
                // next screen is left to that callback.
                AdHelper.getInstance().showInterstitial(Howtouse3_TextToolHeadActivity.this, new AdResultCallback(Howtouse3_TextToolHeadActivity.this, 3));
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With fromSettings false, the remote appscreennumber picks the next screen and
                // this one finishes. With fromSettings true, Skip only closes this screen.
                if (!fromSettings) {
                    MesgApplication mesgApplication = MesgApplication.mInstance;
                    if (mesgApplication != null && mesgApplication.getAppDetails() != null && mesgApplication.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(mesgApplication.getAppDetails().getAppscreennumber())) {
                        int appScreenNo = 0;
                        try {
                            // A parse failure keeps 0. For example, "3" opens LetsopenActivity2,
                            // "1" opens FirstActivity3, and "-1" or "x" opens HomeActivity5.
                            appScreenNo = Integer.valueOf(mesgApplication.getAppDetails().getAppscreennumber());
                        } catch (Exception e) {

                        }
                        if (appScreenNo >= 2) {
                            startActivity(new Intent(Howtouse3_TextToolHeadActivity.this, LetsopenActivity2.class));
                            Howtouse3_TextToolHeadActivity.this.finish();
                        } else if (appScreenNo >= 1) {
                            startActivity(new Intent(Howtouse3_TextToolHeadActivity.this, FirstActivity3.class));
                            Howtouse3_TextToolHeadActivity.this.finish();
                        } else {
                            startActivity(new Intent(Howtouse3_TextToolHeadActivity.this, HomeActivity5.class));
                            Howtouse3_TextToolHeadActivity.this.finish();
                        }
                    } else {
                        // Absent app details or an empty value also lead to HomeActivity5.
                        startActivity(new Intent(Howtouse3_TextToolHeadActivity.this, HomeActivity5.class));
                        Howtouse3_TextToolHeadActivity.this.finish();
                    }
                } else {
                    finish();
                }


                // Both earlier how-to screens are finished through their static instance fields,
                // whichever branch ran. Each attempt is wrapped separately, so a failure on one
                // does not stop the other.
                try {
                    if (Howtouse1_DirectChatHeadActivity.instance != null) {
                        ((Howtouse1_DirectChatHeadActivity) (Howtouse1_DirectChatHeadActivity.instance)).finish();

                    }
                } catch (Exception e) {

                }
                try {
                    if (Howtouse2_SaverHeadActivity.instance != null) {
                        ((Howtouse2_SaverHeadActivity) (Howtouse2_SaverHeadActivity.instance)).finish();

                    }
                } catch (Exception e) {

                }
            }
        });

        previousText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Records a SCREEN_VIEW event named "Howtouse 3 Activity" on each resume. Failures are
     * ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Howtouse 3 Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception e){}
    }
}
