package com.ca.jalvabex.model.order.evaluate

import android.os.Parcelable
import com.ca.jalvabex.model.coupon.VoucherDiscountCouponModel
import kotlinx.parcelize.Parcelize

/**
 * 发布评价的结果，评价成功页通过 intent 接收。
 */
@Parcelize
data class EvaluateSuccessBean(
    /*非空时以 toast 提示*/
    val alertMsg: String?,
    val evaluateTitle: String?,
    /*评价内容文案，为空时隐藏*/
    val evaluateContent: String?,
    /*本次评价获得的平台积分*/
    val platformScore: String?,
    /*本次评价获得的门店积分*/
    val restaurantScore: String?,
    /*用户给出的总体评分*/
    val evaluateRate: Float = 0f,
    /*待评价的订单列表*/
    val orderList: List<NotEvaluateOrder>?,
    /*是否展示打赏骑手*/
    val isDisplayRewardDeliverer: Boolean?,
    /*评价成功专属 Voucher 弹窗*/
    val popup: VoucherDiscountCouponModel?
) : Parcelable
