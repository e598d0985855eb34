@file:JvmName("SubmitOrderRemoteConfig")

package com.ca.jalvabex.customer.app.p_restaurant.checkorder

import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

/** Remote config switch of the submit path through [ISubmitOrderDelegate] (SubmitOrderDelegateCompat). */
const val SUBMIT_ORDER_DELEGATE_COMPAT_CONFIG_KEY = "openSubmitOrderDelegateCompat"

/**
 * Whether the shop cart submits through the [ISubmitOrderDelegate] it was given rather than its
 * own cart delegate. Only the value "1" turns it on; a missing value keeps the cart delegate.
 */
fun isOpenSubmitOrderDelegateCompat(): Boolean {
    return RemoteConfigSync.getStringProperty(SUBMIT_ORDER_DELEGATE_COMPAT_CONFIG_KEY) == "1"
}
