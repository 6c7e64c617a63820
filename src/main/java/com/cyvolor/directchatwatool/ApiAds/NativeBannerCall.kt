/*
 * Loads one AdMob native ad into a small banner layout and fills its views with the ad's assets.
 * showNativeBannerAd first checks a flag and the ad unit id held by MyAppClass. It then inflates
 * layout_banner into the given FrameLayout and starts an AdLoader. When the ad arrives,
 * populateBannerNativeAdView binds it to that inflated NativeAdView. The single nativeBannerAd
 * field is shared by every call, so each newly accepted ad destroys the one held before it.
 */
package com.cyvolor.directchatwatool.ApiAds

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView


import com.cyvolor.directchatwatool.Model.DetailApp
import com.cyvolor.directchatwatool.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object NativeBannerCall {
    /**
     * Holds the ad currently shown so it can be destroyed when a later load, from any activity,
     * delivers a replacement.
     */
    private var nativeBannerAd: NativeAd? = null

    fun showNativeBannerAd(activity: Activity, frameLayout: FrameLayout,rlBanner: RelativeLayout) {
        val instance = MyAppClass.getInstance()
        if (instance != null && instance.isSmallStatusNull) {
            // INVISIBLE rather than GONE keeps the banner's space in the surrounding layout.
            rlBanner.visibility = View.INVISIBLE
        } else {
            val appDetail: DetailApp? = instance?.appDetail
            // A null app instance, a null detail, or a null or empty ad unit id all hide the
            // banner and return before anything is inflated.
            if (appDetail == null || appDetail.admobnative == null || TextUtils.isEmpty(
                    appDetail.admobnative
                )
            ) {
                rlBanner.visibility = View.INVISIBLE
                return
            }
            frameLayout.visibility = View.VISIBLE

            // The view is inflated and attached before the request is sent, so the slot shows the
            // unfilled layout until an ad arrives; the lambda below binds to this exact view.
            val adView = activity.layoutInflater.inflate(R.layout.layout_banner, null) as NativeAdView
            frameLayout.removeAllViews()
            frameLayout.addView(adView)

            val builder = AdLoader.Builder(activity, appDetail.admobnative)

            // The callback can run after the screen is gone, so the ad is kept only while the
            // activity is alive and not being recreated; otherwise it is destroyed at once and
            // never bound.
            builder.forNativeAd { nativeAdd ->
                if(!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    // Releasing the previous ad before overwriting the field means this object
                    // holds at most one ad.
                    if (nativeBannerAd != null) {
                        nativeBannerAd!!.destroy()
                    }
                    nativeBannerAd = nativeAdd
                    populateBannerNativeAdView(nativeAdd, adView)
                }else{
                    nativeAdd.destroy()
                }
            }

            // Video options with the start-muted flag set
            val videoOptionsBuilder = VideoOptions.Builder()
            videoOptionsBuilder.setStartMuted(true)
            val adOption = videoOptionsBuilder.build()
            // Applies the muted-start video setting to every ad this loader returns.
            builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(adOption).build())

            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failure is only logged, and the FrameLayout stays visible with the
                    // unfilled layout inside.
                    Log.e("#DEBUG", "  loadAdMobNativeLarge: Error: " + loadAdError.code + "  " + loadAdError.message)

                }
            })

            val adLoader = builder.build()

            // for test device
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build()
            )
            // The request configuration set just above is global to MobileAds, so it is already in
            // place when this load is sent, and the listed device receives test ads.
            adLoader.loadAd(AdRequest.Builder().build())
        }

    }

    /**
     * Registers each asset view with the NativeAdView and then fills it. The views are found by id
     * inside the banner layout, so that layout must hold all four ids with the cast types
     * TextView, Button and ImageView.
     */
    fun populateBannerNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        // A missing body or call to action is hidden with INVISIBLE, which keeps its space, while
        // a missing icon below uses GONE, which collapses it.
        if (nativeAd.body == null) adView.bodyView.visibility =
            View.INVISIBLE else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) adView.callToActionView.visibility =
            View.INVISIBLE else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) adView.iconView
            .visibility = View.GONE else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }



        // This is called only after the asset views are registered and filled, so the SDK sees the
        // complete view.
        adView.setNativeAd(nativeAd)
        val vc = nativeAd.mediaContent.videoController

        // Only ads with video content get a lifecycle callback, and its onVideoEnd does nothing
        // beyond the base implementation.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

}
