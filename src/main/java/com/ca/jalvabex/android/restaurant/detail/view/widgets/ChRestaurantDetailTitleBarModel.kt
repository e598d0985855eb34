/*
 * Carries the title bar's shipping options, the current shipping type and its collect and display
 * flags, and resolves which shipping option is selected.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean

data class ChRestaurantDetailTitleBarModel(
    val mSupportShippingTypes: List<ShippingTypeDocsBean>,
    val currentShippingType: Int,
    val isSupportCollect: Boolean,
    val isCollected: Boolean,
    val isShowCollectRedPacket: Boolean,
    val isShowVideoMode: Boolean
) {

    /**
     * If no bean matches, or the list is empty, this returns null: types 1 and 2 with current 3
     * give null.
     */
    fun getSelectedShippingTypeDocsBean(): ShippingTypeDocsBean? {
        return mSupportShippingTypes.firstOrNull {
            it.shippingType == currentShippingType
        }
    }
}
