/*
 * Settings menu with share, rate, privacy and how-to rows, a fixed version label, and two
 * promotional icons that follow the same feature, URL and network rule as other screens. Share,
 * rate and privacy share one lastClickTime guard. Any tap on one of them within 2000 ms of a
 * previous accepted tap on any of the three is ignored. How-to has no guard and goes through an
 * interstitial with InterstitialCallback and 5. Launch failures become a short toast or are
 * silently dropped.
 */
package com.cyvolor.directchatwatool;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.statussaver.MediaFiles;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import callbacks.InterstitialCallback;

public class SettingMenuActivity25 extends AppCompatActivity {

    public ConstraintLayout shareLayout, rateLayout, privacyLayout, howtoLayout;
    /**
     * Shared by the share, rate and privacy listeners. Starting at 0 means the first tap always
     * passes, since the current time in milliseconds is far above 2000.
     */
    public long lastClickTime = 0;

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
        setContentView(R.layout.activity_setting_menu);

        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingMenuActivity25.this.onBackPressed();
            }
        });

        ImageView ivFromCloud = this.findViewById(R.id.imgCreativeIcon);

        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getSettingpageBigUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getSettingpageBigUrl())) || !MediaFiles.isNetworkConnected(this)) {
            ivFromCloud.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.drawable.game_icon2).into(ivFromCloud);
            ivFromCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(SettingMenuActivity25.this, MesgApplication.instance.getAppDetails().getSettingpageBigUrl());
                }
            });
        }

        ImageView imgCreatedByIcon = findViewById(R.id.imgCreativeIcon1);
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getSettingpageSmallUrl() == null || TextUtils.isEmpty((MesgApplication.instance.getAppDetails().getSettingpageSmallUrl())) || !MediaFiles.isNetworkConnected(this)) {
            imgCreatedByIcon.setVisibility(View.GONE);
        } else {
            imgCreatedByIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(SettingMenuActivity25.this, MesgApplication.instance.getAppDetails().getSettingpageSmallUrl());
                }
            });
        }

        shareLayout = findViewById(R.id.shareMenu);
        rateLayout = findViewById(R.id.rateMenu);
        privacyLayout = findViewById(R.id.privacyMenu);
        howtoLayout = findViewById(R.id.howtoMenu);

        ((TextView) findViewById(R.id.infoTextVersion)).setText("v18.0");

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // Example: an accepted share tap at time t followed by a rate tap at t+1500 gives
                // 1500 < 2000, so rate is ignored. A tap at t+2000 gives exactly 2000 and passes.
                if (currentTime - lastClickTime < 2000) {
                    return;
                }
                // The timestamp is updated before the launch is attempted, so even a launch that
                // fails blocks the other two rows for two seconds.
                lastClickTime = currentTime;
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                    // The shared text is a recommendation line followed by the store listing link
                    // built from this app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    // Wrapping in a chooser makes the system show the app picker every time, even
                    // if the user has set a default.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        howtoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not throttled, so repeated taps each call showInterstitial.
                AdHelper.getInstance().showInterstitial(SettingMenuActivity25.this, new InterstitialCallback(SettingMenuActivity25.this, 5));
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = currentTime;
                try {
                    // Uses the store's web listing link, so any handler for that web link can open
                    // it.
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse(link));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SettingMenuActivity25.this, "Unable to find app", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = currentTime;
                try {
                    // Missing app details and a missing privacy URL both end in the same "Unable
                    // to open" toast.
                    if (MesgApplication.instance.getAppDetails() != null) {
                        // trim makes a URL of only spaces count as empty.
                        if (MesgApplication.instance.getAppDetails().getPrivacy() == null || MesgApplication.instance.getAppDetails().getPrivacy().trim().isEmpty()) {
                            Toast.makeText(SettingMenuActivity25.this, "Unable to open", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MesgApplication.instance.getAppDetails().getPrivacy()));
                            // NEW_TASK starts the browser in its own task, apart from this
                            // activity's stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Prefer Chrome, fall back to any browser
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // Clearing the package lets the system pick any app that handles
                                // the URL. If this second launch also fails, the outer catch shows
                                // the toast.
                                intent.setPackage(null);
                                startActivity(intent);
                            }
                        }
                    } else {
                        Toast.makeText(SettingMenuActivity25.this, "Unable to open", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SettingMenuActivity25.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle params = new Bundle();
            // Uses the same screen-view event shape as the other screens, differing only in the
            // fixed name.
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Setting Activity");
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {
        }
    }
}
