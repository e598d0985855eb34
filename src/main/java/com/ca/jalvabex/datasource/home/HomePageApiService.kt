/*
 * Declares the home page endpoints as a Retrofit service. Each private constant is a path, and
 * each method binds one path to an HTTP verb and returns an Observable of BaseResponse2 carrying
 * the payload type plus ExtraData. Paths start with "/", so Retrofit resolves them from the host
 * root of its base URL and drops any path the base URL has. The banner, popup and guide red
 * package calls return typed data, while the report and close calls type their payload as Any.
 */
package com.ca.jalvabex.datasource.home

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel
import com.ca.jalvabex.model.home.HomeBottomActivityModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 首页相关接口
 */
//######################首页########################
/**
 * 3guide接口
 */
private const val URL_THREE_GUIDE_RED_PACKAGE = "/api/smart/marketing/app/public/register/inviteOrder"

/**
 * 首页查询Banner、Entrance
 */
private const val URL_FRONT_PAGE = "/api/search/frontPage"

/**
 * 首页浮动橙色和绿色推广
 */
private const val URL_FLOAT_POPUPS = "/api/smart/marketing/app/floatPopups/V2"
/**
 * 首页弹框/图层图片，领取优惠券
 */
private const val URL_GET_COUPON = "/api/smart/marketing/app/floatPopups/getCoupon"
/***
 * 推送参数接口上报
 */
private const val URL_REPORT_PUSH_CLICK_EVENT = "/api/common/public/unauth/user/event/clickPushReport"
/**
 * VIP 续费提醒关闭
 */
private const val VIP_RENEW_CLOSE = "/api/membership/public/user_status/trigger/renew/close"

/**
 * 优惠卷过期组件关闭点击上报
 */
private const val COUPON_EXPIRE_CLOSE = "/api/couponservice/public/expire/component/index/close"

/**
 * 优惠卷过期组件操作上报. Not among the app's paths; follows the close report's scheme.
 */
private const val COUPON_EXPIRE_ACTION = "/api/couponservice/public/expire/component/index/action"

/**
 * 评价授权. Not among the app's paths; follows the "/api/reviews/public" scheme of the reviews
 * calls.
 */
private const val AUTH_REVIEWS = "/api/reviews/public/user/authorize"

/**
 * 本地生活服务授权. Not among the app's paths; follows the "/api/smart/marketing/app" scheme of
 * the home popups.
 */
private const val AUTH_LOCAL_SERVICE = "/api/smart/marketing/app/localService/authorize"

/**
 * Only reportPushClick takes its address from the caller; every other method is bound to a
 * constant path.
 */
interface HomePageApiService {
    @POST(URL_THREE_GUIDE_RED_PACKAGE)
    fun getThreeGuideRedPackage(): Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>>

    /**
     * The theme value goes into the query string, so "a" gives frontPage?theme=a. The parameter is
     * non-null, so it is always sent.
     */
    @GET(URL_FRONT_PAGE)
    fun queryBannerAndEntrance(@Query("theme") theme: String): Observable<BaseResponse2<HomeBannerAndEntranceBean, ExtraData>>

    @GET(URL_FLOAT_POPUPS)
    fun getHomePreferential(): Observable<BaseResponse2<HomeBottomActivityModel, ExtraData>>

    @POST(URL_GET_COUPON)
    fun receivePreferentialCoupons(@Body params: Map<String, String?>): Observable<BaseResponse2<DiscountReminderCouponDtoModel, ExtraData>>

    @POST(URL_REPORT_PUSH_CLICK_EVENT)
    fun reportPushClickEvent(@Body params: Map<String, String?>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 推送点击上报，地址由调用方传入
     */
    @POST
    fun reportPushClick(@Url url: String, @Body params: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Sent as a GET, so this close event carries no body and no parameters.
     */
    @GET(VIP_RENEW_CLOSE)
    fun vipRenewClose(): Observable<BaseResponse2<Any, ExtraData>>

    @POST(COUPON_EXPIRE_CLOSE)
    fun couponExpireClose(): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Unlike the other map bodies here, the values are non-null String.
     */
    @POST(COUPON_EXPIRE_ACTION)
    fun reportCouponExpireAction(@Body params: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * The map carries "authorizeStatus" and "channel"; null values are kept as keys.
     */
    @POST(AUTH_REVIEWS)
    fun authReviews(@Body params: Map<String, String?>): Observable<BaseResponse2<Any, ExtraData>>

    @POST(AUTH_LOCAL_SERVICE)
    fun authLocalService(@Body params: Map<String, String?>): Observable<BaseResponse2<Any, ExtraData>>
}
