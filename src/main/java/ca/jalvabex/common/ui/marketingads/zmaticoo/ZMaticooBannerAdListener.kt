package ca.jalvabex.common.ui.marketingads.zmaticoo

import android.view.View

import com.maticoo.sdk.ad.banner.BannerAdListener

/**
 * Passes a BannerAd's load result to the helper's listener: a loaded banner view goes to
 * onBannerViewAlready, a failure to onError (the SDK gives no code here).
 */
class ZMaticooBannerAdListener(
    private val listener: ZmaticooBannerHelper.ZMaticooBannerLoadListener
) : BannerAdListener {

    override fun onBannerLoadSuccess(placementId: String?, bannerView: View) {
        listener.onBannerViewAlready(bannerView)
    }

    override fun onBannerLoadFailed(placementId: String?, error: String?) {
        listener.onError(code = null, msg = error.orEmpty())
    }
}
