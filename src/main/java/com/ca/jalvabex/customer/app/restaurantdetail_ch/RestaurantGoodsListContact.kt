/*
 * Declares the view and presenter contract for a restaurant's goods list. The presenter side
 * declares requests for opening goods details, loading the category list, loading goods pages,
 * loading side-slip recommendations and loading exchange goods. The view side declares matching
 * callbacks that update the list, the categories and the cart id, or show the recommendation layer
 * and the exchange dialog. The view also exposes the page model and the coupon info that a
 * presenter can read.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch

import android.annotation.SuppressLint
import android.content.Context

import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryHotRecommendGoodsListUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantGoodsListPageModel
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

/**
 * Nests View and Presenter so implementations name them as RestaurantGoodsListContact.View and
 * RestaurantGoodsListContact.Presenter, and both stay paired in one place.
 */
interface RestaurantGoodsListContact {

    /**
     * Two members are getters that a presenter can read, and both may return null. The rest push
     * data into the UI. updateGoodsCategoryListView defaults its category data to null.
     * showExchangeGoodsDialog pairs a goods list with a nullable coupon id, and
     * onLoadingGoodsListComplete marks the end of a list load.
     */
    interface View : IView {
        /**
         * 获取必要数据模型
         * */
        fun getRestaurantGoodsListPageModel(): RestaurantGoodsListPageModel?

        /**
         * 获取优惠卷信息
         * */
        fun getGoodsCouponInfoBean(): GoodsCouponInfoBean?

        /**
         * 更新购物车id
         * */
        fun updateCartId(carId: String?)

        /**
         * 更新商品列表界面
         * @param goodsList 商品列表数据
         * */
        fun updateGoodsListView(goodsList: List<GoodsListViewTypeBean>)

        /**
         * 更新商品分类数据列表界面
         * @param categoryBean 商家分类数据
         * */
        fun updateGoodsCategoryListView(categoryBean: RestaurantGoodsCategoryBean? = null)

        /**
         * 加载商品列表完毕
         * */
        fun onLoadingGoodsListComplete()

        /**
         * 展示商品隐藏浮层View
         * */
        fun showRecommendGoodsSideSlipView(recommendGoodsSideSlipBean: RestaurantRecommendGoodsBean?)

        /**
         * 显示兑换商品弹窗
         * */
        fun showExchangeGoodsDialog(goodsListData: List<GoodsDetailsBean>, couponId: String?)
    }

    /**
     * V is bounded by this contract's View, so an implementation receives a view with these
     * callbacks through IPresenter. Both goods-list requests default cartId to null and
     * useNewStorePoints to false, so callers may omit them. realRequestGoodsList also takes an
     * index into categoryList, a first-page flag and allCategoryList, so each paged call carries
     * the full category list alongside the list for the current request.
     */
    interface Presenter<V : View> : IPresenter<V> {

        /**
         * 开始商品详情界面
         * @param context Context
         * @param pageModel 商品列表页面必要实体
         * @param data 商品信息实体
         * @param loginCallback 登录请求回调
         * */
        fun startGoodsDetailPage(context: Context,
                                 pageModel : RestaurantGoodsListPageModel,
                                 data: GoodsDetailsBean,
                                 loginCallback: FTLoginResultObserver?)

        /**
         * 加载商品列表数据
         * @param cartId 购物车id
         * @param categoryList 临界CategoryId
         * */
        fun requestGoodsList(cartId: String? = null, categoryList: List<GoodsCategoryBean>, useNewStorePoints: Boolean = false)

        /**
         * 分页加载商品列表数据
         * @param cartId 购物车id
         * @param categoryIndex 判断指定Category的Index
         * @param categoryList 临界CategoryId
         * @param isFirstPage 是否第一页
         * */
        fun realRequestGoodsList(
            cartId: String? = null,
            categoryIndex: Int,
            categoryList: List<GoodsCategoryBean>,
            isFirstPage: Boolean,
            allCategoryList: List<GoodsCategoryBean>,
            useNewStorePoints: Boolean = false
        )

        /**
         * 加载商品分类列表
         * */
        fun requestGoodsCategoryList()

        /**
         * 加载餐厅隐藏侧滑商品数据
         * @param request 侧滑接口请求类
         * */
        @SuppressLint("CheckResult")
        fun requestRestaurantRecommendGoodsSideSlipData(request: QueryHotRecommendGoodsListUseCase.Request)

        /**
         * 请求兑换商品数据
         * */
        fun requestExchangeGoodsListData(exchangeGoodsRequest : ExchangeGoodsRequest)
    }
}
