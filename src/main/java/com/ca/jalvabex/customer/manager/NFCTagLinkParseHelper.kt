package com.ca.jalvabex.customer.manager

import android.net.Uri
import ca.jalvabex.common.cache.GoogleOrderChannelCacheUtil
import ca.jalvabex.common.cache.GoogleOrderTokenCacheUtil

/**
 * The links written on the app's NFC table tags (and their QR codes): an http(s) link whose path
 * has an "nfc" segment and whose "sc" parameter names the tag. Such a link only unlocks the tag's
 * reward and marks the order channel; it opens no page.
 */
object NFCTagLinkParseHelper {

    private const val NFC_PATH_SEGMENT = "nfc"
    private const val QUERY_SC = "sc"
    private const val QUERY_F_CHANNEL = "f_channel"
    private const val DEFAULT_NFC_CHANNEL = "nfc"

    private fun parse(link: String?): Uri? {
        if (link.isNullOrBlank()) {
            return null
        }
        return try {
            Uri.parse(link)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Whether the link is one of the app's NFC tag links.
     */
    @JvmStatic
    fun isFtNfcQrUrl(link: String?): Boolean {
        val uri = parse(link) ?: return false
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") {
            return false
        }
        val isNfcPath = uri.pathSegments.any { it.equals(NFC_PATH_SEGMENT, ignoreCase = true) }
        return isNfcPath && !getQuery(uri, QUERY_SC).isNullOrBlank()
    }

    /**
     * The tag's code ("sc"), or null when the link has none.
     */
    @JvmStatic
    fun getNfcLinkSc(link: String?): String? {
        val uri = parse(link) ?: return null
        return getQuery(uri, QUERY_SC)
    }

    /**
     * Marks orders from now on as coming through the NFC tag: the link's f_channel, or "nfc".
     */
    @JvmStatic
    fun setNfcFChannel(link: String?) {
        val uri = parse(link) ?: return
        val channel = getQuery(uri, QUERY_F_CHANNEL)?.takeIf { it.isNotBlank() } ?: DEFAULT_NFC_CHANNEL
        GoogleOrderChannelCacheUtil.instance.setCacheData(channel)
        GoogleOrderTokenCacheUtil.instance.clearCache()
    }

    private fun getQuery(uri: Uri, key: String): String? {
        return try {
            uri.getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
            null
        }
    }
}
