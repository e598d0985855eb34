/*
 * Presenter for editing an item that is already in the cart. It sends the chosen attributes and
 * count through updateShopCart and labels the bottom button with the update-cart text. It uses the
 * request and observer builders and the repository it inherits from GoodsAttributesPresenterImpl.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.good.GoodsDetailsBean

internal class ModifyGoodsAttributesPresenter : GoodsAttributesPresenterImpl() {

    override fun submitUpdateShopCart(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean,
        count: Int
    ) {
        // The school-meals institution id is used when it is not null, empty or blank. Otherwise
        // the restaurant id is used. The result goes to the submit observer.
        val restaurantId = pageModel.requestModel.schoolMealsInstitutionId?.takeIf { it.isNotNullOrEmptyOrBlank() } ?: pageModel.requestModel.restaurantId
        shopCartRepository.updateShopCart(
            createShopCartRequest(pageModel, data, count),
            createSubmitUpdateShopCartObserver(
                context,
                restaurantId,
                pageModel.requestModel.cartId,
                pageModel.requestModel.shippingType,
                pageModel.couponId
            ),
            {
                // Callback passed to updateShopCart. It opens the restaurant page in single-task
                // mode for the restaurant the goods resolve to.
                RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, data.resolvedRestaurantId)
            },
            {

            }
        )
    }

    override fun initViews() {
        view.updateBottomCartView(
            FTApplication.app.getString(R.string.goods_update_to_cart)
        )
    }

    override fun reduceGoods(data: GoodsDetailsBean, count: Int): Int {
        // There is no lower-bound check here, unlike the add flow. If getMinusToCartCount returns
        // 1 for a count of 3, the result is 2.
        return count - data.getMinusToCartCount(count)
    }
}
