package com.ca.jalvabex.customer.app.restaurantdetail_ch

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.coupon.view.fragment.PointExchangeCouponDialogUIModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.GoodsListSubscriptionModule
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * Contract between the restaurant detail page and its presenter. The presenter calls View methods
 * to render results, and the view calls Presenter methods to load data and handle actions. Both
 * sides also extend RestaurantMiniCartContact, so implementers must cover the mini cart callbacks
 * as well.
 */
interface RestaurantDetailChContact {

    /**
     * Most update methods take shippingType as an Int first, so the view can keep data apart for
     * each store type. getSnByShippingType turns that same Int into the sn string that the
     * presenter's offers queries expect. In updateRestaurantDetailAttribute, isRequestMiniCart
     * tells the view whether cart data should be fetched as part of the update. addFragments and
     * updateFirstPageGoodsList default their bean to null, so callers may omit it and
     * implementations must accept null. showRestaurantAllDiscountsDialog and
     * refreshRestaurantAllDiscountsDialog take identical arguments: one opens the dialog and the
     * other refreshes it. getGoodsCouponInfoBean and createReportParams are pulled from the view
     * rather than passed in, so they must be ready whenever the presenter asks.
     */
    interface View : IView, RestaurantMiniCartContact.View {
        /**
         * 获取店铺详情界面必要信息
         * */
        fun getRestaurantDetailPageModel(): RestaurantDetailPageModel?

        /**
         * 显示加载中界面
         * */
        fun showLoadingPage()

        /**
         * 显示餐厅异常信息
         * */
        fun showRestaurantErrorInfo()

        /**
         * 更新店铺详情属性数据
         * @param attributeBean 店铺详情属性数据
         * @param shippingType 门店类型
         * @param isRequestMiniCart 是否请求购物车数据
         * */
        fun updateRestaurantDetailAttribute(
            shippingType: Int,
            attributeBean: ChRestaurantDetailDiscountBean,
            isRequestMiniCart: Boolean
        )

        /**
         * 更新店铺优惠券积分卡片
         * @param shippingType 门店类型
         * @param attributeBean 店铺详情属性数据
         * */
        fun updateStorePointsCardView(shippingType: Int, attributeBean: ChRestaurantDetailDiscountBean)

        /**
         * 更新店铺优惠券列表
         * */
        fun updateRestGetCouponList(data: RestaurantCouponListData?)

        /**
         * 根据Shipping Type获取Sn字段值
         * @param shippingType 门店类型
         * */
        fun getSnByShippingType(shippingType: Int): String?

        /**
         * 展示店铺全部优惠弹窗
         * */
        fun showRestaurantAllDiscountsDialog(
            discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
            isSelectedVoucher: Boolean
        )

        /**
         * 刷新店铺全部优惠弹窗
         * */
        fun refreshRestaurantAllDiscountsDialog(
            discountsAndVoucherData: RestaurantDiscountsAndVoucherCouponsBean,
            isSelectedVoucher: Boolean
        )

        /**
         * 刷新特殊活动集点卡
         * */
        fun refreshSpecialOffers()

        /**
         * 展示分享图标View
         * */
        fun showShareIconView(data: RestaurantShareEntity?)

        /**
         * 展示餐厅内容页面
         * @param data 餐厅详情bean
         * */
        fun showContentPageView(data: ChRestaurantDetailBean)

        /**
         * 添加Fragment
         * @param categoryBean 商品分类数据
         * */
        fun addFragments(categoryBean: RestaurantGoodsCategoryBean? = null)

        /**
         * 展示收藏提醒通知
         * */
        fun showCollectionRemindNotification()

        /**
         * 获取商品优惠信息
         * */
        fun getGoodsCouponInfoBean(): GoodsCouponInfoBean?

        /**
         * 更新商品列表数据
         * @param shippingType 门店类型
         * @param goodsListBean 商品列表实体数据
         * */
        fun updateFirstPageGoodsList(shippingType: Int, goodsListBean: GoodsListSubscriptionModule? = null)

        /**
         * 创建餐厅内页Report参数值
         * */
        fun createReportParams(): Map<String, String?>?

        /**
         * 跳转至商品搜索页
         * */
        fun skipSearchGoodsActivity()

        /**
         * 更新距离
         * @param restaurantLocationBean 经纬度实体类
         * */
        fun updateDistance(restaurantLocationBean: RestaurantLocationBean)

        /**
         * 点击菜品评价，跳转至商品详情
         * @param chosenGoodsListData 菜品评价中展示的商品信息
         * */
        fun skipGoodsDetailActivity(chosenGoodsListData: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO)

        /**
         * 更新倒计时数据
         * */
        fun updateCountDownTime(time: Long)

        /**
         * 倒计时结束回调
         * */
        fun onCountDownTimerComplete()

        /**
         * 收藏餐厅积分接口数据
         * */
        fun collectIntegralSuccess()

        /**
         * 发送点击到达自提菜品门店 - Gio
         * @param data 餐厅详情数据
         * */
        fun sendShippingTypeNotSameGio(data: ChRestaurantDetailBean)

        /**
         * 优惠券积分接口更新
         * */
        fun requestUpdateStorePoints()
    }

    /**
     * isShowLoading is Boolean? defaulting to null, so implementations see three states, and null
     * is what callers get when they leave it out. setDetailAttributeCacheBean and
     * getDetailAttributeCacheBean are keyed by shippingType. The getter returns a nullable bean,
     * so callers must handle a type with nothing stored, and clearCache empties this in-memory
     * cache. queryRestaurantStoreOffersList and refreshRestaurantStoreOffersList share one
     * parameter list, matching the show and refresh dialog pair on the View. In
     * doGetCouponRequest, isIntegralType is also Boolean? with a null default, so null is distinct
     * from false.
     */
    interface Presenter : RestaurantMiniCartContact.Presenter {

        /**
         * 请求店铺位置，获取距离信息
         * */
        fun requestRestaurantLocation(restId: String?)

        /**
         * 请求店铺详情属性
         * @param isShowLoading 是否展示加载中界面
         * @param shippingType 自提/外卖状态
         * @param restaurantId 门店id
         * @param isRequestMiniCart 是否请求购物车数据
         * */
        fun requestRestaurantDetailAttribute(
            isShowLoading: Boolean? = null,
            shippingType: Int,
            restaurantId: String?,
            isRequestMiniCart: Boolean
        )

        /**
         * 请求店铺优惠券积分
         * @param shippingType 自提/外卖状态
         * @param restaurantId 门店id
         * @param isRequestMiniCart 是否请求购物车数据
         * */
        fun requestAttributeUpdateStorePoints(isShowLoading: Boolean? = null, shippingType: Int, restaurantId: String?, isRequestMiniCart: Boolean)

        /**
         * 设置店铺详情属性数据缓存
         * */
        fun setDetailAttributeCacheBean(shippingType: Int, bean: ChRestaurantDetailDiscountBean)

        /**
         * 通过门店类型获取店铺详情实体
         * @param shippingType 门店类型
         * */
        fun getDetailAttributeCacheBean(shippingType: Int): ChRestaurantDetailDiscountBean?

        /**
         * 清空店铺内页内存缓存
         * */
        fun clearCache()

        /**
         * 查询餐厅优惠券列表
         * @param restaurantId id
         * @param sn 门店类型
         * @param shippingType 自提/外卖状态
         * @param rTraceId 追踪id
         * @param defaultSelectedVoucher 默认选择代金券
         * */
        fun queryRestaurantStoreOffersList(restaurantId: String?, sn: String?, shippingType: Int, rTraceId: String?, defaultSelectedVoucher: Boolean)

        /**
         * 刷新餐厅优惠券列表
         * @param restaurantId id
         * @param sn 门店类型
         * @param shippingType 自提/外卖状态
         * @param rTraceId 追踪id
         * @param defaultSelectedVoucher 默认选择代金券
         * */
        fun refreshRestaurantStoreOffersList(restaurantId: String?, sn: String?, shippingType: Int, rTraceId: String?, defaultSelectedVoucher: Boolean)

        /**
         * 收藏餐厅请求
         * @param restId 餐厅id
         * @param wechatId 微信分享id
         * @param rTraceId 追踪id
         * */
        fun doCollectRestaurantRequest(context: Context, restId: String?, wechatId: String?, rTraceId: String?)

        /**
         * 取消收藏餐厅请求
         * @param restId 餐厅id
         * @param wechatId 微信分享id
         * @param rTraceId 追踪id
         * */
        fun doUnCollectRestaurantRequest(context: Context, restId: String?, wechatId: String?, rTraceId: String?)

        /**
         * 分享餐厅
         * @param fragmentManager fragmentManager
         * @param restaurantId 餐厅id
         * @param entity 分享实体
         * */
        fun doShareRestaurant(fragmentManager: FragmentManager, restaurantId: String?, entity: RestaurantShareEntity)

        /**
         * 加载分类商品列表
         * @param categoryBean 餐厅分类bean
         * */
        fun requestFirstPageGoodsList(categoryBean: RestaurantGoodsCategoryBean)

        /**
         * 积分兑换券弹窗展示
         * */
        fun displayPointExchangeCouponDialogFragment(
            fragmentManager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            cardId: String?,
            uiModel: PointExchangeCouponDialogUIModel?,
            restaurantId: String?
        )

        /**
         * 点击领取优惠券
         * @param activity FragmentActivity
         * @param coupon 优惠券data
         * @param data 餐厅详情数据
         * @param isSharedDeliveryRestaurant 是否为共享单子餐厅
         * @param restaurantId 餐厅id
         * @param cardId 集点卡id
         * @param shippingType 门店类型
         * @param isIntegralType 是否为积分类型
         * */
        fun doGetCouponRequest(
            activity: FragmentActivity,
            coupon: StoreOffersBean,
            data: ChRestaurantDetailBean?,
            isSharedDeliveryRestaurant: Boolean,
            restaurantId: String?,
            cardId: String?,
            shippingType: Int,
            isIntegralType: Boolean? = null
        )

        /**
         * 点击代金券
         * @param activity FragmentActivity
         * @param cardId 集点卡id
         * @param shippingType 门店类型
         * */
        fun doGetVoucherRequest(
            activity: FragmentActivity,
            cardId: String?,
            shippingType: Int,
        )

        /**
         * 餐厅返回操作上报
         * */
        fun reportRestaurantBack()

        /**
         * 餐厅页面进入事件上报
         * */
        fun reportRestaurantEnter()

        /**
         * 餐厅页面优惠券积分上报
         * */
        fun reportStorePointsGuideView()

        /**
         * 取消倒计时
         * */
        fun cancelCountDownTimer()

        /**
         * 开始倒计时
         * */
        fun startCountDownTimer(finalizeTime: Long)
    }

    /**
     * Both calls return nullable values, so callers must handle a missing cart and a missing cart
     * id.
     */
    interface ShopCartDataLoader {

        /**
         * 加载小购物车数据
         * */
        fun loadShopCartData(): MiniShopCartBean?

        /**
         * 获取购物车id
         * */
        fun getCartId(): String?
    }
}
