package com.ca.jalvabex.customer.app.mainv2.utils

import android.content.Intent

import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.customer.manager.AppLinkParseHelper
import com.ca.jalvabex.customer.manager.SchemeUrlParseHelper
import com.ca.jalvabex.model.common.AppLinkEntity

/**
 * Parses the link an intent or a splash advert carries, at once, with the priority of
 * AppLinkParseHelper.parseSplashAppLink: NFC tag, app links (order links), adjust, advert, push,
 * GrowingIO. Null when none of them carries a link.
 */
fun parseDeepLink(intent: Intent?, advertUrl: String?): AppLinkEntity? {
    if (intent != null) {
        AppLinkParseHelper.parseNFCTagLinkData(intent)?.let { return it.toAppLinkEntity() }
        AppLinkParseHelper.parseGoogleOrderLinksData(intent)?.let { return it.toAppLinkEntity() }
        AppLinkParseHelper.parseAdjustLinkData(intent)?.let { return it.toAppLinkEntity() }
    }
    AppLinkParseHelper.parseAdvertLinkData(advertUrl)?.let { return it.toAppLinkEntity() }
    if (intent != null) {
        AppLinkParseHelper.parsePushLinkData(intent)?.let { return it.toAppLinkEntity() }
        AppLinkParseHelper.parseGrowingIoLinkData(intent)?.let { return it.toAppLinkEntity() }
    }
    return null
}

/**
 * AppLinkParseHelper answers with the manager's link record; the main page reads the model one,
 * which carries the same source, link and address.
 */
private fun com.ca.jalvabex.customer.manager.AppLinkEntity.toAppLinkEntity(): AppLinkEntity =
    AppLinkEntity(source, link, appLinkAddress)

/**
 * The position (lat/lng and wechat id) a FT link carries, or null.
 */
fun String?.parseFTLinkToLatLng(): AppLinkAddress? = SchemeUrlParseHelper.parseFTLinkToLatLng(this)
