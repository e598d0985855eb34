/*
 * Declares what a presenter can tell the goods detail screen to do. One group of calls handles the
 * whole page: closing it, reloading it, showing the empty or error state and dismissing the
 * loading view. The other group pushes fresh data into parts of the screen: the title bar, one
 * goods item, the mini cart, the goods list, evaluations, store recommendations and the photo
 * feedback dialog. Several of these updates take nullable data, so implementations must handle
 * null.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.model.restaurant.detail.GoodsPhotoFeedbackDialogInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

interface FanDealsGoodsDetailIView : IView {
    fun finishActivity()

    fun refreshPage()

    fun showEmptyView()

    fun showErrorView()

    fun dismissLoadingView()

    fun updateGoodsTitleBarView(data: RestaurantShareEntity?)

    //修改单个商品数据
    fun updateGoodDetailData(data: GoodsDetailsBean)

    //更新购物车
    fun updateMiniShopCartView(miniShopCartBean: MiniShopCartBean)

    //更新商品列表
    fun updateGoodsListView(goodsListBean: List<GoodsDetailsBean>)

    //更新商品评价
    fun updateGoodsEvaluateView(data: GoodsDetailEvaluateCardBean?)

    //更新门店今日推荐的商品
    fun updateRecommendGoodsView(data: RecommendGoodsListBean?)

    //显示图片反馈的弹窗
    fun showPhotoFeedbackDialog(data: GoodsPhotoFeedbackDialogInfoBean?)

    //提交图片反馈成功
    fun submitPhotoFeedbackSuccess()
}
