// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk):
// com.maticoo.sdk.ad.banner.BannerAdOptions and its Builder.
package com.maticoo.sdk.ad.banner;

public class BannerAdOptions {

    final String placementId;
    /**
     * autoRefresh and canCloseAd are stored but never read, and no banner ever loads, so neither
     * has any effect.
     */
    final boolean autoRefresh;
    final boolean canCloseAd;

    private BannerAdOptions(Builder builder) {
        this.placementId = builder.placementId;
        this.autoRefresh = builder.autoRefresh;
        this.canCloseAd = builder.canCloseAd;
    }

    public static class Builder {
        private final String placementId;
        private boolean autoRefresh;
        private boolean canCloseAd = true;

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public Builder setCanCloseAd(boolean canCloseAd) {
            this.canCloseAd = canCloseAd;
            return this;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(this);
        }
    }
}
