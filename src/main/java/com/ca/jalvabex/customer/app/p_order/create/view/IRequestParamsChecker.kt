/*
 * Defines an order-submit validation check with an overridable priority and a predicate that
 * receives a view callback.
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import android.view.View

/**
 * Description: 订单提交时校验接口
 */
interface IRequestParamsChecker {

    /**
     * 校验优先级，默认为 0
     */
    fun priority(): Int {
        return 0
    }

    fun predicate(block: (view: View) -> Unit, blockParams: Int? = null): Boolean
}
