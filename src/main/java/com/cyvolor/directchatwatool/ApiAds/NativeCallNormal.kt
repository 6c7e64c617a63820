/*
 * Loads one AdMob native ad into a larger layout with a media view. It binds the headline, media,
 * body, call to action, icon, star rating and advertiser. showNativeAd checks the MyAppClass flag
 * and ad unit id, inflates layout_native3 into the FrameLayout, builds an AdLoader with muted
 * video and sends the request. populateUnifiedNativeAdView runs when an ad arrives. The nativeAd
 * field holds the latest accepted ad and is shared by every call, so each new ad destroys the
 * previous one.
 */
package com.cyvolor.directchatwatool.ApiAds

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object NativeCallNormal {

    /**
     * This field is separate from the banner object's field, so a load here never destroys the
     * banner ad.
     */
    private var nativeAd: NativeAd? = null
    fun showNativeAd(activity: Activity, frameLayout: FrameLayout,rlNative: RelativeLayout) {
        val instance = MyAppClass.getInstance()
        if (instance != null && instance.isSmallStatusNull) {
            // GONE collapses the container, so the surrounding layout closes up when no ad is
            // shown.
            rlNative.visibility = View.GONE
        } else {
            val appDetail: DetailApp? = instance?.appDetail
            // A null app instance, a null detail, or a null or empty ad unit id hides the
            // container and returns before anything is inflated.
            if (appDetail == null || appDetail.admobnative == null || TextUtils.isEmpty(
                    appDetail.admobnative
                )
            ) {
                rlNative.visibility = View.GONE
                return
            }
            frameLayout.visibility = View.VISIBLE

            // The view is inflated and attached before the request is sent, and the forNativeAd
            // lambda captures it, so an ad that arrives later still binds to this view.
            val adView = activity.layoutInflater.inflate(R.layout.layout_native3, null) as NativeAdView
            frameLayout.removeAllViews()
            frameLayout.addView(adView)

            val builder = AdLoader.Builder(activity, appDetail.admobnative)
            // The ad is kept only while the activity is alive and not being recreated; otherwise
            // it is destroyed immediately so no ad outlives its screen.
            builder.forNativeAd { unifiedNativeAd ->
                if(!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    // The held ad is destroyed before being overwritten, so only one ad is kept at
                    // a time.
                    if (nativeAd != null) {
                        nativeAd!!.destroy()
                    }
                    nativeAd = unifiedNativeAd
                    populateUnifiedNativeAdView(unifiedNativeAd, adView)
                }else{
                    unifiedNativeAd.destroy()
                }

            }

            // Video options with the start-muted flag set
            val videoOptionsBuilder = VideoOptions.Builder()
            videoOptionsBuilder.setStartMuted(true)
            val adOption = videoOptionsBuilder.build()
            builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(adOption).build())

            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // This only logs the error code and message; after a failure the container
                    // stays visible but unfilled.
                    Log.e("#DEBUG", "  loadAdMobNativeLarge: Error: " + loadAdError.code + "  " + loadAdError.message)
                }
            })

            val adLoader = builder.build()


            // for test device
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build()
            )
            // The load uses the global configuration set just above, so the listed device receives
            // test ads.
            adLoader.loadAd(AdRequest.Builder().build())
        }


    }

    /**
     * layout_native3 must contain every id looked up here, each of the type it is cast to; a
     * missing view or a view of another type fails at the cast or the visibility change.
     */
    fun populateUnifiedNativeAdView(unifiedNativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.

        val mediaView = adView.findViewById<View>(R.id.ad_media)
        // The media view must be registered here before setMediaContent below, which reaches it
        // through adView.mediaView.
        adView.setMediaView(mediaView as MediaView)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = unifiedNativeAd.headline
        // This goes through the registered mediaView, so it depends on the setMediaView call
        // above.
        adView.mediaView.setMediaContent(unifiedNativeAd.mediaContent)

        // These assets may be missing, so check before trying to display them.
        if (unifiedNativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = unifiedNativeAd.body
        }

        if (unifiedNativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
        }

        if (unifiedNativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                unifiedNativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        // starRating is a Double and is converted to Float for the RatingBar, so 4.5 becomes 4.5f;
        // a missing rating collapses the bar with GONE.
        if (unifiedNativeAd.starRating == null) {
            adView.starRatingView.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        // A missing advertiser uses INVISIBLE and keeps its space, unlike the icon and rating,
        // which use GONE.
        if (unifiedNativeAd.advertiser  == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd)

        // Get the video controller for the ad.
        val vc = unifiedNativeAd.mediaContent.videoController


        // Only ads with a video asset get lifecycle callbacks.
        if (vc.hasVideoContent()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                // This override only calls the base implementation, so the end of a video triggers
                // no extra action.
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }
}
