/*
 * Holds app-wide ad and notification state. On creation it records itself as the shared instance,
 * opens the preferences file, starts the Google Mobile Ads and OneSignal SDKs, and creates the
 * app-open manager. Server app and ad details are stored in those preferences as JSON and reread
 * on every access, and the status checks below derive from that stored app detail. Interstitials
 * follow a cycle: loadAd fetches one, showBigAd shows it when the checks allow, and dismissal
 * clears it, starts the cool-down in resetCounter and loads the next. Static flags reachable
 * through Companion let other classes see whether an interstitial is showing.
 */
package com.cyvolor.directchatwatool.ApiAds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import com.cyvolor.directchatwatool.Model.DetailAds;
import com.cyvolor.directchatwatool.Model.DetailApp;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * ourInstance is set only in onCreate, so getInstance returns null before the application is
 * created. The app's Application, MesgApplication, extends it.
 */
public class MyAppClass extends Application {
    private static MyAppClass ourInstance;
    final String TAG = "TART_MyApp";
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;
    private AppOpenManager appOpenManager;
    /**
     * Starts true so the first interstitial may be shown without waiting; resetCounter clears it
     * and a delayed task sets it back.
     */
    private boolean isCounterSatisfied = true;
    /**
     * Fallback cool-down in seconds, used when the counter cannot be read from the app detail.
     */
    private final int delaySeconds = 30;

    /**
     * Mirrors the static fields and accessors below, so callers going through Companion reach the
     * same shared state.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final MyAppClass getInstance() {
            return getOurInstance();
        }

        public final void setBigShowingNow(boolean isShowing) {
            isBigShowingNow = isShowing;
        }

        public final boolean isBigShowingNow() {
            return isBigShowingNow;
        }

        public final int getFlagFetchBig1() {
            return flagFetchBig1;
        }

        public final void setFlagFetchBig1(int value) {
            flagFetchBig1 = value;
        }

        public final boolean isSplashFinissh() {
            return isSplashFinissh;
        }

        public final void setSplashFinissh(boolean value) {
            isSplashFinissh = value;
        }

        public final String getMyPREFERENCES() {
            return MyPREFERENCES;
        }

        public final String getSplashscreenname() {
            return splashscreenname;
        }

        public final MyAppClass getOurInstance() {
            return ourInstance;
        }

        public final void setOurInstance(MyAppClass instance) {
            ourInstance = instance;
        }
    }

    /**
     * Set true when an interstitial reports it is on screen. Set false when an interstitial is
     * dismissed, fails to show or fails to load, or when loadAd finds ads disabled.
     */
    public static boolean isBigShowingNow = false;
    /**
     * Counts showBigAd calls that found no loaded interstitial; it goes back to zero after a show
     * or after the second miss triggers a reload.
     */
    private static int flagFetchBig1 = 0;
    public static boolean isSplashFinissh = false;

    private static String MyPREFERENCES = "MyAdsPrefs";
    private static String splashscreenname = "SplashActivity";


    private static String PREF_APP_DETAILS = "app_details";
    private static String PREF_ADS_DETAILS = "ads_details";

    private static String ONESIGNAL_APP_ID = "";

    public static final MyAppClass getInstance() {
        return Companion.getInstance();
    }

    public static void setSplashFinissh(boolean value) {
        Companion.setSplashFinissh(value);
    }

    public static String getSplashscreenname() {
        return Companion.getSplashscreenname();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance works for code reached during the rest of
        // onCreate.
        ourInstance = this;

        MultiDex.install(this);

        // Preferences must be assigned before reInitializeOneSignal and initializeOpenAd run
        // below, because getAppDetail reads them through getPreferences.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Nothing to do once the ads SDK is ready
            }
        });

        reInitializeOneSignal();
        initializeOpenAd();
    }

    public final void reInitializeOneSignal() {

        // With a stored app detail, the OneSignal id comes from its banner URL field, and
        // String.valueOf turns a null field into the text "null". Without a detail, the static id
        // already held is passed to setAppId.
        if (getAppDetail() != null) {
            ONESIGNAL_APP_ID = String.valueOf(getAppDetail().getBannerurl());
            Log.e("TAGonesignalid", "reInitializeOneSignal: " + getAppDetail().getBannerurl());
        }

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

    }

    public final void initializeOpenAd() {
        this.appOpenManager = new AppOpenManager(this);
    }

    public final AppOpenManager getAppOpenManager() {
        return this.appOpenManager;
    }

    public final void setAppOpenManager(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public final void setAppDetail(DetailApp appDetail) {
        // Serializes the whole object with a fresh Gson and writes it through apply, which updates
        // the in-memory preferences at once, so a following getAppDetail sees the new value.
        this.getPreferences().edit().putString(PREF_APP_DETAILS, (new Gson()).toJson(appDetail)).apply();
    }

    public final void setAdsDetails(ArrayList<DetailAds> adsDetails) {
        this.getPreferences().edit().putString(PREF_ADS_DETAILS, (new Gson()).toJson(adsDetails)).apply();
    }

    public final DetailApp getAppDetail() {
        // Parses the stored JSON on every call, so each of the many getAppDetail calls in the
        // checks below rereads and deserializes the preference.
        return (DetailApp) (new Gson()).fromJson(this.getPreferences().getString(PREF_APP_DETAILS, ""),
                DetailApp.class);
    }


    public final ArrayList<DetailAds> getAdsDetails() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DetailAds objects rather than maps.
        Type type = (new TypeToken<ArrayList<DetailAds>>() {
        }).getType();
        Gson gson = (new Gson());
        String json = this.getPreferences().getString(PREF_ADS_DETAILS, "");
        return (ArrayList<DetailAds>) gson.fromJson(json, type);
    }

    public final void loadAd() {
        // Returns early, clearing any held ad and the showing flag, unless the app detail exists,
        // its interstitial id is non-empty and its ad status equals "1" ignoring case.
        if (getAppDetail() == null || getAppDetail().getAdmobinter() == null || TextUtils.isEmpty(getAppDetail().getAdmobinter()) || getAppDetail().getAdmobadstatus() == null || TextUtils.isEmpty(getAppDetail().getAdmobadstatus()) || !StringsKt.equals(getAppDetail().getAdmobadstatus(), "1", true)) {
            this.interstitialAd = null;
            isBigShowingNow = false;
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous; interstitialAd keeps its previous value until one of the
        // callbacks below runs.
        InterstitialAd.load(this, getAppDetail().getAdmobinter(), adRequest, new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(MyAppClass.this.TAG, loadAdError.getMessage());
                MyAppClass.this.interstitialAd = null;
                isBigShowingNow = false;
            }

            public void onAdLoaded(InterstitialAd ad) {
                MyAppClass.this.interstitialAd = ad;
                Log.i(MyAppClass.this.TAG, "onAdLoaded");
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        MyAppClass.this.interstitialAd = null;
                        isBigShowingNow = false;
                        // Dismissal starts the cool-down and immediately requests the next ad, so
                        // one can be loaded by the time the counter is satisfied again.
                        resetCounter();
                        loadAd();
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyAppClass.this.interstitialAd = null;
                        isBigShowingNow = false;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    public void onAdShowedFullScreenContent() {
                        isBigShowingNow = true;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    public final void showBigAd(Activity activity) {
        // isBigStatusNull is false only when interstitials are enabled and the cool-down has
        // passed; otherwise the call does nothing and flagFetchBig1 is left unchanged.
        if (!this.isBigStatusNull()) {
            if (this.interstitialAd != null) {
                if (this.interstitialAd != null) {
                    interstitialAd.show(activity);
                }
                flagFetchBig1 = 0;
            } else if (++flagFetchBig1 == 2) {
                // Retry loading after the second request without a ready ad
                flagFetchBig1 = 0;
                loadAd();
            }
        }

    }

    public final boolean isAppOpenStatusNull() {
        // Returns false only when the app detail exists, its ad status equals "1" ignoring case
        // and its admobnew value is non-empty; a missing detail or any other case returns true.
        if (!(getAppDetail() == null || getAppDetail().getAdstatus() == null || TextUtils.isEmpty(getAppDetail().getAdstatus()) || StringsKt.equals(getAppDetail().getAdstatus(), "", false)) && StringsKt.equals(getAppDetail().getAdstatus(), "1", true) && !(getAppDetail().getAdmobnew() == null || TextUtils.isEmpty(getAppDetail().getAdmobnew()))) {
            return false;
        }

        return true;
    }

    public final boolean isBigStatusNull() {
        // True means do not show. The result is false only when the ad status equals "1" ignoring
        // case, the interstitial id is non-empty and isCounterSatisfied is true, so right after a
        // dismissal it stays true until resetCounter's delay ends.
        if (!(getAppDetail() == null || getAppDetail().getAdmobadstatus() == null || TextUtils.isEmpty(getAppDetail().getAdmobadstatus()) || !StringsKt.equals(getAppDetail().getAdmobadstatus(), "1", true)) && !TextUtils.isEmpty(getAppDetail().getAdmobinter())) {
            return !isCounterSatisfied;
        }

        return true;
    }

    public final boolean isSmallStatusNull() {
        // Checks only the ad status: "1" in any letter case gives false, and a missing detail or a
        // null, empty or other status gives true.
        if (!(getAppDetail() != null && getAppDetail().getAdmobadstatus() != null && !TextUtils.isEmpty(getAppDetail().getAdmobadstatus())) || !StringsKt.equals(getAppDetail().getAdmobadstatus(), "1", true)) {
            return true;
        }

        return false;
    }

    public final boolean isCounterSatisfied() {
        return this.isCounterSatisfied;
    }

    public final void resetCounter() {
        // Cleared at once so isBigStatusNull blocks interstitials until the delayed task below
        // sets it back. Each call posts its own task, so a pending task from an earlier call can
        // end a later cool-down early.
        this.isCounterSatisfied = false;
        Handler handler = new Handler(Looper.getMainLooper());
        // Delay example: counter "15" gives 15000 ms, and no app detail, or a missing, empty or
        // non-numeric counter, gives 30 * 1000 = 30000 ms.
        long seconds = delaySeconds;
        try {
            if (getAppDetail() != null) {
                seconds = Integer.parseInt(getAppDetail().getCounter());
            }
        } catch (NumberFormatException ignored) {
        }
        handler.postDelayed((new Runnable() {
            public final void run() {
                MyAppClass.this.setCounterSatisfied(true);
            }
        }), (long) 1000 * seconds);
    }

    public final void setCounterSatisfied(boolean isCounterSatisfied) {
        this.isCounterSatisfied = isCounterSatisfied;
    }

    /**
     * Single-method callback for reacting when an ad is dismissed.
     */
    public interface AdCallBack {

        void onAdDismiss();
    }
}
