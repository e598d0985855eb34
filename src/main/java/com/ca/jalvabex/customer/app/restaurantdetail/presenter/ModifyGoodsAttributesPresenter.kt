/*
 * Presenter for the goods-attribute page that edits a cart line: it labels the bottom button with
 * the update-to-cart text, sends the page's selection through updateShopCart instead of an add
 * call, and lets the quantity fall without a floor.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.base.FTApplication

class ModifyGoodsAttributesPresenter : GoodsAttributesPresenterImpl() {
    override fun initViews() {
        view.updateBottomCartView(FTApplication.getApp().getString(R.string.goods_update_to_cart))
    }

    override fun submitUpdateShopCart(context: Context, pageModel: GoodsAttributePageModel, data: GoodsDetailsBean, count: Int) {

        // The third lambda opens the restaurant page in single-task mode, with an empty id when
        // the goods has none; the fourth is left empty as the cancel branch.
        shopCartRepository.updateShopCart(
            createShopCartRequest(pageModel, data, count),
            createSubmitUpdateShopCartObserver(context, pageModel.requestModel.restaurantId, pageModel.requestModel.cartId, pageModel.requestModel.shippingType),
            {
                RestaurantDetailRoute.getInstance().startRestaurantActivitySingleTaskMode(context, data.restaurantId.orEmpty())
            },
            {
                //取消
            }
        )
    }

    /**
     * Unlike the add-to-cart presenter this never returns -1, so if getMinusToCartCount gives 1
     * for a count of 1 the result is 0.
     */
    override fun reduceGoods(data: GoodsDetailsBean, count: Int): Int {
        // 修改购物车无最小值限制
        return count - data.getMinusToCartCount(count)
    }


}
