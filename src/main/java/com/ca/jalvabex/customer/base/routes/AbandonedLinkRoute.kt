package com.ca.jalvabex.customer.base.routes

import com.ca.jalvabex.domain.logic.route.AbsLinkRoute

/**
 * Base of the routes for the old web-hash links (`#/orders/12`, `#/shopping/restaurants/3/goods/7`
 * ...), whose values sit in the path after their names.
 */
abstract class AbandonedLinkRoute<T> : AbsLinkRoute<T>() {

    /**
     * The path value that follows [key] in the link, up to the next '/', '?', '&' or '#'; null when
     * the link has no [key] or nothing follows it. For example "#/orders/123?x=1" with "orders/"
     * gives "123".
     */
    fun getParameters(link: String, key: String): String? {
        val start = link.indexOf(key)
        if (start < 0) {
            return null
        }
        val rest = link.substring(start + key.length)
        val end = rest.indexOfFirst { it == '/' || it == '?' || it == '&' || it == '#' }
        val value = if (end < 0) rest else rest.substring(0, end)
        return value.ifEmpty { null }
    }
}
