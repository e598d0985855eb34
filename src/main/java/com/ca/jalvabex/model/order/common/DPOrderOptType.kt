package com.ca.jalvabex.model.order.common

import androidx.annotation.Keep

/*
* 门店polo中用到的订单操作类型
* */
@Keep
enum class DPOrderOptType(val value: Int) {
    /*订单支付*/
    PAYMENT(1),

    /*再来一单*/
    AGAIN(3),

    /*领券包*/
    COUPON_PACK(6),

    /*评价*/
    REVIEW(9),

    /*查看评价*/
    VIEW_REVIEW(10),

    /*小费（OrderButtonsClickDelegate）；the tree gives no code for it: the next free one*/
    TIPS(11)
}
