package com.ca.jalvabex.customer.app.qrcodescan.model

/**
 * 扫码结果的内容：type 为 "link" 时打开 [link]，为 "popup" 时展示 [popup]（可带一张券）。
 * fChannel 为扫码带来的渠道标识。
 */
data class QrCodeScanBean(
    val type: String? = null,
    val link: String? = null,
    val fChannel: String? = null,
    val popup: Popup? = null
) {
    /**
     * 扫码弹窗：文案、券与按钮
     */
    data class Popup(
        val content: String? = null,
        val coupon: Coupon? = null,
        val button: Button? = null
    )

    /**
     * 弹窗中的券：优惠金额与使用门槛的文案
     */
    data class Coupon(
        val save: String? = null,
        val over: String? = null
    )

    /**
     * 弹窗按钮：文字与点击打开的链接
     */
    data class Button(
        val title: String? = null,
        val link: String? = null
    )
}
