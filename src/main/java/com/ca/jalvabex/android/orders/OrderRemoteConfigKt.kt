/*
 * Reads the receipts switch from synced remote config under a fixed key.
 */
@file:JvmName("OrderRemoteConfigKt")

package com.ca.jalvabex.android.orders

import com.ca.jalvabex.remote_config.sync.RemoteConfigSync

const val ORDER_RECEIPTS_CONFIG_KEY = "needReceiptConfig"

fun isOpenReceiptsConfig(): Boolean {
   // A missing value counts as enabled; any other value disables it.
   return (RemoteConfigSync.getStringProperty(ORDER_RECEIPTS_CONFIG_KEY) ?: "1") == "1"
}
