package com.ca.jalvabex.customer.app.market.home.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDiscountEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 * View contract for the Markets Home page. The getters supply request and reporting data to the
 * caller, while the update and show methods receive results for display. getCurrentRTraceId is
 * null while neither the loaded restaurant nor the page carries a trace id.
 */
interface MarketHomeIView : IView {
    /**
     * 获取 sn
     */
    fun getSnByShippingType(): String?

    /**
     * 创建聚合页基础请求参数
     */
    fun makeRestBaseRequest(): MarketBaseRequest

    /**
     * 创建上报信息的数据
     */
    fun createReportParams(): Map<String, String>

    /**
     * 更新品牌信息
     */
    fun updateRestInfo(restaurantBean: ChRestaurantDetailBean, attributeBean: ChRestaurantDetailDiscountBean?)

    /**
     * See All 领取优惠券
     */
    fun updateRestGetCouponList(data: RestaurantCouponListData?)

    /**
     * 更新护航数据
     */
    fun updateRestaurantAttrInfo(data: ChRestaurantDetailDiscountBean?)

    /**
     * Menu 下面的 Promo Bar 数据
     */
    fun updateRestDiscountInfo(discountInfoV2: RestaurantDiscountEntity?)

    /**
     * 品牌分享
     */
    fun showShareIconView(data: RestaurantShareEntity?)

    /**
     * 品牌推荐
     */
    fun showBrandRecommendInfoDialog(data: BrandRecommendModel)

    /**
     * 品牌错误信息
     */
    fun showRestaurantErrorInfo(title: String, msg: String)

    /**
     * Brand Dialog See All Data
     */
    fun showRestaurantAllDiscountsDialog(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean
    )

    /**
     * Takes the same arguments as showRestaurantAllDiscountsDialog, so both can be fed from one
     * result.
     */
    fun refreshRestaurantAllDiscountsDialog(
        discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
        isSelectedVoucher: Boolean
    )

    /**
     * 登录、退出登录、收藏品牌、取消收藏品牌 回调刷新 Markets Home 页面数据
     */
    fun requestUpdateStorePoints()

    /**
     * 收藏品牌
     */
    fun collectIntegralSuccess()

    /**
     * 倒计时结束
     */
    fun onCountDownTimerComplete()

    /**
     * 收藏品牌提醒
     */
    fun showCollectionRemindNotification()

    /**
     * 是否用户已登录
     */
    fun isUserLogin(): Boolean

    /**
     * 更新品牌收藏点数信息
     */
    fun updateStorePointsCareView(data: ChRestaurantDetailDiscountBean?)

    /**
     * 倒计时
     */
    fun updateCountDownTime(time: Long)

    /**
     * 获取当前RTraceId
     */
    fun getCurrentRTraceId(): String?

    /**
     * 刷新特价活动列表
     */
    fun refreshSpecialOffers()
}
