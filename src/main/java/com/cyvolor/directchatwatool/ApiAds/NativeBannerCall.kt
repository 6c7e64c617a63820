package com.cyvolor.directchatwatool.ApiAds

import android.app.Activity
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Keeps at most one banner ad at a time. The loaded ad sits in a single field shared by every
 * caller, separate from the ad held by NativeCallNormal.
 */
object NativeBannerCall {
    private var nativeBannerAd: b? = null

    fun showNativeBannerAd(activity: Activity, frameLayout: FrameLayout,rlBanner: RelativeLayout) {
        val instance = MyAppClass.getInstance()
        // When the app instance reports isSmallStatusNull, the banner is hidden and no request is
        // made.
        if (instance != null && instance.isSmallStatusNull) {
            rlBanner.visibility = View.INVISIBLE
        } else {
            var appDetail: DetailApp? = null
            val instance1 = MyAppClass.getInstance()
            if (instance1 != null) {
                appDetail = instance1.appDetail
            }
            // Without a non-empty admobnative unit id, nothing is loaded. INVISIBLE keeps the
            // banner's space in the layout.
            if (appDetail == null || appDetail.admobnative == null || TextUtils.isEmpty(
                    appDetail.admobnative
                )
            ) {
                rlBanner.visibility = View.INVISIBLE
                return
            }
            frameLayout.visibility = View.VISIBLE

            val adView = activity.layoutInflater.inflate(R.layout.layout_banner, null) as NativeAdView
            // Clearing the frame first means repeated calls leave exactly one ad view in it.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)

            val builder = e_2.a(activity, appDetail.admobnative)

            // If the activity is finishing, destroyed or being recreated, the new ad is released
            // instead of shown.
            builder.b { nativeAdd ->
                if(!activity.isDestroyed && !activity.isFinishing && !activity.isChangingConfigurations) {
                    // The earlier ad is released before the field takes the new one, so only the
                    // latest ad stays held.
                    if (nativeBannerAd != null) {
                        nativeBannerAd!!.a()
                    }
                    nativeBannerAd = nativeAdd
                    populateBannerNativeAdView(nativeAdd, adView)
                }else{
                    nativeAdd.a()
                }
            }

            // Video options with the start-muted flag set
            val videoOptionsBuilder = t.a()
            videoOptionsBuilder.a = true
            val adOption = t(videoOptionsBuilder)

            // A failure here is only logged, and loading continues without these options.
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

            // Failures are only logged. The frame stays visible and shows the unfilled inflated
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

    /**
     * The layout must contain the ids looked up below, or the casts fail.
     */
    fun populateBannerNativeAdView(nativeAd: b, adView: NativeAdView) {
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.e()

        // A missing body or call to action is made INVISIBLE to keep spacing, while a missing icon
        // is GONE.
        if (nativeAd.c() == null) adView.bodyView.visibility =
            View.INVISIBLE else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.c()
        }

        if (nativeAd.d() == null) adView.callToActionView.visibility =
            View.INVISIBLE else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.d()
        }
        if ((nativeAd as kg).c_4 == null) adView.iconView
            .visibility = View.GONE else {
            (adView.iconView as ImageView).setImageDrawable(
                (nativeAd as kg).c_4
                    .b_3
            )
            adView.iconView.visibility = View.VISIBLE
        }



        // Called after all assets are bound.
        adView.setNativeAd(nativeAd)
        val vc = (nativeAd.f() as v1).a()

        if (vc.a()) {
            vc.b(object : s.a() {
                // Adds nothing beyond the default end-of-video handling.
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }

}
