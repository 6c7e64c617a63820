/*
 * Serves as a menu for the text tools: each of four tiles shows an interstitial through AdHelper
 * and hands it an action object built with a number. Two promo icons appear only when features are
 * enabled, their URL is set and a network is available, and a tap opens that URL in a custom tab.
 * A native banner is requested on every creation, without the once-only flag used by the status
 * screen.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import actions.LaunchAction;
import ads.AdHelper;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;
import app.statussaver.NativeBannerLoader;
import utils.NavigationAction;
import utils.ScreenLaunchAction;

public class TextToolsActivity7 extends AppCompatActivity {
    public RelativeLayout repeaterTab, fontsTab, decorationTab, quotesTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failures while styling the status bar are ignored, so the layout still loads.
        try {
            // white status bar with dark icons
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {

        }
        setContentView(R.layout.activity_text_tools);
        ((ImageView) this.findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView imgCreativeIcon = this.findViewById(R.id.imgCreativeIcon);
        // All three conditions must hold to keep the big icon visible: features enabled, a
        // non-empty URL and network access; if any one fails, the icon is hidden.
        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getTexttoolBigUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getTexttoolBigUrl())) {
                imgCreativeIcon.setVisibility(View.GONE);
            } else if (!MediaFiles.isNetworkConnected(this)) {
                imgCreativeIcon.setVisibility(View.GONE);
            } else {
                // The image is a bundled drawable; the configured URL only serves as the click
                // target and is read again on each tap.
                Glide.with(this)
                        .load(R.drawable.quiz_icon1)
                        .into(imgCreativeIcon);

                imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MesgApplication.openCustomTab(TextToolsActivity7.this, MesgApplication.instance.getAppDetails().getTexttoolBigUrl());
                    }
                });
            }
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }

        ImageView imgCreativeIcon1 = this.findViewById(R.id.imgCreativeIcon1);
        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getTexttoolSmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getTexttoolSmallUrl())) {
                imgCreativeIcon1.setVisibility(View.GONE);
            } else if (!MediaFiles.isNetworkConnected(this)) {
                imgCreativeIcon1.setVisibility(View.GONE);
            } else {
                // The small icon keeps its layout image and only gets the click handler.
                imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MesgApplication.openCustomTab(TextToolsActivity7.this, MesgApplication.instance.getAppDetails().getTexttoolSmallUrl());
                    }
                });
            }
        } else {
            imgCreativeIcon1.setVisibility(View.GONE);
        }

        repeaterTab = this.findViewById(R.id.rlTRepeater);
        fontsTab = this.findViewById(R.id.rlFFonts);
        decorationTab = this.findViewById(R.id.rlTDecoration);
        quotesTab = this.findViewById(R.id.rlTQuotes);


        // Runs on every creation with no flag check, so recreating this screen requests the banner
        // again.
        NativeBannerLoader.loadNativeBanner(this,
                (RelativeLayout) findViewById(R.id.relviewFasBanner),
                (FrameLayout) findViewById(R.id.frameviewFasSmall));

        // each tab shows an ad first, then runs its action
        repeaterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeater and quotes both use NavigationAction, with 6 and 7; fonts uses
                // LaunchAction and decoration uses ScreenLaunchAction, each with its own number.
                AdHelper.getInstance().showInterstitial(TextToolsActivity7.this, new NavigationAction(TextToolsActivity7.this, 6));
            }
        });

        fontsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance().showInterstitial(TextToolsActivity7.this, new LaunchAction(TextToolsActivity7.this, 6));
            }
        });
        decorationTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance().showInterstitial(TextToolsActivity7.this, new ScreenLaunchAction(TextToolsActivity7.this, 8));
            }
        });

        quotesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance().showInterstitial(TextToolsActivity7.this, new NavigationAction(TextToolsActivity7.this, 7));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not just the first; any analytics error is ignored.
        try {
            Bundle mFirebaseAnalyticsBundle = new Bundle();
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "TextTool ButtonActivity");
            mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    mFirebaseAnalyticsBundle);
        } catch (Exception e) {
        }
    }
}
