/*
 * Presenter for the goods-attribute page that adds a new line to the cart: it labels the bottom
 * button with the add-to-cart text, builds the request from the page model, selected goods and
 * count, and posts it through addShopCart. Reducing the quantity stops at the goods' reduceMin by
 * returning -1 instead of a lower count.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.base.FTApplication

class NormalGoodsAttributesPresenter : GoodsAttributesPresenterImpl() {
    override fun initViews() {
        view.updateBottomCartView(FTApplication.getApp().getString(R.string.goods_addtocart))
    }

    override fun submitUpdateShopCart(context: Context, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean, count: Int) {

        // Same request and restaurant-page callback as the update presenter, but through
        // addShopCart.
        shopCartRepository.addShopCart(
            createShopCartRequest(pageModel, data, count),
            // A school meal's cart is the school's: its page listens for the institution id.
            createSubmitUpdateShopCartObserver(context, pageModel.requestModel.schoolMealsInstitutionId ?: pageModel.requestModel.restaurantId, pageModel.requestModel.cartId, pageModel.requestModel.shippingType),
            {
                RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(
                    context,
                    data.restaurantId.orEmpty()
                )
            },
            {
                //取消
            }
        )
    }

    /**
     * A count at or below reduceMin yields the -1 signal instead of a count, so with reduceMin 2 a
     * count of 2 gives -1, while a count of 5 with a minus step of 1 gives 4.
     */
    override fun reduceGoods(data: GoodsDetailsBean, count: Int): Int {
        return if (count <= data.reduceMin) -1 else count - data.getMinusToCartCount(count)
    }


}
