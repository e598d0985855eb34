package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcelable
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.model.good.MiniShopCartBean
import kotlinx.parcelize.Parcelize

/**
 * Page data of the restaurant's single activity page (the goods of one store activity): the
 * restaurant, shipping type and cart the page orders into, whether the restaurant takes orders
 * now, and the activity shown.
 */
@Parcelize
class RestaurantGoodsActivityDetailPageModel(
    var pursuitSessionId: String? = null,
    var restaurantId: String? = null,
    var sn: String? = null,
    var bulkDeliveryId: String? = null,
    var shippingType: Int = 1,
    var cartId: String? = null,
    var rTraceId: String? = null,
    var gTraceId: String? = null,
    var couldCommitOrder: Boolean = true,
    var disableCommitOrderMessage: String? = null,
    var restaurantState: Int? = null,
    var miniShopCartBean: MiniShopCartBean? = null,
    var activityId: String? = null,
    var activityImageUrl: String? = null
) : Parcelable {

    companion object {
        fun build(init: (RestaurantGoodsActivityDetailPageModel) -> Unit): RestaurantGoodsActivityDetailPageModel {
            return RestaurantGoodsActivityDetailPageModel().also(init)
        }
    }
}

/**
 * Orders are blocked only when the restaurant cannot take them now; the reason is shown as a
 * toast (empty when there is none). A missing page model lets the order through.
 */
fun RestaurantGoodsActivityDetailPageModel?.checkCouldSubmitOrder(): Boolean {
    return if (this != null && !couldCommitOrder) {
        showToast(BaseApplication.getApplication(), disableCommitOrderMessage ?: "")
        false
    } else {
        true
    }
}
