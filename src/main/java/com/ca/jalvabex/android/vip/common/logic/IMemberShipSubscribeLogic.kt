/*
 * Contract for buying a membership: it loads a default payment method from a client secret, and it
 * starts a subscription order paid through either a pre-pay or a post-pay flow, reporting progress
 * through onStart, onComplete and success callbacks.
 */
package com.ca.jalvabex.android.vip.common.logic

import ca.jalvabex.android.payment.api.bean.PaymentMethodResult

import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

interface IMemberShipSubscribeLogic {
    fun loadDefaultPayMethod(
        clientSecret: String,
        success: (method: PaymentMethodResult?) -> Unit
    )

    /**
     * 预支付 supportPrePay
     */
    fun startPrePayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        success: () -> Unit
    )

    /**
     *  后支付 supportPostPay
     */
    fun startPostPayOrder(
        request: VipInfoRequest,
        onStart: () -> Unit = {},
        onComplete: () -> Unit = {},
        success: () -> Unit
    )
}
