package com.ca.jalvabex.customer.app.p_restaurant.vip.common

import android.os.Parcelable

import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.customer.app.p_vip.order.widget.VipRightsCardStyle

import kotlinx.parcelize.Parcelize

/**
 * 参数类：VipRightsDoubleCardView
 */
@Parcelize
data class VipRightsDoubleCardViewData(
    val vipCardInfoList: List<VipCardInfoData>?,
    val styleType: VipRightsCardStyle
) : Parcelable
