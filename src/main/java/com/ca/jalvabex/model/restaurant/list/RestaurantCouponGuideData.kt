package com.ca.jalvabex.model.restaurant.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 店铺卡片侧边的优惠券引导
 *
 * @param fixedDisplay 满减金额；与 percentString 都为空时不展示
 * @param percentString 折扣比例
 * @param currency 货币符号
 * @param descList 券的使用规则，最多展示两条
 * @param superCoupon 是否为超级券（展示超级券标识）
 */
@Parcelize
data class RestaurantCouponGuideData(
    val fixedDisplay: String? = null,
    val percentString: String? = null,
    val currency: String? = null,
    val descList: List<String>? = null,
    val superCoupon: Boolean? = null
) : Parcelable
