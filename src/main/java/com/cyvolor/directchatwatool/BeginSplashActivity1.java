/*
 * Launch screen that either shows an offline dialog or starts two races at once: a remote-config
 * fetch and a 6-second countdown. When the fetch ends, checkAppDetails navigates right away,
 * unless the stored ad status is "1". In that case it leaves navigation to the countdown's end.
 * navigateToNextScreen cancels the shared static timer and, after 250 ms, opens one of several
 * activities based on special mode, an intro flag and the configured screen number. The lifecycle
 * callbacks pause, resume and cancel that same static timer.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import ads.AdHelper;
import app.main.ui.helpers.ViewHelper;
import timer.CountdownTimer;

public class BeginSplashActivity1 extends AppCompatActivity {

    /**
     * Rebuilt on each showNoInternetDialog call; navigation and a successful retry dismiss it.
     */
    public Dialog noInternetDialog;
    /**
     * Starts at creation time, so retry taps in the first 1200 ms of the activity's life are
     * ignored too.
     */
    public long lastRetryClickTime = System.currentTimeMillis();
    /**
     * Static flag set to true the first time ad status "1" is seen; nothing in this class resets
     * it.
     */
    public static boolean appDetailsChecked = false;
    public FirebaseRemoteConfig remoteConfig;


    /**
     * Static, so it is shared by every instance; each start, dialog or navigation cancels the one
     * that is running before it replaces or abandons it.
     */
    public static CountdownTimer splashTimer;
    /** Set on a launcher copy that finishes in onCreate because the app's task already runs. */
    public boolean closedAtStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent arriving when this is not the task root means the app's task is
        // already open, so this extra copy closes at once and leaves the running task alone.
        if (!this.isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction()!=null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                closedAtStart = true;
                finish();
                return;
            }
        }
        try {
            // Lets the window draw past the system bars; a failure here is ignored and the splash
            // still loads.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception ignored) { }

        setContentView(R.layout.activity_begin);

        LottieAnimationView lottieSplash = findViewById(R.id.lottieSplash);

        // Without a connection neither the fetch nor the timer starts; only the dialog's retry
        // button can start them later.
        if (isNetworkAvailable()) {
            fetchRemoteConfig();
            startSplashTimer();
        } else {
            showNoInternetDialog();
        }


    }

    @Override
    public void onDestroy() {

        // The static timer would otherwise keep running and fire onFinish for a destroyed
        // activity. A copy that closed at once leaves it to the splash that started it.
        try {
            if (splashTimer != null && !closedAtStart) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * Pausing keeps the countdown from finishing, and navigating, while the splash is in the
     * background; onResume continues it.
     */
    @Override
    public void onPause() {
        try {
            if (splashTimer != null) {
                splashTimer.pause();
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (splashTimer != null) {
                splashTimer.resume();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Counts a connecting network as available; any exception, such as a missing service, counts
     * as offline.
     */
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Ad status "1" (any letter case) only records the ad level and sets the flag, leaving
     * navigation to the timer's onFinish. A null record, a missing status, any other value such as
     * "0", or an exception navigates at once.
     */
    public final void checkAppDetails() {
        try {
            MessagePojoApp appDetails = MesgApplication.instance.getAppDetails();
            if(appDetails!=null && appDetails.getAdstatus()!=null && !TextUtils.isEmpty(appDetails.getAdstatus()) && appDetails.getAdstatus().equalsIgnoreCase("1")) {
                AdHelper.maxLevel = MesgApplication.getMaxLevel();
                if(!appDetailsChecked){
                    appDetailsChecked=true;
                }
            }else{
                navigateToNextScreen();
            }
        } catch (Exception ignored) {
            navigateToNextScreen();
        }
    }

    /**
     * Ads are initialized before the fetch. Every outcome (success, failed completion, cancel,
     * failure or a setup exception) ends in checkAppDetails, so the splash never waits on the
     * fetch past the 30-second fetch timeout.
     */
    public void fetchRemoteConfig() {
        try {
            AdHelper.initialize();
            this.remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.setFetchTimeoutInSeconds(30L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(settings);

            // Registered with the activity, so the completion listener is tied to this activity's
            // lifecycle.
            remoteConfig.fetchAndActivate().addOnCompleteListener(BeginSplashActivity1.this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        // Only a successful fetch rewrites "app_details"; if parsing or saving
                        // throws, the earlier saved value stays and checkAppDetails still runs.
                        try {
                            String appDetailJson = remoteConfig.getString("appdetail");
                            MessagePojoApp appDetailObj = new Gson().fromJson(appDetailJson, MessagePojoApp.class);
                            MesgApplication.prefs.edit().putString("app_details", new Gson().toJson(appDetailObj)).apply();
                        } catch (Exception ignored) {
                        }

                        checkAppDetails();
                    } else {
                        checkAppDetails();
                    }
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    checkAppDetails();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    checkAppDetails();
                }
            });
        } catch (Exception e) {
            checkAppDetails();
        }
    }


    /**
     * Cancelling the timer first stops its onFinish from starting a second navigation once this
     * one is posted.
     */
    public void navigateToNextScreen(){
        try {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {

        }
        // The Handler binds to the calling thread's looper, and the 250 ms delay gives a dismissed
        // dialog time to close before the next activity starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A failed fetch reports both to the completion and the failure listener, so this
                // can be posted twice; the first run finishes the splash and the second does nothing.
                if (isFinishing()) {
                    return;
                }
                // In special mode, a user who has not seen the intro ("isIntro1Check" still false)
                // goes to the how-to screen first; all others get the screen-number routing.
                if(MesgApplication.isSpecialMode()){
                    SharedPreferences prefs = getSharedPreferences("GgB_Pref", Context.MODE_MULTI_PROCESS);
                    boolean isFirstRUN = prefs.getBoolean("isIntro1Check", false);
                    if (isFirstRUN) {
                        int appScreenNo = 0;
                        MesgApplication application = MesgApplication.instance;
                        if (application != null && application.getAppDetails() != null && application.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(application.getAppDetails().getAppscreennumber())) {
                            try {
                                // A non-numeric value keeps 0. Examples: "2" or "7" open
                                // LetsopenActivity2, "1" opens FirstActivity3, and "0", "-3" or
                                // "abc" open HomeActivity5.
                                appScreenNo = Integer.valueOf(application.getAppDetails().getAppscreennumber());
                            } catch (Exception ignore) {
                            }
                            if (appScreenNo >= 2) {
                                Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, LetsopenActivity2.class);
                                startActivity(filemngexplorerIntent);
                                finish();
                            } else if (appScreenNo >= 1) {
                                Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, FirstActivity3.class);
                                startActivity(filemngexplorerIntent);
                                finish();
                            } else {
                                Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, HomeActivity5.class);
                                startActivity(filemngexplorerIntent);
                                finish();
                            }
                        } else {
                            Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, HomeActivity5.class);
                            startActivity(filemngexplorerIntent);
                            finish();
                        }
                    } else {
                        Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, Howtouse1_DirectChatHeadActivity.class);
                        startActivity(filemngexplorerIntent);
                        finish();
                    }
                }else {
                    // Outside special mode there is no intro check; the screen number alone picks
                    // the target, and a missing or empty number means HomeActivity5.
                    int appScreenNo = 0;
                    MesgApplication application = MesgApplication.instance;
                    if (application != null && application.getAppDetails() != null && application.getAppDetails().getAppscreennumber() != null && !TextUtils.isEmpty(application.getAppDetails().getAppscreennumber())) {
                        try {
                            appScreenNo = Integer.valueOf(application.getAppDetails().getAppscreennumber());
                        } catch (Exception ignore) {
                        }
                        if (appScreenNo >= 2) {
                            Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, LetsopenActivity2.class);
                            startActivity(filemngexplorerIntent);
                            finish();
                        } else if (appScreenNo >= 1) {
                            Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, FirstActivity3.class);
                            startActivity(filemngexplorerIntent);
                            finish();
                        } else {
                            Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, HomeActivity5.class);
                            startActivity(filemngexplorerIntent);
                            finish();
                        }
                    } else {
                        Intent filemngexplorerIntent = new Intent(BeginSplashActivity1.this, HomeActivity5.class);
                        startActivity(filemngexplorerIntent);
                        finish();
                    }
                }
            }
        }, 250L);
    }
    /**
     * Cancels the shared timer so its onFinish cannot navigate while the user is offline; the
     * dialog cannot be cancelled, so only its two buttons close it.
     */
    public void showNoInternetDialog() {
        noInternetDialog = new Dialog(BeginSplashActivity1.this);
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.dialog_connectivity);
        noInternetDialog.setCancelable(false);
        Window window = noInternetDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = ViewHelper.setBackgroundColor(0, noInternetDialog.getWindow(), window);
        wlp.gravity = Gravity.CENTER;
        ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82F, wlp);
        TextView btnOK = noInternetDialog.findViewById(R.id.btnQuitapp);
        TextView btnRetry = noInternetDialog.findViewById(R.id.btnRetryNow);
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noInternetDialog.dismiss();
                // Closes this activity and any below it in the task that share its affinity, which
                // quits the app's screens.
                finishAffinity();
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // Example: taps at 10,000 and 10,800 ms; the second is ignored (800 < 1200). A tap
                // at 11,300 is accepted, because only accepted taps move the reference time.
                if (currentTime - lastRetryClickTime < 1200) {
                    return;
                }
                lastRetryClickTime = currentTime;
                try {
                    if (splashTimer != null) {
                        splashTimer.pause();
                        splashTimer.cancel();
                    }
                } catch (Exception ignored) {
                }
                // A connection found on retry repeats the onCreate start sequence; otherwise the
                // dialog stays open and a toast explains why.
                if (isNetworkAvailable()) {
                    dismissDialog();
                    fetchRemoteConfig();
                    startSplashTimer();
                } else {
                    Toast.makeText(BeginSplashActivity1.this, "Check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // A dialog shown for a finishing activity would have no valid window, so the show is
            // skipped then.
            if (!isFinishing()) {
                noInternetDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    private void dismissDialog() {
        try {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen.
    }

    /**
     * Cancels any timer left from an earlier start, then builds a 6000 ms countdown with 1000 ms
     * ticks and primes it by hand under the timer's lock.
     */
    public void startSplashTimer() {
        try {
            if (splashTimer != null) {
                splashTimer.pause();
                splashTimer.cancel();
            }
        } catch (Exception ignored) {

        }
        long appStartTimeLimit = 6000;
        long interval = 1000;
        splashTimer = new CountdownTimer(appStartTimeLimit, interval, true) {
            @Override
            public void onFinish() {
                // The network is checked again at the end. Offline, any dialog still showing is
                // closed and a fresh one is shown, which again cancels the timer.
                if (isNetworkAvailable()) {
                    navigateToNextScreen();
                } else {
                    try {
                        if (noInternetDialog != null && noInternetDialog.isShowing()) {
                            noInternetDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    showNoInternetDialog();
                }
            }
        };
        CountdownTimer timer = splashTimer;
        synchronized (timer) {
            long totalMillis = timer.totalMillis;
            // A limit of 0 or less finishes at once; otherwise the remaining time is set to the
            // full limit, 6000 ms here.
            if (totalMillis <= 0L) {
                timer.onFinish();
            } else {
                timer.remainingMillis = totalMillis;
            }
            // The countdown runs only if the timer's startImmediately flag is set; otherwise
            // remainingMillis is left set until something calls resume.
            if (timer.startImmediately) {
                timer.resume();
            }
        }
    }
}
