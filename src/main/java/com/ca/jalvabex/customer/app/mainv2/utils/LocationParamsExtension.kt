package com.ca.jalvabex.customer.app.mainv2.utils

import android.net.Uri
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.customer.manager.SchemeUrlParseHelper

/**
 * The position this link's query carries (city, country, wechatId, lat, lng), or null when any of
 * them is missing; parsed the same way as FT links.
 */
fun Uri.extractLocationParams(): AppLinkAddress? = SchemeUrlParseHelper.parseFTLinkToLatLng(toString())
