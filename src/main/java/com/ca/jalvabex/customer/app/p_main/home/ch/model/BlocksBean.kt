/*
 * Holds one block entry as a Parcelable value: a type string, one nullable payload field per block
 * kind, and tracking data. Every field defaults to null, so any subset can be omitted.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.homev2.model.BannerCouponPackage
import com.ca.jalvabex.customer.app.restaurants.model.ui.BannerModuleBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class BlocksBean(
    val type: String? = null,
    val normalBlockData: NormalBlockDataBean? = null,
    val bannerBlockData: @RawValue BannerModuleBean? = null,
    val couponPackageBlockData: BannerCouponPackage?=null,
    val dineInGroupBlockData: DineInGroupBlockDataBean? = null,
    val discountProductBlockData: DiscountProductBlockDataBean? = null,
    val restaurantBlockData: RestaurantBlockDataBean? = null,
    val speedShopBlockData: ShopBlockDataVoBean? = null,
    val collectOrderTaskInfo: OrderTaskStatusBean? = null,
    val membershipOrderTaskInfo: HomeMemberTaskInfoBean? = null,
    val adwareBannerBlockDataVo: HomeFlowListAdwareBannerBlockBean? = null,
    val dataTracking: DataTrackingBean? = null
): Parcelable
