/*
 * Loads zMaticoo banner ads only on devices where Google Play Services is available, and keeps at
 * most one live banner per helper instance. The companion checks availability once for the whole
 * process, and the same flag gates both SDK initialisation and every load request. init sets GDPR
 * consent and initialises the SDK with the app key and debug logging from the build config.
 * loadZMaticooBannerView tears down any previous banner, builds an auto-refreshing banner that
 * cannot be closed, and reports results through the caller's listener; destroyBannerAd releases
 * it.
 */
package ca.jalvabex.common.ui.marketingads.zmaticoo

import android.content.Context
import android.view.View
import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.jalvabex.utils.phone.GoogleServiceUtil
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.ad.banner.BannerAd
import com.maticoo.sdk.ad.banner.BannerAdOptions
import com.maticoo.sdk.core.MaticooAds

class ZmaticooBannerHelper(private val context: Context) {

    companion object {

        /**
         * Evaluated lazily on first access and then cached for the process lifetime, so a later
         * change in availability is not picked up.
         */
        private val isSupportGooglePlayServices by lazy {
            GoogleServiceUtil.isGooglePlayServicesAvailable(BaseApplication.getApplication())
        }

        fun init() {
            if (!isSupportGooglePlayServices) {
                return
            }
            // Consent is set before MaticooAds.init is called.
            MaticooAds.setGDPRConsent(true)
            MaticooAds.init(
                InitConfiguration.Builder()
                    .appKey(BuildConfigDelegate.ZMATICOO_APP_KEY)
                    .logEnable(BuildConfigDelegate.DEBUG)
                    .build(), ZMaticooInitCallback()
            )
        }

        fun isSupportZMaticooBanner(): Boolean {
            return isSupportGooglePlayServices
        }
    }

    private var bannerAd: BannerAd? = null

    /**
     * Request a zmaticoo BannerAd.
     * @param placementId String? default => [BuildConfigDelegate.ZMATICOO_BANNER_PLACEMENT_ID]
     * @param listener ZMaticooBannerLoadListener request zmaticoo BannerAd result.
     */
    fun loadZMaticooBannerView(
        placementId: String?,
        listener: ZMaticooBannerLoadListener
    ) {
        if (!isSupportGooglePlayServices) {
            // The code is passed as null because there is no SDK error, only a local refusal.
            listener.onError(code = null, "Google Play Services not supported");
            return
        }
        // A null placement falls back to the build-config default; an empty string is passed
        // through as given.
        val placementIdAlias = placementId ?: BuildConfigDelegate.ZMATICOO_BANNER_PLACEMENT_ID
        val builder = BannerAdOptions.Builder(placementIdAlias)
            .setAutoRefresh(true)
            .setCanCloseAd(false)
        val options = builder.build()
        // The previous banner is destroyed before the field is overwritten, so repeated loads
        // never leave an orphaned ad still refreshing.
        bannerAd?.destroy()
        bannerAd = BannerAd(context, options)
        // The caller's listener is wrapped and attached before loadAd starts the request.
        bannerAd?.setAdListener(ZMaticooBannerAdListener(listener))
        bannerAd?.loadAd()
    }

    fun destroyBannerAd() {
        bannerAd?.destroy()
        bannerAd = null
    }

    /**
     * Every callback has an empty default body, so implementers override only the events they care
     * about.
     */
    interface ZMaticooBannerLoadListener {

        fun onBannerShow() {}
        fun onBannerClick() {}
        fun onBannerViewAlready(zMaticooBannerView: View) {}
        fun onError(
            code: Int? = null,
            msg: String
        ) {
        }
    }
}
