/*
 * Parses any value's text as a Long: "42" gives 42, "4.2" gives null.
 */
@file:JvmName("CacheOrderShippingAddressIdPluginKt")

package ca.jalvabex.common.hybrid.plugins.impl

internal fun parseOrderShippingAddressId(value: Any?): Long? {
    return value?.toString()?.toLongOrNull()
}
