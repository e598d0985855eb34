/*
 * Declares the operations the market home screen's presenter offers to its MarketHomeIView, bound
 * through IPresenter. The suspend request methods return a BaseResponse2 directly to a coroutine
 * caller. The other query and action methods return nothing, so their outcome has to reach the
 * caller some other way, such as through the bound view. Several methods come in pairs that share
 * state: get and set of a discount attribute cache keyed by shipping type, start and cancel of a
 * countdown, and enter and back reporting; clearRestaurantDetailAttribute takes a shipping type
 * that defaults to null.
 */
package com.ca.jalvabex.customer.app.market.home.presenter

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeIView
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailDiscountRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailUseCase
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

/**
 *
 * 商超首页业务
 */
interface MarketHomeIPresenter : IPresenter<MarketHomeIView> {

    /**
     * 查询门店优惠列表
     */
    fun queryRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        //是否默认选中优惠券
        defaultSelectedVoucher: Boolean
    )

    /**
     * 查询商超菜品界面提示数据
     */
    fun queryRestaurantDetailAttrInfo(attributeRequest: ChRestaurantDetailDiscountRequest)

    /**
     * Cache attribute bean.
     *
     * @param shippingType the request shipping type
     */
    fun getDetailAttributeCacheBean(shippingType: Int): ChRestaurantDetailDiscountBean?

    /**
     * Sets detail attribute cache bean.
     *
     * @param shippingType  the request shipping type
     * @param bean          the bean
     */
    fun setDetailAttributeCacheBean(shippingType: Int, bean: ChRestaurantDetailDiscountBean?)

    /**
     * 开始倒计时
     */
    fun startCountDownTimer(finalizeTime: Long)

    /**
     * 请求餐厅信息
     */
    suspend fun requestRestaurantDetail(restaurantRequest: ChRestaurantDetailUseCase.RestaurantDetailRequest?): BaseResponse2<ChRestaurantDetailBean, ExtraData>

    /**
     * 请求餐厅详情属性
     */
    suspend fun requestRestaurantDetailAttribute(attributeRequest: ChRestaurantDetailDiscountRequest?): BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>

    /**
     * 主动刷新商超领券中心活动状态
     */
    fun refreshRestaurantStoreOffersList(
        restaurantId: String?,
        sn: String?,
        shippingType: Int,
        rTraceId: String?,
        defaultSelectedVoucher: Boolean
    )

    /**
     *
     * 商超停留事件上报
     */
    fun reportRestaurantEnter()

    /**
     *
     * 离开商超事件上报
     */
    fun reportRestaurantBack()

    /**
     * 取消倒计时
     */
    fun cancelCountDownTimer()

    /**
     * 根据门店id获取优惠券信息
     */
    fun getRestCouponInfo(restId: String?, shippingType: Int?, sn: String?)

    /**
     * 通过折扣券id获得优惠券
     */
    fun doGetVoucherRequest(activity: FragmentActivity, cardId: String?, shippingType: Int)

    /**
     * 通过折扣券id获得优惠券
     */
    fun doGetCouponRequest(
        activity: FragmentActivity,
        data: ChRestaurantDetailBean?,
        coupon: StoreOffersBean,
        cardId: String?,
        shippingType: Int
    )

    /**
     * 清除扣券状态
     */
    fun clearRestaurantDetailAttribute(shippingType: Int? = null)

    /**
     * 查询餐厅分享信息
     */
    fun queryRestaurantShareInfo(
        restaurantId: String?,
        shippingType: String,
        sessionId: String?
    )

    /**
     * queryRestaurant分享
     */
    fun shareRestaurant(
        fragmentManager: FragmentManager,
        restaurantId: String?,
        entity: RestaurantShareEntity?
    )

    /**
     * Takes the restaurant's current collected state as isCollected rather than looking it up. It
     * also takes nullable restaurant, wechat and trace ids, any of which may be absent, plus a
     * Context from the caller.
     */
    fun collectRestaurant(
        context: Context,
        isCollected: Boolean,
        restId: String?,
        wechatId: String?,
        rTraceId: String?
    )

    /**
     * 请求品牌推荐
     */
    fun queryBrandRecommendInfo(restaurantId: String?, shippingType: Int)

    /**
     * 更新扣点说明弹窗
     */
    fun requestAttrInfoUpdateStorePoints(attributeRequest: ChRestaurantDetailDiscountRequest)


    /**
     *
     * 显示查看扣点说明页
     */
    fun reportStorePointsGuideView()

    /**
     *
     * 商超用户端显示一次性积分兑换券弹窗
     */
    fun displayPointExchangeCouponDialogFragment(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        cardId: String?,
        uiModel: PointExchangeCouponDialogUIModel?,
        restaurantId: String?
    )
}
