/*
 * Models the mini shop cart's display states as a closed set: hidden, enabled with nullable cart
 * data and session context, disabled with a state code and message, or a bottom VIP prompt string.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import com.ca.jalvabex.model.good.MiniShopCartBean

sealed class MiniShopCartViewData {

    data object HiddenData : MiniShopCartViewData()
    /**
     * isOverlayDialogShowing is the only var field, so it can be changed on an existing instance
     * without a copy.
     */
    data class EnableData(
        val data: MiniShopCartBean?,
        val shouldHideMiniShopCartInfoOnce: Boolean = true,
        var isOverlayDialogShowing: Boolean = false,
        val pursuitSessionId: String? = null,
        val restaurantId: String? = null,
    ) : MiniShopCartViewData()

    data class DisableData(
        val isSupportSuggestRestaurant: Boolean = true,
        val restaurantState: Int,
        val message: String?,
    ) : MiniShopCartViewData()

    data class BottomVipPromptData(
        val data: String
    ): MiniShopCartViewData()
}
