/*
 * Holds process-wide state: static references to this application, the "MyAdsPrefs" preferences,
 * and readers for the remote settings stored there as JSON. getAppDetails() parses the
 * "app_details" string on every call, and isFeatureDisabled(), getMaxLevel() and isSpecialMode()
 * derive a flag or a number from it, with fixed fallbacks. openCustomTab() opens a URL as a Custom
 * Tab intent. onCreate must run before these readers because it sets the instances and prefs. It
 * also enables StrictMode detection, registers lifecycle observers whose callbacks take no action,
 * and initializes Audience Network.
 */
package com.cyvolor.directchatwatool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;

import com.facebook.ads.AudienceNetworkAds;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;
import com.google.gson.Gson;

public class MesgApplication extends MyAppClass implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate. getAppDetails() reads it; if it is still null, the lookup throws and null
     * is returned.
     */
    public static SharedPreferences prefs;
    public static MesgApplication mInstance;
    /**
     * Set alongside mInstance to the same object.
     */
    public static MesgApplication instance;

    /**
     * Returns the counter from the app details as an int. It returns 3 when mInstance or the
     * details are null, or when the counter is empty or not a number. For example, "5" gives 5 and
     * "x" gives 3.
     */
    public static int getMaxLevel() {
        int maxLevel = 3;
        try {
            MessagePojoApp appDetails = mInstance.getAppDetails();
            if (appDetails != null && appDetails.getCounter() != null && !TextUtils.isEmpty(appDetails.getCounter())) {
                maxLevel = Integer.valueOf(appDetails.getCounter());
            }
        } catch (Exception e) {

        }
        return maxLevel;
    }

    /**
     * Returns true only when splashtour parses to 1. The default 2 and any unparsable value give
     * false, while "1" or "01" give true.
     */
    public static boolean isSpecialMode() {
        int splashTour = 2;
        try {
            MessagePojoApp appDetails = mInstance.getAppDetails();
            if (appDetails != null && appDetails.getSplashtour() != null && !TextUtils.isEmpty(appDetails.getSplashtour())) {
                splashTour = Integer.valueOf(appDetails.getSplashtour());
            }
        } catch (Exception e) {

        }
        return splashTour == 1;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex right after the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Returns false only when adstatus equals "1", ignoring case. Missing details, a null or empty
     * adstatus, or any other value count as disabled. Each check calls getAppDetails() again, so
     * the JSON is parsed up to four times.
     */
    public boolean isFeatureDisabled() {
        if (getAppDetails() == null) return true;
        else if (getAppDetails().getAdstatus() == null) return true;
        else if (TextUtils.isEmpty(getAppDetails().getAdstatus())) return true;
        else if (getAppDetails().getAdstatus().equalsIgnoreCase("1")) return false;
        return true;
    }

    public static void openCustomTab(@NonNull Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Forces full alpha on the primary color. For example, 0x00336699 | 0xFF000000 gives
            // 0xFF336699, and an already opaque color is unchanged.
            @ColorInt int color = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xFF000000;

            // The intent was just created with no extras, so this test passes. Adding the session
            // extra, even with a null binder, marks the VIEW intent as a Custom Tabs request.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                final Bundle session = new Bundle();
                BundleCompat.putBinder(session, "android.support.customtabs.extra.SESSION", /* binder= */ null);
                intent.putExtras(session);
            }
            // Extras use the Custom Tabs protocol key strings directly. Any failure, such as a
            // null url or no app handling the URL, is swallowed.
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            Bundle colorBundle = new Bundle();
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            intent.putExtras(colorBundle);

            intent.setData(Uri.parse(url));
            ContextCompat.startActivity(activity, intent, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns a freshly parsed object on each call, so changes made to it are not stored. Any
     * exception, including a null prefs, yields null, so callers must null-check.
     */
    public MessagePojoApp getAppDetails() {
        Gson gson = new Gson();
        try {
            return (gson.fromJson(prefs.getString("app_details", ""), MessagePojoApp.class));
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        instance = this;
        try {
            // Opens the preferences the readers use. If this fails, prefs stays null and
            // getAppDetails() returns null.
            prefs = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
        } catch (Exception e) {

        }

        // StrictMode detects all thread and VM policy violations for the whole process. No penalty
        // is set on either builder, so only the implicit log penalty applies.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .build());


        // Both registrations route to the callbacks below.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

          // If the first initialize call has not finished when checked, a second initialization
          // starts with an init listener that ignores the result.
          AudienceNetworkAds.initialize(this);
          if (!AudienceNetworkAds.isInitialized(this)) {
              AudienceNetworkAds
                      .buildInitSettings(this)
                      .withInitListener(new AudienceNetworkAds.InitListener() {
                          @Override
                          public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                          }
                      })
                      .initialize();
          }
    }





    /**
     * Called through ProcessLifecycleOwner when the app as a whole moves to the foreground. The
     * body takes no action.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {


    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
