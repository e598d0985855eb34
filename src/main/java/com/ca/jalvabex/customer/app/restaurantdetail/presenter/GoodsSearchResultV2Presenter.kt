/*
 * Declares the actions of the goods search result list for GoodsSearchResultV2FragmentView:
 * refreshing and paging by keyword, handling item and attribute clicks, and changing cart
 * quantities. The page model is passed into every call instead of being held by the contract.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchResultV2FragmentView
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * Contract for the goods search result list. The page model, keywords and goods bean are non-null (the
 * fragment passes them checked); the cart bean and callbacks may be null.
 */
interface GoodsSearchResultV2Presenter : IPresenter<GoodsSearchResultV2FragmentView> {
    /**
     * Refresh and load-more share a signature. The caller supplies the same page model and
     * keywords to both.
     */
    fun refreshGoodsList(pageModel: GoodsSearchPageModel, keywords: String)
    fun loadMoreGoodsList(pageModel: GoodsSearchPageModel, keywords: String)
    fun onGoodsItemClick(context: Context, pageModel: GoodsSearchPageModel, data: GoodsDetailsBean)
    /**
     * Here finishCallBack receives a non-null GoodAttributesCallBackModel, unlike the nullable
     * model in the detail presenter's attribute methods.
     */
    fun onGoodsAttributesClick(
        context: Context,
        manager: FragmentManager,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
    )
    /**
     * addShoCartSuccessBlock has no default value, so callers must pass null explicitly when they
     * need no callback.
     */
    fun addGoodsToShopCart(context: Context, pageModel: GoodsSearchPageModel, data: GoodsDetailsBean, miniShopCartBean: MiniShopCartBean?, addShoCartSuccessBlock: (() -> Unit)?)

    /**
     * Takes no callbacks, so the outcome is not reported back to the caller through this method.
     */
    fun reduceGoodsToShopCart(
        context: Context,
        pageModel: GoodsSearchPageModel,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?
    )
}
