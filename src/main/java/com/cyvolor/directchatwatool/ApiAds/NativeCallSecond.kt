/*
 * Loads one native ad into a newly inflated NativeAdView inside a caller-supplied FrameLayout,
 * then fills that view's slots from the loaded ad. showNativeAd first checks app-wide state in
 * MyAppClass and takes the ad unit id from appDetail.getAdmobreward(). It then builds the loader,
 * and its load callback hands the ad to populateUnifiedNativeAdView. The nativeAd field is shared
 * by all calls, so each accepted ad replaces the previous one after a() is called on it.
 */
package com.cyvolor.directchatwatool.ApiAds

import android.app.Activity
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import c.f.b.a.a.d0.b
import c.f.b.a.a.e_2
import c.f.b.a.a.s
import c.f.b.a.a.t
import c.f.b.a.a.c_2
import c.f.b.a.a.m
import c.f.b.a.c.k
import c.f.b.a.f.a.i5
import c.f.b.a.f.a.j1
import c.f.b.a.f.a.k1
import c.f.b.a.f.a.kg
import c.f.b.a.f.a.l2
import c.f.b.a.f.a.v1

import com.cyvolor.directchatwatool.Model.DetailApp
import com.cyvolor.directchatwatool.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

object NativeCallSecond {
    /**
     * Set only in the load callback and never cleared here, so it holds whichever ad was last
     * accepted, from any activity.
     */
    private var nativeAd: b? = null

    /**
     * Binds every slot by id first, so the view must contain all of these ids; a missing one makes
     * the MediaView cast or a later visibility call throw.
     */
    fun populateUnifiedNativeAdView(nativeAd: b, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        // The headline is guaranteed to be in every UnifiedNativeAd.
        (adView.headlineView as TextView).setText(nativeAd.e())
        adView.mediaView.setMediaContent(nativeAd.f());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.c() == null) {
            // Body, call to action and advertiser use INVISIBLE, which keeps their space in the
            // layout, while icon and rating use GONE and collapse.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).setText(nativeAd.c())
        }

        if (nativeAd.d() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE;
            (adView.callToActionView as Button).text = nativeAd.d()
        }

        // Reading the icon through a cast to kg means any other implementation of b passed here
        // throws ClassCastException.
        if ((nativeAd as kg).c_4 == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.c_4!!.b_3
            )
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.g() == null) {
            adView.starRatingView.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.g()!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.b() == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.b()
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.nativeAd = nativeAd

        // f() must also be a v1 here, and the registered override only calls super, so it adds no
        // behaviour of its own.
        val vc = (nativeAd.f() as v1).a()
        if (vc.a()) {
            vc.b(object : s.a() {
                override fun onVideoEnd() {
                    // Publishers should allow native ads to complete video playback before
                    // refreshing or replacing them with another ad in the same UI location.
                    super.onVideoEnd()
                }
            })
        }
    }

    fun showNativeAd(activity: Activity, frameLayout: FrameLayout, rlNative: RelativeLayout) {
        // A null MyAppClass.instance skips this check. appDetail is then null, so the else branch
        // still hides rlNative.
        if (MyAppClass.instance != null && MyAppClass.instance!!.isSmallStatusNull) {
            rlNative.visibility = View.GONE
            return
        }
        val appDetail: DetailApp? = MyAppClass.instance?.appDetail
        // Both a null and an empty id fall to the else branch, which hides rlNative without
        // requesting anything.
        if (appDetail != null && appDetail.getAdmobreward() != null && !TextUtils.isEmpty(
                appDetail.getAdmobreward()
            )
        ) {
            frameLayout.visibility = View.VISIBLE
            val adView =
                activity.layoutInflater.inflate(R.layout.layout_native3, null) as NativeAdView
            // Clearing first keeps at most one ad view in the frame when this is called again for
            // the same FrameLayout.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
            val builder = e_2.a(
                activity,
                appDetail.getAdmobreward()
            )
            builder.b(object : b.c_2 {
                override fun onNativeAdLoaded(unifiedNativeAd: b) {
                    // An ad that arrives after the activity starts going away gets a() and is
                    // dropped, and the previously stored nativeAd is left untouched.
                    if (activity.isDestroyed
                        || activity.isFinishing
                        || activity.isChangingConfigurations
                    ) {
                        unifiedNativeAd.a()
                        return
                    }
                    // The old ad gets a() before the reference is overwritten, so only one stored
                    // ad is kept across calls.
                    if (nativeAd != null) {
                        nativeAd!!.a()
                    }
                    nativeAd = unifiedNativeAd
                    populateUnifiedNativeAdView(unifiedNativeAd, adView)
                }
            })
            val videoOptionsBuilder = t.a()
            videoOptionsBuilder.a = true
            val videoOptions = t(videoOptionsBuilder)
            // Apply the native ad options carrying the video options.
            try {
                // If this throws, the failure is only logged and loading continues without these
                // options.
                builder.b.Q2(i5(4, false, -1, false, 1, l2(videoOptions), false, 0))
            } catch (e: RemoteException) {
                k.u2("Failed to specify native ad options", e)
            }
            builder.c(object : c_2() {
                // A failure only logs. frameLayout stays visible with the empty inflated view
                // already added at that point.
                override fun onAdFailedToLoad(loadAdError: m) {

                 Log.e("#DEBUG", "  loadAdMobNativeLarge: Error: "+loadAdError.a + "  "+loadAdError.b_3);
                }
            })
            val adLoader = builder.a()
            val requestBuilder = j1()
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = k1(requestBuilder)
            // Load a new ad.
            try {
                // One request per call. The callbacks run later and fill the adView captured
                // above. A RemoteException is logged with no retry.
                adLoader.c_4.U(adLoader.a.a(adLoader.b, adRequest))
            } catch (e: RemoteException) {
                k.l2("Failed to load ad.", e)
            }
        } else {
            rlNative.visibility = View.GONE
        }
    }

}
