/*
 * Shows the start screen. Its Open image picks one of three ad callbacks from the remote
 * appscreennumber and, for level 3 or more, from storage permission, then shows an interstitial
 * with that callback. Back does not close the screen but opens ExitActivity27. A promo icon opens
 * getLetstartpageUrl() in a Custom Tab when remote settings allow, and each resume logs a
 * screen-view event.
 */
package com.cyvolor.directchatwatool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import app.statussaver.AdResultCallback;
import app.statussaver.DirectChatCallback;
import app.statussaver.FirstActivityCallback;
import app.statussaver.MediaFiles;

public class LetsopenActivity2 extends AppCompatActivity {

    /** The Open button's listener; FirstActivityCallback starts the next screen from its activity. */
    public abstract class StartClickListener implements View.OnClickListener {
        /**
         * Captures the enclosing activity. Inside the anonymous subclass below, this refers to the
         * listener, so callbacks given this receive the listener, whose field holds the activity.
         */
        public final LetsopenActivity2 outerActivity = LetsopenActivity2.this;
    }

    /**
     * Back is overridden without calling super, so this activity stays in the stack while
     * ExitActivity27 opens over it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity27.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }catch (Exception e){}
        setContentView(R.layout.activity_letsopen);
        ImageView ivStart = findViewById(R.id.clickToOpen);
        ivStart.setOnClickListener(new StartClickListener() {
            @Override
            public void onClick(View v) {
                MesgApplication mesgApplication = MesgApplication.mInstance;
                // Without usable app details, the level branch is skipped and
                // FirstActivityCallback gets 1.
                if (mesgApplication != null && mesgApplication.getAppDetails() != null && mesgApplication.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(mesgApplication.getAppDetails().getAppscreennumber())) {
                    int appScreenNo = 0;
                    try {
                        appScreenNo = Integer.valueOf(mesgApplication.getAppDetails().getAppscreennumber());
                    } catch (Exception e) {

                    }
                    // For example, "3" with both storage permissions granted uses
                    // FirstActivityCallback with 0. "3" with either permission denied uses
                    // AdResultCallback with 4. "2", "0" or a non-number uses DirectChatCallback
                    // with 5.
                    if (appScreenNo >= 3) {
                        // Storage read and write access are both needed
                        boolean hasStoragePermission = true;
                        // Below API 23 these permissions are granted at install time, so the flag
                        // stays true.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(LetsopenActivity2.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(LetsopenActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                hasStoragePermission = false;
                            }
                        }
                        if (hasStoragePermission) {
                            // Here this is the StartClickListener, not the activity, so the
                            // callback gets the listener and 0.
                            AdHelper.getInstance().showInterstitial(LetsopenActivity2.this, new FirstActivityCallback(this, 0));
                        } else {
                            AdHelper.getInstance().showInterstitial(LetsopenActivity2.this, new AdResultCallback(LetsopenActivity2.this, 4));
                        }
                    } else {
                        AdHelper.getInstance().showInterstitial(LetsopenActivity2.this, new DirectChatCallback(LetsopenActivity2.this, 5));
                    }
                } else {
                    AdHelper.getInstance().showInterstitial(LetsopenActivity2.this, new FirstActivityCallback(this, 1));
                }
            }
        });

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon1);
        // The icon is shown only when ads are enabled, getLetstartpageUrl() is non-empty and a
        // network is up. Otherwise it is GONE.
        if (!MesgApplication.mInstance.isFeatureDisabled() && MesgApplication.mInstance.getAppDetails().getLetstartpageUrl() != null && !TextUtils.isEmpty(MesgApplication.mInstance.getAppDetails().getLetstartpageUrl()) && MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(LetsopenActivity2.this, MesgApplication.mInstance.getAppDetails().getLetstartpageUrl());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }
    }
    /**
     * Logs a SCREEN_VIEW named "Lets Start Activity" on each resume. Errors are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Lets Start Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception e){}
    }
}
