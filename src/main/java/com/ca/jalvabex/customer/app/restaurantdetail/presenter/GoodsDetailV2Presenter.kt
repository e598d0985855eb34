/*
 * Declares what a goods detail screen hands off to its presenter. This covers loading detail,
 * cart, share, evaluation and recommendation data, opening the attribute and detail screens, and
 * changing cart quantities. As an IPresenter of GoodsDetailV2View, an implementation is bound to
 * that view type.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2View
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * Contract for the goods detail page. Requests, page models and goods beans are required; cart
 * data, ids and callbacks may be null.
 */
interface GoodsDetailV2Presenter: IPresenter<GoodsDetailV2View> {
    fun queryGoodsDetail(context: Context, request: GoodsDetailRequest)

    /**
     * Only the cart request is required. The general key and the cached cart bean may both be
     * null.
     */
    fun queryShopCartData(generalKey: String?, miniShopCartBean: MiniShopCartBean?, request: QueryMiniShopCartUseCase.RestaurantShopCartRequest)

    /**
     * productType defaults to null, so callers can omit it. The trailing comma after it is legal
     * Kotlin.
     */
    fun queryProductShareInfo(goodsId: String?, goodsIdentityCode: String?, productType: String? = null, )

    fun doShareGoods(context: Context, fragmentManager: FragmentManager, goodsDetailsBean: GoodsDetailsBean, shareData: RestaurantShareEntity)

    /**
     * All three ids are nullable, so implementations must cope with any of them missing.
     */
    fun queryGoodsEvaluateCardData(goodsId: String?, restaurantId: String?, pursuitSessionId: String?)

    fun queryRecommendGoodsData(request: QueryGoodsDetailRecommendUseCase.Request)

    /**
     * Takes the same core arguments as startGoodsAttributeActivityWithLauncher, but location comes
     * before finishCallBack here and after it there. Use named arguments when switching between
     * the two.
     */
    fun startGoodsAttributeActivityFromRecommend(manager: FragmentManager, pageModel: GoodsDetailPageModel, data: GoodsDetailsBean, location: IntArray?, finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)?)

    /**
     * Adds an optional recommendation list. The callback may receive a null model.
     */
    fun startGoodsAttributeActivityWithLauncher(manager: FragmentManager, pageModel: GoodsDetailPageModel, data: GoodsDetailsBean, recommendGoodsList: RecommendGoodsListBean?, finishCallBack: ((GoodAttributesCallBackModel?) -> Unit)?, location: IntArray?)

    fun startGoodsDetailActivityFromRecommend(context: Context, pageModel: GoodsDetailPageModel, data: GoodsDetailsBean, miniShopCartBean: MiniShopCartBean?)

    /**
     * Returns a nullable bean, so callers must handle a null result even when they pass a non-null
     * data bean.
     */
    fun updateGoodsDetailWithShopCartData(itemId: String?, data: GoodsDetailsBean?, couponId: String?, miniShopCartBean: MiniShopCartBean?): GoodsDetailsBean?

    fun updateGoodsItemId(itemId: String?, miniShopCartBean: MiniShopCartBean?): String?

    fun addGoodsToShopCart(context: Context, generalKey: String?, pageModel: GoodsDetailPageModel, data: GoodsDetailsBean, addShoCartSuccessBlock: (() -> Unit)? = null, goodsErrorBlock: ((String?) -> Unit)? = null)

    /**
     * Unlike addGoodsToShopCart, this takes no general key and no success block, only an error
     * block. That block receives a possibly null message and defaults to null.
     */
    fun reduceGoodsToShopCart(context: Context, pageModel: GoodsDetailPageModel, data: GoodsDetailsBean, goodsErrorBlock: ((String?) -> Unit)? = null)
}
