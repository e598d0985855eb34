/*
 * Turns an incoming https link for the shop host into an internal ft_link string, and can pull an
 * optional location out of such links. parseSchemeUrlToFTLink first records the link's channel
 * data in the Google order caches and the deeplink data manager. It then picks a target by the
 * page parameter and builds the link through FTLinkHelper. Trace ids are taken from the link, or
 * generated from its channel.
 */
package com.ca.jalvabex.customer.manager

import android.app.Application
import android.content.Intent
import android.net.Uri
import ca.jalvabex.android.analytics.deeplink.DeeplinkDataManager
import ca.jalvabex.android.analytics.deeplink.OSAppData
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.cache.GoogleOrderChannelCacheUtil
import ca.jalvabex.common.cache.GoogleOrderIdentifyData
import ca.jalvabex.common.cache.GoogleOrderTokenCacheUtil
import com.ca.jalvabex.customer.base.FTApplication
import java.util.UUID

object SchemeUrlParseHelper {
    private const val R_TRACE_SOURCE_UNKNOWN = "unknown"
    private const val HOST = "shop.example"
    private const val SCHEME_URL = "https"   //(应用外链)

    private const val QUERY_PAGE = "page"

    /**
     * The caches and wake-up data are written before the page is examined, so a matching link
     * updates them even when its page is unknown and the result is null. A missing intent, missing
     * data, another scheme or another host gives null with no side effects.
     */
    fun parseSchemeUrlToFTLink(intent: Intent?): String? {
        intent?.data?.run {
            return if (scheme != SCHEME_URL || !isTargetHost(host)) {
                null
            } else {
                setGoogleOrderTokenCache(this)//save google order token data
                setAppLinkWakeUpData(this)
                parseUriPath(this)
            }
        }
        return null
    }

    /**
     * 检查 host 是否合法
     */
    private fun isTargetHost(host: String?): Boolean {
        // Matches the host itself or any subdomain, ignoring case. "m.shop.example" passes, while
        // "myshop.example" fails because the suffix must begin with a dot.
        if (host == null) return false
        return host.equals(HOST, ignoreCase = true) || host.endsWith(".$HOST", ignoreCase = true)
    }

    private fun setAppLinkWakeUpData(uri: Uri) {
        // Only the ad_channel parameter is passed; if OSAppData.create returns null, nothing is
        // stored.
        val osAppData = OSAppData.create(uri.getQueryParameter("ad_channel"), null)
        osAppData ?: return
        DeeplinkDataManager.getInstance().also {
            // init runs before setWakeUpAppData on every call, using the application instance.
            it.init(FTApplication.getApp() as Application)
            it.setWakeUpAppData(osAppData)
        }
    }

    /**
     * Uses the same scheme and host check as parseSchemeUrlToFTLink, but this path writes no
     * caches.
     */
    fun parseGoogleOrderUrlToLatLng(intent: Intent?): AppLinkAddress? {
        intent?.data?.run {
            return if (scheme != SCHEME_URL || !isTargetHost(host)) {
                null
            } else {
                extractLocationParams(this)
            }
        }
        return null
    }

    /**
     * Any exception while parsing the string yields null instead of propagating.
     */
    fun parseFTLinkToLatLng(link: String?): AppLinkAddress? {
        return try {
            link?.let { extractLocationParams(Uri.parse(it)) }
        } catch (e: Exception) {
            null
        }
    }

    private fun extractLocationParams(uri: Uri): AppLinkAddress? {
        val city = uri.getQueryParameter("city")
        val country = uri.getQueryParameter("country")
        val wechatId = uri.getQueryParameter("wechatId")
        val lat = uri.getQueryParameter("lat")
        val lng = uri.getQueryParameter("lng")
        // All five parameters must be present and non-blank; otherwise no address is returned.
        if (lat.isNullOrEmptyOrBlank()
            || lng.isNullOrEmptyOrBlank()
            || country.isNullOrEmptyOrBlank()
            || wechatId.isNullOrEmptyOrBlank()
            || city.isNullOrEmptyOrBlank()
        ) {
            return null
        }
        // The numbers are parsed leniently. wechatId=abc gives an address with a null wechatId,
        // and lat=x gives a null latitude, instead of failing.
        return AppLinkAddress(
            city!!,
            country!!,
            wechatId!!.toIntOrNull(),
            lat!!.toDoubleOrNull(),
            lng!!.toDoubleOrNull()
        )
    }

    private fun setGoogleOrderTokenCache(uri: Uri) {
        // An f_channel parameter wins: it is cached and any stored token is cleared, so
        // FChannelHelper reports this channel.
        var fChannel = uri.getQueryParameter("f_channel")
        if (fChannel.isNotNullOrEmptyOrBlank()) {
            GoogleOrderChannelCacheUtil.instance.setCacheData(fChannel!!)
            GoogleOrderTokenCacheUtil.instance.clearCache()
            return
        }
        var rwgToken = uri.getQueryParameter("rwg_token")
        val storeId = uri.getQueryParameter("storeId")
        // A token is stored together with the link's storeId, which may be null, and the explicit
        // channel is cleared. With no token either, the channel is set to google_search and any
        // earlier token stays in place, though FChannelHelper still gives the channel precedence.
        if (rwgToken.isNotNullOrEmptyOrBlank()) {
            GoogleOrderTokenCacheUtil.instance.setCacheData(GoogleOrderIdentifyData(rwgToken!!, storeId))
            GoogleOrderChannelCacheUtil.instance.clearCache()
        } else {
            GoogleOrderChannelCacheUtil.instance.setCacheData("google_search")
        }
    }

    /**
     * 解析uri的path
     */
    private fun parseUriPath(uri: Uri): String? {
        // Exact, case-sensitive match on the page value; any other value, or a missing page,
        // yields null.
        var valuePage = uri.getQueryParameter(QUERY_PAGE)
        return when (valuePage) {
            SchemeUrlPageType.RESTAURANT.page -> parseNormalStoreDetailLink(uri)
            SchemeUrlPageType.MARKET.page -> parseMarketStoreDetailLink(uri)
            SchemeUrlPageType.LOCAL_LIFE.page -> parseLocalLifeLink(uri)
            else -> null
        }
    }

    /**
     * 普通店铺详情页面 Scheme Url
     */
    private fun parseNormalStoreDetailLink(uri: Uri): String? {
        val storeId = uri.getQueryParameter("storeId")
        // Only a null or empty storeId is refused; a blank one is passed on.
        if (storeId.isNullOrEmpty()) return null
        val shippingType = uri.getQueryParameter("shippingType")
        val rTraceId = parseRTraceId(uri)
        return FTLinkHelper.createStoreDetailFTLink(
            storeId = storeId,
            shippingType = shippingType,
            rTraceId = rTraceId
        )
    }

    /**
     * 超市，药房，花店，鲜花店 Scheme Url
     */
    private fun parseMarketStoreDetailLink(uri: Uri): String? {
        val storeId = uri.getQueryParameter("storeId")
        if (storeId.isNullOrEmpty()) return null
        val shippingType = uri.getQueryParameter("shippingType")
        val rTraceId = parseRTraceId(uri)
        return FTLinkHelper.createMarketStoreFTLink(
            storeId = storeId,
            shippingType = shippingType,
            rTraceId = rTraceId
        )
    }

    //rTraceId参数，轨迹id
    private fun parseRTraceId(uri: Uri): String {
        // An explicit non-blank rTraceId is used as is.
        var rTraceId = uri.getQueryParameter("rTraceId")
        if (rTraceId.isNotNullOrEmptyOrBlank()) return rTraceId!!
        //路由参数
        var fChannel = uri.getQueryParameter("f_channel")
        var rwgToken = uri.getQueryParameter("rwg_token")

        // Generated ids follow the same order of precedence as the caches: f_channel, then the
        // Google token channel, then unknown.
        var traceSource = when {
            fChannel.isNotNullOrEmptyOrBlank() -> fChannel!!
            rwgToken.isNotNullOrEmptyOrBlank() -> FChannelHelper.getGoogleEFChannel()
            else -> R_TRACE_SOURCE_UNKNOWN
        }
        // Produces the source, then -1-0-, then the 32 hex digits of a random UUID with its
        // hyphens removed. For example, f_channel=mail gives mail-1-0- followed by 32 characters.
        return "${traceSource}-1-0-${UUID.randomUUID().toString().replace("-", "")}"

    }

    /**
     * 生活服务页面 Scheme Url
     */
    private fun parseLocalLifeLink(uri: Uri): String? {
        val url = uri.getQueryParameter("url")
        // A null or empty url gives null; otherwise the url is passed through as given.
        return if (url.isNullOrEmpty()) null else FTLinkHelper.createLocalLifeFTLink(url)
    }
}
