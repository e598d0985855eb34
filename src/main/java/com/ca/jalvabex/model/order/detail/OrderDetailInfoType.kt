/*
 * Lists the kinds of order detail info, where each type string equals its constant name and desc
 * holds a display label.
 */
package com.ca.jalvabex.model.order.detail

enum class OrderDetailInfoType(val type: String, val desc: String) {

    TAKE_NUMBER("TAKE_NUMBER", "取号"),
    ORDER_SN("ORDER_SN", "订单号"),
    PAYMENT_ORDER("PAYMENT_ORDER", "支付订单号"),
    CREATED_AT("CREATED_AT", "下单时间"),
    PAY_TYPE("PAY_TYPE", "支付方式"),
    REMARK("REMARK", "备注"),
    TABLEWARE("TABLEWARE", "餐具"),
    MOBILE_PROTECTION("MOBILE_PROTECTION", "号码保护")
}
