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

import c.f.b.a.a.c_2
import c.f.b.a.a.d0.b
import c.f.b.a.a.e_2
import c.f.b.a.a.m
import c.f.b.a.a.s
import c.f.b.a.a.t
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

/**
 * Same loading flow as NativeBannerCall, but with a larger layout that adds media, price, rating,
 * store and advertiser views. Its ad field is separate from the banner's, so one of each can be
 * held at once.
 */
object NativeCallNormal {

    private var nativeAd: b? = null
    fun showNativeAd(activity: Activity, frameLayout: FrameLayout,rlNative: RelativeLayout) {
        val instance = MyAppClass.getInstance()
        if (instance != null && instance.isSmallStatusNull) {
            // Unlike the banner, the container is GONE here, so it gives up its space when no ad
            // is shown.
            rlNative.visibility = View.GONE
        } else {
            var appDetail: DetailApp? = null
            val instance1 = MyAppClass.getInstance()
            if (instance1 != null) {
                appDetail = instance1.appDetail
            }
            if (appDetail == null || appDetail.admobnative == null || TextUtils.isEmpty(
                    appDetail.admobnative
                )
            ) {
                rlNative.visibility = View.GONE
                return
            }
            frameLayout.visibility = View.VISIBLE

            // Inflated without a parent, so the root's layout_ attributes are not applied. addView
            // gives it FrameLayout defaults.
            val adView = activity.layoutInflater.inflate(R.layout.layout_native3, null) as NativeAdView
            // Clearing the frame first means repeated calls leave exactly one ad view in it.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)

            val builder = e_2.a(activity, appDetail.admobnative)
            // If the activity is finishing, destroyed or being recreated, the loaded ad is
            // released instead of shown.
            builder.b { unifiedNativeAd ->
                if(!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    // The previous ad is released before the field is replaced, so only the newest
                    // ad stays held.
                    if (nativeAd != null) {
                        nativeAd!!.a()
                    }
                    nativeAd = unifiedNativeAd
                    populateUnifiedNativeAdView(unifiedNativeAd, adView)
                }else{
                    unifiedNativeAd.a()
                }

            }

            // Video options with the start-muted flag set
            val videoOptionsBuilder = t.a()
            videoOptionsBuilder.a = true
            val adOption = t(videoOptionsBuilder)

            // A failure here is only logged, and the request still goes out without these options.
            try {
                builder.b.Q2(
                    i5(
                        4, false, -1, false, 1,
                        l2(adOption), false, 0
                    )
                )
            } catch (e: RemoteException) {
                k.u2("Failed to specify native ad options", e)
            }

            // Load failures are only logged. The frame stays visible with the empty inflated
            // layout.
            builder.c(object : c_2() {
                override fun onAdFailedToLoad(loadAdError: m) {
                    Log.e("#DEBUG", "  loadAdMobNativeLarge: Error: " + loadAdError.a + "  " + loadAdError.b_3)
                }
            })

            val adLoader = builder.a()


            // for test device
            val reqgg = j1()
            reqgg.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val reqq = k1(reqgg)

            try {
                adLoader.c_4.U(adLoader.a.a(adLoader.b, reqq))
            } catch (e: RemoteException) {
                k.l2("Failed to load ad.", e)
            }
        }


    }

    fun populateUnifiedNativeAdView(unifiedNativeAd: b, adView: NativeAdView) {
        // Set the media view.

        val mediaView = adView.findViewById<View>(R.id.ad_media)
        // Throws if ad_media in layout_native3 is not a MediaView.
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

        (adView.headlineView as TextView).text = unifiedNativeAd.e()
        // Media content is set before setNativeAd, together with the other assets.
        adView.mediaView.setMediaContent(unifiedNativeAd.f())

        // These assets may be missing, so check before trying to display them.
        if (unifiedNativeAd.c() == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = unifiedNativeAd.c()
        }

        if (unifiedNativeAd.d() == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = unifiedNativeAd.d()
        }

        if ((unifiedNativeAd as kg).c_4 == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                (unifiedNativeAd as kg).c_4
                    .b_3
            )
            adView.iconView.visibility = View.VISIBLE
        }

        // A missing rating hides the stars entirely. The value is converted to the Float that
        // RatingBar expects.
        if (unifiedNativeAd.g() == null) {
            adView.starRatingView.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = unifiedNativeAd.g().toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        // A missing advertiser uses INVISIBLE, not GONE, so the surrounding layout keeps its
        // shape.
        if (unifiedNativeAd.b()  == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = unifiedNativeAd.b()
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd)

        // Get the video controller for the ad.
        val vc = (unifiedNativeAd.f() as v1).a()


        // Only ads with a video asset get lifecycle callbacks.
        if (vc.a()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.b(object : s.a() {
                // Adds nothing beyond the default end-of-video handling.
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }
}
