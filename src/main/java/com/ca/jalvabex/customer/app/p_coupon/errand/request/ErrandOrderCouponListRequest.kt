package com.ca.jalvabex.customer.app.p_coupon.errand.request

import ca.jalvabex.common.base.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Body of the errand order's coupon list query: the confirm-order process id the errand
 * pre-order returned (ErrandPreOrderData.confirmOrderProcessId).
 */
data class ErrandOrderCouponListRequest(
    @SerializedName("confirmOrderProcessId")
    val confirmOrderProcessId: String?
) : BaseRequest()
