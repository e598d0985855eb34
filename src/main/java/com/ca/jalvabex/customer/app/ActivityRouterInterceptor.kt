package com.ca.jalvabex.customer.app

import android.net.Uri

import ca.jalvabex.android.router.Interceptor

import org.json.JSONObject

/**
 * Opens the page an ft_link names through JustRouter's route table. Without a path on the request,
 * the path is the link's host and path, e.g. ft_link://app/skip/wallet?query={...} gives
 * "app/skip/wallet" (or "/app/skip/wallet" when only that form is registered). Each entry of the
 * link's "query" JSON goes into the extras as a string under its own key, which is the key the
 * page reads (restaurantId, shippingType, url, ...); null entries are left out.
 */
object ActivityRouterInterceptor : Interceptor {

    private const val QUERY = "query"

    override fun intercept(chain: Interceptor.Chain) {
        val request = chain.request
        val linkUrl = request.linkUrl
        if (linkUrl != null) {
            val uri = Uri.parse(linkUrl)
            if (request.path == null) {
                val path = "${uri.host}${uri.path}"
                request.setPath(path)
                if (request.activityClass == null) {
                    request.setPath("/$path")
                }
            }
            uri.getQueryParameter(QUERY)?.let { query ->
                val json = JSONObject(query)
                for (key in json.keys()) {
                    if (!json.isNull(key)) {
                        request.dataBundle.putString(key, json.optString(key))
                    }
                }
            }
        }
        chain.proceed(request)
    }
}
