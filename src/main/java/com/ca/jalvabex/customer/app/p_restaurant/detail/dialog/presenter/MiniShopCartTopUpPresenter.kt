/*
 * Declares what the mini cart top-up dialog's presenter can do with one GoodsDetailsBean and the
 * dialog's page model: open the goods details, add the item, remove it, or pick its attributes.
 * Adding and picking attributes also take an optional screen location.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment.MiniShopCartTopUpView
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.MiniShopCartTopUpDialogFragmentModel
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Tied to MiniShopCartTopUpView through IPresenter. Every method takes a nullable pageModel, so
 * implementations must work without it, and the attribute callback defaults to null.
 */
interface MiniShopCartTopUpPresenter : IPresenter<MiniShopCartTopUpView> {

    /**
     * 进商品详情
     */
    fun goToGoodDetailActivity(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean
    )

    /**
     * 添加商品进购物车
     */
    fun addGoodsToShopCart(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean,
        location: IntArray?
    )

    /**
     * 减商品进购物车
     */
    fun reduceGoodsToShopCart(
        context: Context,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean
    )

    /**
     * 添加商品属性
     */
    fun startGoodsAttributeActivity(
        manager: FragmentManager,
        pageModel: MiniShopCartTopUpDialogFragmentModel?,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)? = null
    )
}
