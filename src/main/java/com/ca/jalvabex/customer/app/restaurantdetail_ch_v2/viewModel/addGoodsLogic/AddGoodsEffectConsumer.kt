/*
 * Turns add-to-cart failure effects into user feedback. Each effect passed to consume is first
 * offered to an optional interceptor and is otherwise routed by subtype. Restaurant-level failures
 * show a one-button dialog whose button publishes a restaurant refresh. Goods and category-limit
 * failures end in the injected cart-refresh callback, and unknown failures show a toast. The
 * injected Context is used for every dialog and toast.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.addGoodsLogic

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.R
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect.AddGoodsEffect
import jalvabex.common.android.prompt.toast.FTToast

/**
 * refreshShopCart receives the original add request, so the owner can reload cart state for that
 * request.
 */
class AddGoodsEffectConsumer(
    private val context: Context,
    private val refreshShopCart: (DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest) -> Unit,
) {

    /**
     * customer runs with the effect as receiver; returning true means the caller handled it and
     * the default dispatch below is skipped. The default lambda returns false, so without an
     * interceptor every effect reaches the when.
     */
    fun consume(
        effect: AddGoodsEffect,
        customer: AddGoodsEffect.() -> Boolean = { false },
    ) {
        if (effect.customer()) {
            return
        }
        when (effect) {
            is AddGoodsEffect.RestaurantErrorEffect -> {
                handleRestaurantErrorEffect(effect)
            }

            is AddGoodsEffect.AddGoodsUnknownError -> {
                handleAddGoodsUnknownError(effect)
            }

            is AddGoodsEffect.BeyondCategoryLimitError -> {
                handleBeyondCategoryLimitError(effect)
            }

            is AddGoodsEffect.GoodsErrorEffect -> {
                handleGoodsErrorEffect(effect)
            }

            is AddGoodsEffect.RestaurantBulkError -> {
                handleRestaurantBulkError(effect)
            }

            is AddGoodsEffect.RestaurantDisableStatusError -> {
                handleRestaurantDisableStatusError(effect)
            }
        }
    }

    /**
     * A null message shows nothing and sends no refresh. On button tap the dialog is dismissed and
     * a refresh is published for the request's restaurant id, with a null id passed through
     * orEmpty.
     */
    private fun handleRestaurantErrorEffect(restaurantErrorEffect: AddGoodsEffect.RestaurantErrorEffect) {
        val message = restaurantErrorEffect.message ?: return
        message.showSingleButtonDialog(
            context,
            click =
            { _, popUps ->
                popUps?.dismiss()
                val eventRestaurantId = restaurantErrorEffect.request.restaurantId
                RestaurantSingleTaskSubscription.getInstance().notifyReFresh(eventRestaurantId.orEmpty())
            }
        )?.showDialog()
    }

    /**
     * Unlike the dialog handlers, the cart refresh runs even when the message is null, and it runs
     * at once rather than after the user confirms.
     */
    private fun handleGoodsErrorEffect(goodsErrorEffect: AddGoodsEffect.GoodsErrorEffect) {
        goodsErrorEffect.message?.let {
            FTToast.showToast(context, it)
        }
        refreshShopCart.invoke(goodsErrorEffect.request)
    }

    /**
     * Refreshes the cart only after the user taps the dialog button; a null message skips both the
     * dialog and the refresh.
     */
    private fun handleBeyondCategoryLimitError(beyondCategoryLimitEffect: AddGoodsEffect.BeyondCategoryLimitError) {
        val message = beyondCategoryLimitEffect.message ?: return
        message.showSingleButtonDialog(
            context,
            click = { _, popups ->
                popups?.dismiss()
                refreshShopCart.invoke(beyondCategoryLimitEffect.request)
            }
        )?.showDialog()
    }

    /**
     * Same dialog-then-restaurant-refresh flow as handleRestaurantErrorEffect, with a null message
     * skipping both.
     */
    private fun handleRestaurantDisableStatusError(restaurantDisableStatusError: AddGoodsEffect.RestaurantDisableStatusError) {
        val message = restaurantDisableStatusError.message ?: return
        message.showSingleButtonDialog(
            context,
            click = { _, popups ->
                popups?.dismiss()
                val eventRestaurantId = restaurantDisableStatusError.request.restaurantId
                RestaurantSingleTaskSubscription.getInstance().notifyReFresh(eventRestaurantId.orEmpty())
            }
        )?.showDialog()
    }

    /**
     * Also dialog first and restaurant refresh on tap; no dialog and no refresh without a message.
     */
    private fun handleRestaurantBulkError(restaurantBulkError: AddGoodsEffect.RestaurantBulkError) {
        val message = restaurantBulkError.message ?: return
        message.showSingleButtonDialog(
            context,
            click =
            { _, popUps ->
                popUps?.dismiss()
                val eventRestaurantId = restaurantBulkError.request.restaurantId
                RestaurantSingleTaskSubscription.getInstance().notifyReFresh(eventRestaurantId.orEmpty())
            }
        )?.showDialog()
    }

    private fun handleAddGoodsUnknownError(effect: AddGoodsEffect.AddGoodsUnknownError) {
        FTToast.showToast(context, effect.message.orDefaultErrorMessage())
    }

    /**
     * Falls back to the common_server_error string whenever isNotNullOrEmptyOrBlank rejects the
     * message; an accepted message is returned unchanged.
     */
    private fun String?.orDefaultErrorMessage() =
        takeIf { it.isNotNullOrEmptyOrBlank() }
            ?: BaseApplication.getApplication().getString(R.string.common_server_error)

}
