/*
 * Turns restaurant points data into flat lists of typed entries for a redeem screen. The goods
 * converter and the coupon converter each build their own list and prepend a header entry only
 * when they found content. A null receiver or a source with no non-null items gives an empty list,
 * so callers can concatenate results without checks.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsRedeemCouponBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsRedeemTitleBean

// Item types: 0 header, 1 goods, 2 coupons
internal fun RestaurantPointsDetailGoodsBean?.convertGoodsUIModel(): MutableList<RestaurantPointsRedeemUIModuleBean> {
    return arrayListOf<RestaurantPointsRedeemUIModuleBean>().apply {
        // Null goods are filtered out before wrapping, and each remaining item becomes its own
        // entry; e.g. [g1, null, g2] becomes [header, g1, g2].
        this@convertGoodsUIModel?.list?.filterNotNull()?.takeIf {
            it.isNotEmpty()
        }?.map {
            RestaurantPointsRedeemUIModuleBean(1, it)
        }?.apply {
            if (isNotEmpty()) {
                addAll(this)
                add(
                    0, RestaurantPointsRedeemUIModuleBean(
                        0,
                        RestaurantPointsRedeemTitleBean(
                            "",
                            "",
                            R.string.restaurant_points_redeem_goods_title,
                            R.string.restaurant_points_redeem_goods_subtitle
                        ).apply {
                            // first() is the first goods entry, since the header has not been
                            // inserted yet, so the tips text comes from that entry's redeemGoods
                            // activity title.
                            tips = first().redeemGoods?.activityTitle
                        }
                    )
                )
            }
        }
    }
}

internal fun RestaurantPointsDetailInfoBean?.convertCouponUIModel(): MutableList<RestaurantPointsRedeemUIModuleBean> {
    return arrayListOf<RestaurantPointsRedeemUIModuleBean>().apply {
        // All non-null coupons go into one type-2 entry rather than one entry each, so the result
        // is either empty or exactly [header, coupons].
        this@convertCouponUIModel?.exchangeCouponModule?.coupons?.filterNotNull()?.takeIf {
            it.isNotEmpty()
        }?.let {
            add(
                RestaurantPointsRedeemUIModuleBean(
                    2, RestaurantPointsRedeemCouponBean(it)
                )
            )
        }
    }.let {
        // The header uses the module's own title and desc and is added only when the coupon entry
        // exists, keeping a header from appearing with nothing under it.
        if (it.isNotEmpty()) {
            it.add(
                0, RestaurantPointsRedeemUIModuleBean(
                    0, RestaurantPointsRedeemTitleBean(
                        this?.exchangeCouponModule?.title,
                        this?.exchangeCouponModule?.desc,
                        null,
                        null
                    )
                )
            )
        }
        it
    }
}
