/*
 * Shows the fourth how-to screen, which has no Skip. Continue runs an interstitial through
 * AdHelper with a DirectChatCallback made from this activity and 4, and Previous just finishes.
 * Two promo icons, fed by getHtu4BigUrl() and getHtu4SmallUrl(), open their URLs in a Custom Tab
 * when remote settings allow. Each resume logs a screen-view event.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import app.statussaver.DirectChatCallback;
import app.statussaver.MediaFiles;

public class Howtouse4_ProfileHeadActivity extends AppCompatActivity {
    public boolean fromSettings = false;
    public ImageView continueButton;
    public TextView previousText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Best-effort white status bar with dark icons. On API 23 and up the theme-aware getColor
        // is used, and any exception is dropped before the layout is set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }catch (Exception e){}
        setContentView(R.layout.activity_profile_head);
        previousText = findViewById(R.id.textPrevious);

        // The first promo icon depends on getHtu4BigUrl() and the second on
        // getHtu4SmallUrl(). Each is hidden on its own when its URL is missing.
        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        if (!MesgApplication.mInstance.isFeatureDisabled() && MesgApplication.mInstance.getAppDetails().getHtu4BigUrl() != null && !TextUtils.isEmpty(MesgApplication.mInstance.getAppDetails().getHtu4BigUrl()) && MediaFiles.isNetworkConnected(this)) {
            // Glide loads the drawable into the big icon only on this branch. The small icon keeps
            // whatever its layout sets.
            Glide.with(this).load(R.drawable.game_icon9).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(Howtouse4_ProfileHeadActivity.this, MesgApplication.mInstance.getAppDetails().getHtu4BigUrl());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }


        ImageView imgCreativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // Applies the same four checks as above, using the small URL. isFeatureDisabled() and
        // getAppDetails() are called again here, and each call re-parses the stored settings.
        if (!MesgApplication.mInstance.isFeatureDisabled() && MesgApplication.mInstance.getAppDetails().getHtu4SmallUrl() != null && !TextUtils.isEmpty(MesgApplication.mInstance.getAppDetails().getHtu4SmallUrl()) && MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(Howtouse4_ProfileHeadActivity.this, MesgApplication.mInstance.getAppDetails().getHtu4SmallUrl());
                }
            });
        } else {
            imgCreativeIcon1.setVisibility(View.GONE);
        }


        continueButton = findViewById(R.id.textContinue);
        ///Intent//////////////////////////////////////////////////////////////////////////////////
        fromSettings = getIntent().getBooleanExtra("fromsetting", false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives this activity and 4. Where the user goes next is decided
                // inside it.
                AdHelper.getInstance().showInterstitial(Howtouse4_ProfileHeadActivity.this, new DirectChatCallback(Howtouse4_ProfileHeadActivity.this, 4));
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
     * Logs a SCREEN_VIEW named "Howtouse 4 Activity" each time the screen resumes. Analytics
     * errors are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Howtouse 4 Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception e){}
    }
}
