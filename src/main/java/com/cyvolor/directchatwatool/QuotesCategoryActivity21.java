/*
 * Quote category picker. It shows two promotional icons, each visible only when the feature is
 * enabled, its own URL is non-empty and the network is up. A click opens that URL through
 * MesgApplication.openCustomTab. The first six category images are filled from drawables in
 * onCreate. Each clickCategoryN method passes its number (1 to 10) to openCategory. openCategory
 * shows an interstitial and hands the number to DownloadVideoPermissionCallback, so any navigation
 * happens through that callback rather than here.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.statussaver.MediaFiles;

import com.google.firebase.analytics.FirebaseAnalytics;

import callbacks.DownloadVideoPermissionCallback;
import ads.AdHelper;

public class QuotesCategoryActivity21 extends AppCompatActivity {

    public ImageView quoteOne, quoteTwo, quoteThree, quoteFour, quoteFive, quoteSix;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_category);
        // Delegates to onBackPressed so the on-screen back arrow behaves the same as the system
        // back key.
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuotesCategoryActivity21.this.onBackPressed();
            }
        });

        ImageView ivFromCloud = this.findViewById(R.id.imgCreativeIcon);

        // Same four-way hide rule as the small icon below, but checked against the big-icon URL.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getQuotescatBigUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getQuotescatBigUrl())) || !MediaFiles.isNetworkConnected(this)) {
            ivFromCloud.setVisibility(View.GONE);
        } else {
            // Glide loads the bundled drawable only in the visible branch, so hidden icons never
            // load an image.
            com.bumptech.glide.Glide.with(this).load(R.drawable.quiz_icon1).into(ivFromCloud);
            ivFromCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(QuotesCategoryActivity21.this, MesgApplication.instance.getAppDetails().getQuotescatBigUrl());
                }
            });
        }

        ImageView imgCreatedByIcon = findViewById(R.id.imgCreativeIcon1);
        // The small icon keeps its layout image; only its visibility and click target depend on
        // the small-icon URL.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getQuotescatSmallUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getQuotescatSmallUrl())) || !MediaFiles.isNetworkConnected(this)) {
            imgCreatedByIcon.setVisibility(View.GONE);
        } else {
            imgCreatedByIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(QuotesCategoryActivity21.this, MesgApplication.instance.getAppDetails().getQuotescatSmallUrl());
                }
            });
        }

        quoteOne = findViewById(R.id.quotesfirst);
        quoteTwo = findViewById(R.id.secQuote);
        quoteThree = findViewById(R.id.quotes3);
        quoteFour = findViewById(R.id.quotes4);
        quoteFive = findViewById(R.id.fiveQuote);
        quoteSix = findViewById(R.id.quote6);

        ImageView imgSeven = findViewById(R.id.sevenNumQuote);
        ImageView imgEight = findViewById(R.id.eightsQuote);
        ImageView imgNine = findViewById(R.id.que9);

        // Category art is assigned in code for the six fields; the image for each ID must match
        // the number its click method sends.
        quoteThree.setImageResource(R.drawable.qs_category3);
        quoteFour.setImageResource(R.drawable.qs_category4);
        quoteFive.setImageResource(R.drawable.qs_category5);
        quoteSix.setImageResource(R.drawable.qs_category6);
        quoteOne.setImageResource(R.drawable.qs_category1);
        quoteTwo.setImageResource(R.drawable.qs_category2);


    }

    /**
     * Takes a View parameter so it can be called straight from a click; it only forwards the fixed
     * number 1.
     */
    public void clickCategory1(View view) {
        openCategory(1);
    }

    public void clickCategory2(View view) {
        openCategory(2);
    }

    public void clickCategory3(View view) {
        openCategory(3);
    }

    public void clickCategory4(View view) {
        openCategory(4);
    }

    public void clickCategory5(View view) {
        openCategory(5);
    }

    public void clickCategory6(View view) {
        openCategory(6);
    }


    public void clickCategory7(View view) {
        openCategory(7);
    }

    public void clickCategory8(View view) {
        openCategory(8);
    }

    public void clickCategory9(View view) {
        openCategory(9);
    }

    public void clickCategory10(View view) {
        openCategory(10);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle params = new Bundle();
            // Logged on every resume, so returning from a category or an ad counts as a fresh
            // screen view.
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Quotes Main Activity");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {
        }
    }

    /**
     * The chosen number rides along in the callback together with the constant 1. For example,
     * clickCategory7 ends up as DownloadVideoPermissionCallback(this, 7, 1) being passed to
     * showInterstitial.
     */
    public void openCategory(int type) {
        AdHelper.getInstance().showInterstitial(QuotesCategoryActivity21.this, new DownloadVideoPermissionCallback(QuotesCategoryActivity21.this, type, 1));
    }
}
