package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in (see Ad): a banner view whose load answers no fill, so it stays empty. */
public class AdView extends View implements Ad {
    /**
     * placementId and adSize are ignored here, where the library requests that placement at that
     * size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill(this);
    }
}
