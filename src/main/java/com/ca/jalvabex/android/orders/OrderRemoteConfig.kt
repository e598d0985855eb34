/*
 * Wraps the receipts config check in an object for member-style callers.
 */
package com.ca.jalvabex.android.orders

object OrderRemoteConfig {

    fun isOpenReceiptsConfigCompat(): Boolean {
        return isOpenReceiptsConfig()
    }
}
