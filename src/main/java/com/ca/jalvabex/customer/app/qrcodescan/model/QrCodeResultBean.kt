package com.ca.jalvabex.customer.app.qrcodescan.model

/**
 * 扫码结果：type 为结果类型（"scanQrCode" 时 result 是 [QrCodeScanBean] 的 json）
 */
data class QrCodeResultBean(
    val type: String? = null,
    val result: String? = null
)
