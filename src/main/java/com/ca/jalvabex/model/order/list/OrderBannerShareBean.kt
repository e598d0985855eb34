package com.ca.jalvabex.model.order.list

/**
 * 订单列表 banner / 支付成功页活动的分享内容
 */
data class OrderBannerShareBean(
    val title: String?,
    val url: String?,
    val image: String?,
    /*复制链接时的文案*/
    val clipDesc: String?,
    /*分享渠道，顺序即面板顺序*/
    val shareButton: List<String?>?,
    /*是否以小程序形式分享到微信*/
    val isShareMini: Boolean = false
)
