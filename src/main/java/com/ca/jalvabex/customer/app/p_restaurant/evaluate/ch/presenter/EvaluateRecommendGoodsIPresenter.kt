package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesCallBackModel
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.EvaluateRecommendGoodsIView
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule

/**
 * Every action takes the same EvaluateRecommendGoodsModule so it knows the page it came from; it is
 * null when the page was opened without one. Only add and the attribute page take a location,
 * which may be null.
 */
interface EvaluateRecommendGoodsIPresenter : IPresenter<EvaluateRecommendGoodsIView> {
    // 请求导流区商品
    fun requestRecommendAndCollocationGoods(pageModel: EvaluateRecommendGoodsModule?)

    //请求创建购物车
    fun requestRestaurantCartId(pageModel: EvaluateRecommendGoodsModule?)

    //打开商品详情页
    fun goToGoodDetailActivity(context: Context, pageModel: EvaluateRecommendGoodsModule?, data: GoodsDetailsBean)

    //打开商品规格页
    fun startGoodsAttributeActivity(
        manager: FragmentManager,
        pageModel: EvaluateRecommendGoodsModule?,
        data: GoodsDetailsBean,
        location: IntArray?,
        finishCallBack: ((GoodAttributesCallBackModel) -> Unit)?
    )

    // 购物车加
    fun addGoodsToShopCart(context: Context, pageModel: EvaluateRecommendGoodsModule?, data: GoodsDetailsBean, location: IntArray?)

    // 购物车减
    fun reduceGoodsToShopCart(context: Context, pageModel: EvaluateRecommendGoodsModule?, data: GoodsDetailsBean)
}
