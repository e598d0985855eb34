// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.android.ObdefenBillpayConfig, the SDK's configuration.
package com.obdefen.billpay.android

import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.bridge.OriginAllowlistConfig
import com.obdefen.billpay.net.TlsPinningConfig

data class ObdefenBillpayConfig(
    val loginBaseUrl: String,
    val appId: String,
    val originAllowlistConfig: OriginAllowlistConfig,
    val salt: String?,
    val tlsPinning: TlsPinningConfig,
    val logLevel: BillpayLog.Level = BillpayLog.Level.NONE,
)
