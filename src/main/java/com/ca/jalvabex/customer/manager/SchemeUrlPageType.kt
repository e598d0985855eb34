/*
 * Values of the page query parameter that have an FT link route.
 */
package com.ca.jalvabex.customer.manager

enum class SchemeUrlPageType(val page: String) {
    RESTAURANT("restaurant"),
    MARKET("market"),
    LOCAL_LIFE("life")
}
