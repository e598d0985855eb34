/*
 * Defines the repository contract for the home page calls, with one method per HomePageApiService
 * method and the same Observable<BaseResponse2<…, ExtraData>> return types, so an implementation
 * can hand the service's Observable straight back. Nullable parameters line up with the nullable
 * map values the service takes for the coupon, push event and authorization bodies.
 * reportCouponExpireAction takes a non-null actionType, matching the service's Map<String,
 * String>.
 */
package com.ca.jalvabex.datasource.home.repository

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.IRepository
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import io.reactivex.Observable

/**
 * Unlike HomePageApiService, receivePreferentialCoupons, reportPushClickEvent and the report and
 * authorization calls take plain strings here. Implementations must build the Map bodies the
 * service expects.
 */
interface IHomePageApiRepository : IRepository {
    /**
     * 查询3guide红包活动数据
     */
    fun getThreeGuideRedPackage(): Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>>
    /**
     * 首页查询Banner、Entrance
     */
    fun queryBannerAndEntrance(theme: String): Observable<BaseResponse2<HomeBannerAndEntranceBean, ExtraData>>

    /**
     * 首页营销活动弹窗
     */
    fun getHomePreferential(): Observable<BaseResponse2<HomeBottomActivityModel, ExtraData>>
    /**
     * 首页弹框/图层图片，领取优惠券
     */
    fun receivePreferentialCoupons(id: String?): Observable<BaseResponse2<DiscountReminderCouponDtoModel, ExtraData>>

    /**
     * 推送参数上报
     */
    fun reportPushClickEvent(extraStr: String?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * The service's reportPushClick also needs the target URL, and this signature has no such
     * parameter, so the implementation must supply that address itself.
     */
    fun reportPushClick(params: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>


    /**
     * Maps to the service's parameterless GET, so nothing from the caller is sent with the
     * request.
     */
    fun vipRenewClose(): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 优惠卷过期组件关闭点击上报
     */
    fun couponExpireClose(): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 优惠卷过期组件操作上报
     */
    fun reportCouponExpireAction(actionType: String): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 评价授权
     */
    fun authReviews(authorizeStatus: String?, channel: String?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 本地生活服务授权
     */
    fun authLocalService(authorizeStatus: String?, channel: String?): Observable<BaseResponse2<Any, ExtraData>>
}
