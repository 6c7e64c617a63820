/*
 * Places a banner into a caller's FrameLayout through one shared instance. loadBanneAds reads the
 * stored app detail from MyAppClass. When its ad status is "1" in any letter case, it adds a
 * loader view and hands over to loadABanner; otherwise it hides the container. loadABanner builds
 * the i_2 view sized by getAdSize, starts its request and hides the loader once it loads.
 * loadBanneAds sets the instance fields detailApp and linearLayoutLoader, so loadABanner must run
 * after it, and the latest call's values are the ones used.
 */
package com.cyvolor.directchatwatool.ApiAds;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c.f.b.a.a.c_2;
import c.f.b.a.a.f_2;
import c.f.b.a.a.g_2;
import c.f.b.a.a.i_2;
import c.f.b.a.a.m;
import c.f.b.a.f.a.wm;

import com.cyvolor.directchatwatool.Model.DetailApp;
import com.cyvolor.directchatwatool.R;

public class GoogleAdM {
    private static GoogleAdM ourInstance;
    /**
     * Public switch read by loadABanner; when false, the loader and the container are hidden even
     * if the server enables ads.
     */
    public boolean showAllAd = true;
    private DetailApp detailApp;
    private LinearLayout linearLayoutLoader;

    public static GoogleAdM getInstance() {
        if (ourInstance == null)
            ourInstance = new GoogleAdM();

        return ourInstance;
    }

    private g_2 getAdSize(Activity context) {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated toward zero, e.g. 1080 px at density 3 gives 360.
        int adWidth = (int) (widthPixels / density);

        g_2 invalidSize = g_2.i;
        Handler uiHandler = wm.b;
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            // The requested orientation is the current one, so the screen height is used
            int orientation = configuration.orientation;
            screenHeightDp = Math.round((orientation == orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels)
                    / displayMetrics.density);
        } else {
            // -1 marks missing resources or configuration and selects the fixed g_2.q value below.
            screenHeightDp = -1;
        }

        g_2 retAdSize;
        if (screenHeightDp == -1) {
            retAdSize = g_2.q;
        } else {
            // At most 15% of the screen height, capped at 90dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            float scale;
            float baseHeight;
            int heightDp;
            // Height scales with width in bands. A 360 dp width gives round(360/320*50)=56, and on
            // a 640 dp tall screen maxHeight is min(90, 96)=90, so the result is 56. A 600 dp
            // width gives round(600/468*60)=77. A 300 dp width gives 47, which is raised to 50.
            if (adWidth > 655) {
                scale = adWidth / 728.0F;
                baseHeight = 90.0F;
                heightDp = Math.round(scale * baseHeight);
            } else if (adWidth > 632) {
                heightDp = 81;
            } else if (adWidth > 526) {
                scale = adWidth / 468.0F;
                baseHeight = 60.0F;
                heightDp = Math.round(scale * baseHeight);
            } else if (adWidth > 432) {
                heightDp = 68;
            } else {
                scale = adWidth / 320.0F;
                baseHeight = 50.0F;
                heightDp = Math.round(scale * baseHeight);
            }
            // The floor of 50 is applied after maxHeight, so on a very short screen the height is
            // still 50 dp.
            retAdSize = new g_2(adWidth, Math.max(Math.min(heightDp, maxHeight), 50));
        }
        retAdSize.d = true;
        return retAdSize;
    }

    private void loadABanner(final Activity context, FrameLayout layout) {

        // The background is applied before the check, so it is also set on a container that the
        // else branch then hides.
        layout.setBackgroundResource(R.drawable.adbg);
        // The null check and TextUtils.isEmpty together require a non-empty banner unit id.
        if (showAllAd && detailApp.getAdmobbanner() != null && !TextUtils.isEmpty(detailApp.getAdmobbanner())) {

            i_2 adView = new i_2(context);
            adView.setAdSize(getAdSize(context));
            adView.setAdUnitId(detailApp.getAdmobbanner());
            f_2.a builder = new f_2.a();
            f_2 adRequest = builder.a();
            adView.a(adRequest);

            adView.setAdListener(new c_2() {
                @Override
                public void onAdFailedToLoad(m loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Hides whichever loader the most recent loadBanneAds call stored in the
                    // field.
                    linearLayoutLoader.setVisibility(View.GONE);
                }
            });

            layout.addView(adView);
        } else {

            linearLayoutLoader.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);

        }

    }

    public void loadBanneAds(final Activity context, FrameLayout layout) {

        // Reread on every call, so ad settings saved after startup apply to the next banner.
        detailApp = MyAppClass.getInstance().getAppDetail();
        // Only a status of "1", in any letter case, shows the loader and tries a banner.
        if (detailApp != null && detailApp.getAdmobadstatus().equalsIgnoreCase("1")) {

            // Inflated with the container as parent for layout params, attached by the next line,
            // and kept in the field so loadABanner can hide it.
            linearLayoutLoader = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loader_banner, layout, false);
            layout.addView(linearLayoutLoader);
            loadABanner(context, layout);
        } else {
            layout.setVisibility(View.GONE);
        }


    }

}
