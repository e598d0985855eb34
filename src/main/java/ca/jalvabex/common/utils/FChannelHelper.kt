/*
 * Picks the channel value sent with requests from two caches and a build constant. A non-blank
 * stored channel string comes first. If there is none but token data is cached, a googleE value is
 * used, and failing both, BuildConfigDelegate.F_CHANNEL is used. Each setter writes its own cache
 * and clears the other one, so the most recent setter decides which branch later reads take.
 * getTrackerChanelMap follows the same priority and can also add the token's cache timestamp.
 */
package ca.jalvabex.common.utils

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.GoogleOrderChannelCacheUtil
import ca.jalvabex.common.cache.GoogleOrderIdentifyData
import ca.jalvabex.common.cache.GoogleOrderTokenCacheUtil
import com.ca.jalvabex.datastore.BuildConfigDelegate

object FChannelHelper {

    private val googleOrderTokenCacheUtil by lazy {
        GoogleOrderTokenCacheUtil.instance
    }
    private val googleOrderChannelCacheUtil by lazy {
        GoogleOrderChannelCacheUtil.instance
    }

    fun getHeaderFChannel(): String {
        // getCacheData() is read twice, once for the check and once for the value, so the `!!`
        // relies on the cache not changing between the two reads.
        return if (googleOrderChannelCacheUtil.getCacheData().isNotNullOrEmptyOrBlank()) {
            googleOrderChannelCacheUtil.getCacheData()!!
        } else {
            if (googleOrderTokenCacheUtil.getCacheData() != null) {
                getGoogleEFChannel()
            } else {
                BuildConfigDelegate.F_CHANNEL
            }
        }
    }

    fun getTrackerChanelMap(): Map<String, String> {
        val hashMap = HashMap<String, String>()
        googleOrderChannelCacheUtil.getCacheData()?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            hashMap[HEADER_KEY_CHANNEL] = it
        } ?: kotlin.run {
            // Unlike getHeaderFChannel, the googleE branch here also needs a non-null
            // getCacheTimeStamp(). Token data with a null timestamp falls through to the build
            // default.
            googleOrderTokenCacheUtil.takeIf { it.getCacheData() != null }?.getCacheTimeStamp()?.let {
                hashMap[HEADER_KEY_CHANNEL] = getGoogleEFChannel()
                hashMap[HEADER_KEY_GOOGLE_E_TIME] = "$it"
            } ?: kotlin.run {
                hashMap[HEADER_KEY_CHANNEL] = BuildConfigDelegate.F_CHANNEL
            }
        }
        return hashMap
    }

    private fun getGoogleEFChannel(): String{
        // For example, token data cached 23 hours ago gives 82,800,000 ms, which is under
        // 86,400,000, so the result is "googleE24". A null cacheTime or an older entry gives plain
        // "googleE".
        return googleOrderTokenCacheUtil.getCacheData()?.cacheTime?.takeIf { time ->
            System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L
        }?.let {
            F_CHANNEL_GOOGLE_E + "24"
        } ?: F_CHANNEL_GOOGLE_E
    }

    /**
     * Clearing the token cache here makes a later getHeaderFChannel return this string rather than
     * a googleE value.
     */
    fun setFChannelCache(fChannel: String) {
        GoogleOrderChannelCacheUtil.instance.setCacheData(fChannel)
        GoogleOrderTokenCacheUtil.instance.clearCache()
    }

    /**
     * Clearing the channel cache lets the token branch win on later reads.
     */
    fun setRwgTokenCache(rwgToken: String, storeId: String?)  {
        GoogleOrderTokenCacheUtil.instance.setCacheData(GoogleOrderIdentifyData(rwgToken, storeId))
        GoogleOrderChannelCacheUtil.instance.clearCache()
    }

    fun getRwgTokenCache(): GoogleOrderIdentifyData? {
        return GoogleOrderTokenCacheUtil.instance.getCacheData()
    }

    const val F_CHANNEL_GOOGLE_SEARCH = "google_search"

    private const val HEADER_KEY_GOOGLE_E_TIME = "googleE_time"
    private const val HEADER_KEY_CHANNEL = "f_channel"
    private const val F_CHANNEL_GOOGLE_E = "googleE"
}
