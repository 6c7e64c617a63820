/*
 * Gates navigation behind Facebook interstitials. Screens get the singleton and call showAd, show
 * or showInterstitial, which all take the same path, with a callback; they continue inside that
 * callback. A static counter shared by every screen paces the ads. The app details held by
 * MesgApplication decide whether ads run at all.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvolor.directchatwatool.MesgApplication;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The ad gate in front of most screens. With ads on (adstatus "1") and an interstitial placement
 * (fbinter) set, every maxLevel-th request shows a Facebook interstitial; the callback always runs,
 * after the ad is closed, or at once when no ad is shown or it fails to load.
 */
public class AdHelper {
    /**
     * Pacing period: with 3, the third, sixth and ninth counted requests try an ad.
     */
    public static int maxLevel = 3;
    /** Requests since the last interstitial was tried. */
    public static int requestCount = 0;
    private static AdHelper instance;

    public interface AdCallback {
        void onResult(String result);
    }

    /** Starts pacing afresh: the first interstitial comes after maxLevel requests. */
    public static void initialize() {
        requestCount = 0;
    }

    /**
     * Creates the one shared instance on first use; synchronized so two threads can't each make
     * one.
     */
    public static synchronized AdHelper getInstance() {
        if (instance == null) instance = new AdHelper();
        return instance;
    }

    public void showAd(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void show(Activity activity, AdCallback callback) {
        showInterstitial(activity, callback);
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        MessagePojoApp details = MesgApplication.instance == null ? null : MesgApplication.instance.getAppDetails();
        // Conditions run left to right, so requestCount only grows while ads are on and a
        // placement is set. With maxLevel 3 and count 0, the first call makes 1 and is skipped,
        // the second makes 2 and is skipped, and the third makes 3, which is not below 3, so an ad
        // loads.
        if (details == null || !"1".equals(details.getAdstatus()) || TextUtils.isEmpty(details.getFbinter())
                || ++requestCount < maxLevel) {
            callback.onResult("skipped");
            return;
        }
        // Reset before loading, so a failed load still starts a fresh cycle of maxLevel requests.
        requestCount = 0;
        InterstitialAd interstitialAd = new InterstitialAd(activity, details.getFbinter());
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // If the screen is closing or show() returns false, no dismiss event will follow,
                // so the callback runs here instead.
                if (activity.isFinishing() || !interstitialAd.show()) callback.onResult("not shown");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callback.onResult("failed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.onResult("closed");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
