/*
 * Declares what a presenter for the fan-deals goods detail view, bound to FanDealsGoodsDetailIView
 * through IPresenter, must offer. All query methods except queryGoodsDetail accept a nullable
 * request, so implementations must cope with being called without one. The share and navigation
 * methods work on a GoodsDetailsBean that has already been loaded. Apart from doShareGoods, the
 * interface itself imposes no call order.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.detail.view.FanDealsGoodsDetailIView
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ProductRequestMarketingRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailEvaluateRequest
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsDetailRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.GoodsDetailRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

interface FanDealsGoodsDetailIPresenter : IPresenter<FanDealsGoodsDetailIView> {
    fun queryGoodsDetail(context: Context, goodRequest: GoodsDetailRequest)
    fun queryRecommendGoodsData(recommendGoodsRequest: QueryGoodsDetailRecommendUseCase.Request?)
    fun queryShopCartData(miniShopCartRequest: QueryMiniShopCartUseCase.RestaurantShopCartRequest?)
    fun queryFanDealsDetaiGoodslList(requestModel: GoodsDetailRequestModel?)
    fun queryGoodsEvaluateCardData(evaluateRequest: QueryGoodsDetailEvaluateRequest?)
    fun queryProductShareInfo(productRequestMarketingRequest: ProductRequestMarketingRequest?)
    /**
     * Called only once a share entity has been loaded (the title bar's share click hands it over).
     */
    fun doShareGoods(
        context: Context,
        fragmentManager: FragmentManager,
        goodsDetailsBean: GoodsDetailsBean,
        shareData: RestaurantShareEntity
    )
    /**
     * Both rTraceId and miniShopCartBean are nullable, so implementations must start the screen
     * even without cart state or a trace id.
     */
    fun startGoodsDetailActivityFromRecommend(
        context: Context,
        rTraceId: String?,
        data: GoodsDetailsBean,
        miniShopCartBean: MiniShopCartBean?
    )
    /**
     * The argument order differs from startGoodsDetailActivityFromRecommend: here data comes
     * before the trace ids, and there are two of them.
     */
    fun startRestaurantDetailActivity(
        context: Context,
        data: GoodsDetailsBean,
        rTraceId: String?,
        gTraceId: String?
    )

}
