package com.ca.jalvabex.customer.app.member_v2.widget.membercardview

/**
 * 会员购买之后的回调
 */
abstract class AbstractMemberBuyResult {

    /**
     * 会员购买成功
     */
    abstract fun buyMemberSuccess()

    /**
     * 会员购买失败
     */
    abstract fun buyMemberFailed(code: Int?, msg: String?)
}
