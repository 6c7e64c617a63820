/*
 * Runs the start screen: a main tile that goes through an interstitial ad, an optional promo icon
 * that opens a configured start-page URL, and share, privacy and rate icons that launch other apps
 * by intent. Most choices read the app-wide details from MesgApplication.instance at the moment
 * they are needed. The three icon handlers share lastClickTime, so a tap on any one of them blocks
 * all three for two seconds. Each resume logs a screen-view event to Firebase Analytics.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import app.statussaver.AdResultCallback;
import app.statussaver.MediaFiles;

public class FirstActivity3 extends AppCompatActivity {


    // Time of the last handled click, used to ignore repeated taps within two seconds
    public long lastClickTime = 0L;

    /**
     * When the app details hold a non-empty screen number equal to "1" (ignoring case), back opens
     * ExitActivity27 without finishing this activity, and any other non-empty value just finishes.
     * Missing details or an empty number also lead to the exit screen, so that is the default
     * path.
     */
    @Override
    public void onBackPressed() {

        if (MesgApplication.instance.getAppDetails() != null && MesgApplication.instance.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getAppscreennumber())) {
            if (MesgApplication.instance.getAppDetails().getAppscreennumber().equalsIgnoreCase("" + 1)) {
                startActivity(new Intent(FirstActivity3.this, ExitActivity27.class));
            } else {
                finish();
            }
        } else {
            startActivity(new Intent(FirstActivity3.this, ExitActivity27.class));
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The getColor overload that takes a Theme exists from API 23 (M), so older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            // Asks for dark status-bar icons so they stay visible on the white bar. Any failure in
            // this block is swallowed so the layout below is still set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_first);


        findViewById(R.id.relFirst).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and the value 1 go to AdResultCallback, which receives the outcome
                // of the interstitial. What happens after the ad is decided there, not here.
                AdHelper.getInstance().showInterstitial(FirstActivity3.this, new AdResultCallback(FirstActivity3.this, 1));
            }
        });


        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon1);
        // The icon is clickable only when the feature is enabled, a start-page URL is set and the
        // network is up when the screen is created. In every other case it becomes INVISIBLE,
        // which hides it but keeps its space in the layout.
        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getStartpageUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getStartpageUrl())) {
                if (MediaFiles.isNetworkConnected(FirstActivity3.this))
                    imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read again at click time, so it reflects the app details
                            // as they are at that moment.
                            MesgApplication.openCustomTab(FirstActivity3.this, MesgApplication.instance.getAppDetails().getStartpageUrl());
                        }
                    });
                else
                    imgCreativeIcon.setVisibility(View.INVISIBLE);
            } else {
                imgCreativeIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            imgCreativeIcon.setVisibility(View.INVISIBLE);
        }

        ImageView imgRate = findViewById(R.id.viewRate);
        ImageView imgPrivacy = findViewById(R.id.viewPrivacy);
        ImageView imgShare = findViewById(R.id.viewShare);



        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a share tap at 10000 ms sets lastClickTime. A privacy tap at 11500 ms
                // gives 1500 < 2000 and is dropped, while one at 12000 ms gives 2000 and is
                // handled. Because lastClickTime starts at 0, the first tap always passes.
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 2000) {
                    return;
                }

                lastClickTime = now;

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser lets the user pick the target app. Any exception while building
                    // or starting it is ignored silently.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        imgPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long now = System.currentTimeMillis();
                if (now - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = now;

                try {

                    if (MesgApplication.instance.getAppDetails() != null) {
                        // A blank or whitespace-only policy string counts as missing and gives the
                        // same toast as absent details.
                        if (MesgApplication.instance.getAppDetails().getPrivacy() != null && !MesgApplication.instance.getAppDetails().getPrivacy().trim().isEmpty()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MesgApplication.instance.getAppDetails().getPrivacy()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Chrome is tried first. If it is not installed, the package
                            // restriction is cleared and any app that handles the view intent is
                            // used. If none exists, the second start throws and the outer catch
                            // shows the toast.
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // Chrome not available, let any browser handle it
                                intent.setPackage(null);
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(FirstActivity3.this, "Unable to open", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FirstActivity3.this, "Unable to open", Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    Toast.makeText(FirstActivity3.this, "Unable to open", Toast.LENGTH_SHORT).show();
                }
            }
        });
        imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = now;
                try {
                    final String appPackageName = getPackageName();
                    String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse(url));
                    // The https listing URL goes to whichever app resolves it. With none
                    // available, the ActivityNotFoundException branch shows a toast, and other
                    // exceptions are dropped.
                    startActivity(playStoreIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(FirstActivity3.this, " unable to find app", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Bundle bundle = new Bundle();
            // This runs on every resume, including returns from the ad, share or browser screens,
            // so one visit can log several screen-view events. Errors from analytics are ignored.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Start Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(FirstActivity3.this);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e) {
        }
    }
}
