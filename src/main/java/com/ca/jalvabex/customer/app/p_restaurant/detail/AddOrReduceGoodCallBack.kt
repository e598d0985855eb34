/*
 * Default handling of add or reduce cart results. On success it pushes the updated cart to
 * ShopCartSubscription and shows any alert message. Goods errors show the message and re-request
 * the mini cart. Restaurant-level errors all go to showRestaurantErrorDialog. Exceeding a category
 * limit shows a one-button dialog that refreshes the cart when clicked. The class is open, so
 * single outcomes can be overridden.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.content.Context
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.showSingleButtonDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * Description: 商品加减购物车回调
 */
open class AddOrReduceGoodCallBack : AddOrReduceGoodCallBackListener {

    /**
     * Listeners are keyed by institutionId when the request has one, otherwise by restaurantId. A
     * null request passes null.
     */
    override fun onSuccess(
        context: Context?,
        data: MiniShopCartBeanWrapper,
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?
    ) {
        // 更新加减购物车的数据
        ShopCartSubscription.getInstance().notifyAll(data, request?.institutionId ?: request?.restaurantId)

        // 弹框提醒
        RestaurantDetailManager.getInstance()
            .showAddOrReduceGoodsAlertDialog(context, data.miniShopCartBean?.alertMessage)
    }

    override fun onGoodsError(
        context: Context?,
        code: Int,
        msg: String?,
        cartId: String?,
        restaurantId: String?
    ) {
        showAlertMessage(context, msg)

        // Re-fetching after the message keeps the displayed cart in line with the server after a
        // rejected change.
        ShopCartSubscription.getInstance().afreshRequestMiniShopCart(cartId, restaurantId)
    }

    override fun onRestaurantDelete(context: Context?, msg: String?, restaurantId: String?) {
        showRestaurantErrorDialog(context, msg, restaurantId)
    }

    override fun onRestaurantError(context: Context?, msg: String?, restaurantId: String?) {
        showRestaurantErrorDialog(context, msg, restaurantId)
    }

    override fun onBeyondCategoryLimit(
        context: Context?,
        msg: String?,
        cartId: String?,
        restaurantId: String?
    ) {
        // 1、如果上下文不可用或 msg 为空，直接返回
        if (!context.isAvailable() || msg == null) return

        // The cart refresh runs only when the button is clicked. If no dialog is built, nothing
        // refreshes.
        msg.showSingleButtonDialog(
            context!!,
            click = { _, view ->
                view?.dismiss()

                ShopCartSubscription.getInstance()
                    .afreshRequestMiniShopCart(cartId, restaurantId)
            })?.showDialog()
    }

    override fun onBulkError(context: Context?, msg: String?, restaurantId: String?) {
        showRestaurantErrorDialog(context, msg, restaurantId)
    }

    /**
     * A null or empty message is replaced with the generic server error string.
     */
    override fun defaultError(context: Context?, code: Int, msg: String?, data: MiniShopCartBean?) {
        // 1、先显示错误提示
        showAlertMessage(
            context,
            if (msg.isNullOrEmpty()) context?.getString(R.string.common_server_error) else msg
        )
    }
}
