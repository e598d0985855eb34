/*
 * Holds the VIP privilege section as a parcelable value with a title, an optional coupon package,
 * lists of privilege details and cards, and another text; every field may be null.
 */
package com.ca.jalvabex.customer.app.p_vip.model

import android.os.Parcelable
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.model.vip.VipCouponPackageData
import com.ca.jalvabex.model.vip.VipRightsData
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipRightsInfoData(
    val title:String?,
    val couponPackagePrivilege: VipCouponPackageData?,
    val privilegeDetail: List<VipRightsData>?,
    val privilegeCards: List<VipCardInfoData>?,
    val privilegeEconomize:String?
) : Parcelable
