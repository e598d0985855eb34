// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk): the listener of a BannerAd.
package com.maticoo.sdk.ad.banner;

import android.view.View;

public interface BannerAdListener {

    void onBannerLoadSuccess(String placementId, View bannerView);

    void onBannerLoadFailed(String placementId, String error);
}
