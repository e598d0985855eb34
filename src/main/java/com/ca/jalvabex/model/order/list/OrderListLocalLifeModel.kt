package com.ca.jalvabex.model.order.list

/**
 * 订单列表中的点评（本地生活）订单
 */
data class OrderListLocalLifeModel(
    /*订单号（字段名沿用服务端拼写）*/
    val oderSn: String?,
    /*订单状态 [com.ca.jalvabex.model.order.common.OrderLocalLifeStatusEnums]*/
    val orderStatus: Int?,
    /*状态文案*/
    val status: String?,
    val title: String?,
    val icon: String?,
    val photo: String?,
    val createTime: String?,
    /*订单信息，每项一行*/
    val details: List<String?>?,
    val buttons: List<LocalLifeButton?>?,
    val link: LocalLifeLink?,
    /*支付单号与支付结果页链接*/
    val orderPayNo: String?,
    val orderResultLink: String?
) : OrderInfoBaseInfo {

    /**
     * 点评订单按钮 [com.ca.jalvabex.model.order.common.DPOrderOptType]
     */
    data class LocalLifeButton(
        val type: Int?,
        val name: String?,
        val style: Int?,
        val integralDesc: String?,
        val platformPoint: String?
    )

    /**
     * 点评订单的跳转链接
     */
    data class LocalLifeLink(
        val merchantDetail: String?,
        val orderDetail: String?,
        val review: String?,
        val oneMoreOrder: String?
    )
}
