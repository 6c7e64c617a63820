/*
 * Listener passed to a Facebook banner load. It holds three views of the calling screen and
 * toggles their visibility once the SDK reports the outcome.
 */
package banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Shows or hides a Facebook banner's views as its load ends, as NativeBannerLoader does for native
 * banners: loaded, the loader goes and the banner shows; failed, all three are hidden.
 */
public class BannerAdListener implements AdListener {
    /**
     * Three views owned by the calling screen; this listener only changes their visibility.
     */
    public final FrameLayout bannerLayout;
    public final RelativeLayout cardContainer;
    public final LinearLayout loadingLayout;

    public BannerAdListener(FrameLayout bannerLayout, RelativeLayout cardContainer, LinearLayout loadingLayout) {
        this.bannerLayout = bannerLayout;
        this.cardContainer = cardContainer;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The banner frame becomes INVISIBLE and keeps its layout space, while the container and
        // loader become GONE and free theirs.
        bannerLayout.setVisibility(View.INVISIBLE);
        cardContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loadingLayout.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.VISIBLE);
        cardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Clicks and impressions need no layout change, so these stay empty.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
