/*
 * Fills a banner slot with a native banner ad from the com.facebook.ads library. It shows the
 * outer container first and hides it again if the application reports the feature disabled.
 * Otherwise it puts an inflated loader view in the ad container while the ad loads. The placement
 * id comes from the application's app details; without one, the slot is hidden at once. The
 * listener swaps the loader for the rendered ad on success and hides the slot on error. Any
 * exception is swallowed, leaving the views as they were at that point.
 */
package app.statussaver;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.cyvolor.directchatwatool.MesgApplication;
import com.cyvolor.directchatwatool.Models.MessagePojoApp;
import com.cyvolor.directchatwatool.R;

public class NativeBannerLoader {

    public static void loadNativeBanner(final Activity activity, RelativeLayout bannerContainer, FrameLayout adContainer) {
        try {
            bannerContainer.setVisibility(View.VISIBLE);
            // The flag is read from the shared MesgApplication instance. When it is true, nothing
            // is inflated and no ad request is made.
            if (MesgApplication.instance.isFeatureDisabled()) {
                bannerContainer.setVisibility(View.GONE);
                return;
            }
            // attachToRoot is false, so the loader is added explicitly on the next line.
            LinearLayout loaderView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_loader_nbanner, adContainer, false);
            adContainer.addView(loaderView);
            adContainer.setVisibility(View.VISIBLE);
            MessagePojoApp appDetails = MesgApplication.instance.getAppDetails();
            // TextUtils.isEmpty also covers null, so a null or empty placement id takes the else
            // branch.
            if (appDetails != null && appDetails.getFbnativebanner() != null && !TextUtils.isEmpty(appDetails.getFbnativebanner())) {
                final NativeBannerAd nativeAd = new NativeBannerAd(
                        activity, appDetails.getFbnativebanner());

                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                bannerContainer.setVisibility(View.GONE);
                                adContainer.setVisibility(View.INVISIBLE);
                                loaderView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ignores callbacks for any ad other than the one this call
                                // created.
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }
                                bannerContainer.setVisibility(View.VISIBLE);
                                adContainer.setVisibility(View.VISIBLE);
                                loaderView.setVisibility(View.GONE);
                                // By this point the containers are visible and the loader hidden,
                                // so returning here leaves the slot showing without an ad.
                                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                                    return;
                                }
                                // Clearing the container drops the loader view before the rendered
                                // ad goes in at index 0.
                                adContainer.removeAllViews();

                                // Create native UI using the ad metadata.
                                NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes(activity);

                                // render builds the view from the HEIGHT_120 template using
                                // default view attributes.
                                View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120, nativeAdViewAttributes);
                                adContainer.addView(adView, 0);

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        })
                                .build());
            } else {
                // With no placement id, no ad object is created and the slot is hidden right away.
                bannerContainer.setVisibility(View.GONE);
                adContainer.setVisibility(View.INVISIBLE);
                loaderView.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {

        }
    }

}
