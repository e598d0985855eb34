/*
 * Lists, as a sealed hierarchy, the add-to-cart outcomes a `when` can match without an else
 * branch. Each variant except the unknown one pairs a nullable message with the add-to-cart
 * request it concerns, so a handler still has the exact request at hand.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase

sealed class AddGoodsEffect {
    data class BeyondCategoryLimitError(
        val message: String?,
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) : AddGoodsEffect()

    data class RestaurantErrorEffect(
        val message: String?,
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) : AddGoodsEffect()

    data class GoodsErrorEffect(
        val message: String?,
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) : AddGoodsEffect()

    data class RestaurantDisableStatusError(
        val message: String?,
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) : AddGoodsEffect()
    data class RestaurantBulkError(
        val message: String?,
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ) : AddGoodsEffect()

    /**
     * Carries no request, so a handler of this case cannot get back to the request it concerns.
     */
    data class AddGoodsUnknownError(
        val message: String?
    ) : AddGoodsEffect()
}
