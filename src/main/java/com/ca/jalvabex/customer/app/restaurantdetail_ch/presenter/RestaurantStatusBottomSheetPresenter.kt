package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantStatusBottomSheetContact
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * Presenter of the restaurant status sheet that recommends other restaurants while this one
 * cannot take orders; the Chinese and English pages each query their own recommend API.
 */
abstract class RestaurantStatusBottomSheetPresenter :
    BasePresenter<RestaurantStatusBottomSheetContact.View>(),
    RestaurantStatusBottomSheetContact.Presenter {

    /**
     * Without a shipping type the recommend API uses its default.
     */
    override fun queryRestaurantList(restaurantId: String?) {
        queryRestaurantList(restaurantId, null)
    }

    abstract fun queryRestaurantList(restaurantId: String?, shippingType: Int?)
}

/**
 * Header row of the recommend list (type 0, no data); the sheet shows it even when nothing is
 * recommended.
 */
fun getTitleItem(): MultiTypeItemData<Any> = MultiTypeItemData(0, null)
