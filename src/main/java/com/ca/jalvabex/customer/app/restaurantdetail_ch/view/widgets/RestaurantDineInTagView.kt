package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.view.View
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreMiCheLinTagInfo
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum

/**
 * Builds the view of one dine-in store card tag from its [RestaurantInStoreTagBean.tagCode]:
 * ranking text, Michelin stars/Bib, black pearl hats or the red book tag. Codes without a tag view
 * of their own (coupon, dine-in group and unknown codes) give null, so the card shows nothing.
 */
fun getRestaurantDineInTagView(data: RestaurantInStoreTagBean, context: Context): View? {
    return when (data.tagCode) {
        RestaurantInStoreTagTypeEnum.TAG_TOP_LIST.tagCode ->
            RestaurantInStoreTopListTagView(context).apply { updateViewWithData(data.tagValue) }

        RestaurantInStoreTagTypeEnum.TAG_MICHELIN_STAR.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_MICHELIN_TWO_STAR.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_MICHELIN_THREE_STAR.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_MICHELIN_BIB.tagCode ->
            RestaurantInStoreMichelinTagView(context).apply {
                updateViewWithData(RestaurantInStoreMiCheLinTagInfo(data.tagCode, data.tagValue))
            }

        RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_RECOMMEND.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_ONE.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_TWO.tagCode,
        RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_THREE.tagCode ->
            RestaurantInStoreHatTagView(context).apply {
                updateViewWithData(RestaurantInStoreMiCheLinTagInfo(data.tagCode, data.tagValue))
            }

        RestaurantInStoreTagTypeEnum.TAG_RED_BOOK.tagCode ->
            RestaurantInStoreRedBookTagView(context).apply {
                updateViewWithData(
                    RestaurantInStoreRedBookTagViewModel(RestaurantInStoreTagTypeEnum.TAG_RED_BOOK.tagCode, data.tagValue)
                )
            }

        else -> null
    }
}
