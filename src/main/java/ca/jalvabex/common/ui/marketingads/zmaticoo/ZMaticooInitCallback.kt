package ca.jalvabex.common.ui.marketingads.zmaticoo

import ca.jalvabex.android.logger.FtLogger

import com.maticoo.sdk.core.InitCallback

/**
 * Result of MaticooAds.init: only logged; banners are requested later whatever the outcome.
 */
class ZMaticooInitCallback : InitCallback {

    override fun onSuccess() {
        FtLogger.d(TAG, "zMaticoo init success")
    }

    override fun onError(error: String?) {
        FtLogger.e(TAG, "zMaticoo init error: $error")
    }

    private companion object {
        const val TAG = "ZMaticooBanner"
    }
}
