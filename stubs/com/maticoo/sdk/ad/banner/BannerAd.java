// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk): com.maticoo.sdk.ad.banner.BannerAd.
package com.maticoo.sdk.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** zMaticoo's ad servers can't be reached from this build: every load fails, no banner is shown. */
public class BannerAd {

    private final BannerAdOptions options;
    private BannerAdListener listener;
    private boolean destroyed;

    public BannerAd(Context context, BannerAdOptions options) {
        this.options = options;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onBannerLoadFailed(options.placementId, "ad service not available");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
