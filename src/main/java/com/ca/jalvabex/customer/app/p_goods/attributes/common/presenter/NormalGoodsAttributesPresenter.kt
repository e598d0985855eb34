/*
 * Presenter for adding goods to the cart as a new entry. It submits through addShopCart with a
 * request and observer built by GoodsAttributesPresenterImpl, and labels the bottom button with
 * the add-to-cart text. Decrementing is blocked at the goods' reduceMin.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter

import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.good.GoodsDetailsBean

internal class NormalGoodsAttributesPresenter :
    GoodsAttributesPresenterImpl() {

    override fun submitUpdateShopCart(
        context: Context,
        pageModel: GoodsAttributePageModel,
        data: GoodsDetailsBean,
        count: Int
    ) {
        // Adds a new cart entry. The institution id is preferred whenever it is non-null and not
        // blank.
        shopCartRepository.addShopCart(
            createShopCartRequest(pageModel, data, count),
            createSubmitUpdateShopCartObserver(
                context,
                pageModel.requestModel.schoolMealsInstitutionId?.takeIf { it.isNotBlank() }
                    ?: pageModel.requestModel.restaurantId,
                pageModel.requestModel.cartId,
                pageModel.requestModel.shippingType,
                pageModel.couponId
            ),
            {
                // Callback passed to addShopCart. It opens the restaurant page in single-task mode
                // for data.resolvedRestaurantId.
                RestaurantDetailRoute.instance.startRestaurantActivitySingleTaskMode(context, data.resolvedRestaurantId)
            },
            {

            }
        )
    }

    override fun initViews() {
        view.updateBottomCartView(
            FTApplication.app.getString(R.string.goods_addtocart)
        )
    }

    override fun reduceGoods(data: GoodsDetailsBean, count: Int): Int {
        // At or below the minimum, -1 is returned instead of a count. For example, with reduceMin
        // 1 and count 1 the result is -1, so the caller can tell that the count may not go lower.
        if (count <= data.reduceMin) {
            return -1
        }
        // Above the minimum, the step from getMinusToCartCount is taken off. For example, with
        // count 5 and a step of 1 the result is 4.
        return count - data.getMinusToCartCount(count)
    }
}
