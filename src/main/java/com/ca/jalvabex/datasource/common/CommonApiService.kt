/*
 * Declares Retrofit endpoints for app-wide features: home second-floor data, order task status,
 * marketing banners, tab bar config, search command and screenshot reports, device fingerprint
 * uploads before and after login, SEO redirect lookup, splash images and a metric report sent to a
 * URL the caller chooses. Every method returns an RxJava Observable of a BaseResponse2 envelope
 * with ExtraData, and nothing is sent until that Observable is subscribed.
 */
package com.ca.jalvabex.datasource.common

import ca.jalvabex.common.entity.TabBarBean
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel
import com.ca.jalvabex.model.common.HomeSecondFloorAdvertsModel
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * These constants start with a slash and resolve against the host root of the base URL; the tab
 * config path in getTabBarConfig has no leading slash, so Retrofit resolves it relative to the
 * base URL's path instead.
 */
private const val URL_HOME_SECOND_FLOOR = "/api/search/secondFloor"
private const val URL_GET_TASK_ORDER_INFO = "/api/task/public/userTask/getTaskOrderUserInfo"
private const val URL_CLOSE_TASK_ORDER = "/api/task/public/userTask/home/card/disable"
private const val URL_RECEIVE_TASK_ORDER = "/api/task/public/userTask/receiveTaskOrder"
private const val URL_MARKETING_ADS_BANNER = "/api/search/public/adware/banner"
private const val URL_GET_SEARCH_COMMAND = "/api/search/command"
private const val URL_DEVICE_UPLOAD = "/api/risk/device/upload"
private const val URL_DEVICE_UNREGISTERED_UPLOAD = "/api/risk/unregistered/device/upload"
private const val URL_QUERY_SEO_REDIRECT_INFO = "/api/google-adapter/seo/querySeoRedirectInfo"
private const val URL_GET_SPLASH_LOADING_ADS = "/api/search/config/findImageUrl"
private const val SCREENSHOT_EVENT = "/api/risk/device/operation"
/**
 * Private to this file and used only by reportBizFriends; the trailing path segment is fixed in
 * the constant rather than passed as a parameter.
 */
private const val URL_CHECK_BIZ_FRIENDS = "/api/risk/public/unauth/report/device/1"


interface CommonApiService {

    /**
     * 获取首页二楼活动数据
     */
    @POST(URL_HOME_SECOND_FLOOR)
    fun getHomeSecondFloor(@Body params:Map<String, String?>): Observable<BaseResponse2<HomeSecondFloorAdvertsModel, ExtraData>>

    /**
     * 获取订单任务的状态
     */
    @GET(URL_GET_TASK_ORDER_INFO)
    fun requestRefreshOrderTask(@Query("taskOrderId") taskOrderId: String?,
                                @Query("canReceiveTaskOrderId") canReceiveTaskOrderId: String?,
                                @Query("sn") sn: String?,
                                @Query("sourceId") sourceId: String?) : Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>>

    /**
     * 关闭订单任务的悬浮窗
     */
    @POST(URL_CLOSE_TASK_ORDER)
    fun closeOrderTask(@Body params:Map<String, String?>) :Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 申请订单任务
     */
    @POST(URL_RECEIVE_TASK_ORDER)
    fun requestReceiveOrderTask(@Body params:Map<String, String?>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 查询营销广告条
     */
    @POST(URL_MARKETING_ADS_BANNER)
    fun queryMartingAdsBanner(@Body params:Map<String, @JvmSuppressWildcards Any?>) : Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>>

    /**
     * 获取tab 数据
     */
    @GET("api/search/config/tab")
    fun getTabBarConfig(): Observable<BaseResponse2<List<TabBarBean>, ExtraData>>

    /**
     * 上报搜索命令
     */
    @GET(URL_GET_SEARCH_COMMAND)
    fun reportSearchCommand(@Query("commandName") commandName: String?) : Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 设备指纹上报
     */
    @POST(URL_DEVICE_UPLOAD)
    fun deviceUpload(@Body params:Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 用户登录之前的 指纹上报
     */
    @POST(URL_DEVICE_UNREGISTERED_UPLOAD)
    fun deviceUnregisteredUpload(@Body params:Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>


    /**
     * 查询SEO 重定向信息
     */
    @POST(URL_QUERY_SEO_REDIRECT_INFO)
    @JvmSuppressWildcards
    fun querySeoRedirectInfo(@Body params:Map<String, String>): Observable<BaseResponse2<JalvabexOrderAppLinkParseModel, ExtraData>>


    /**
     * 查询Splash 的Loading 图片
     */
    @GET(URL_GET_SPLASH_LOADING_ADS)
    fun queryLoadingAdsInfo(@Query("wechatId") wechatId: String?, @Query("adsType") adsType: String?): Observable<BaseResponse2<List<String>, ExtraData>>


    /**
     * 上报截屏事件
     */
    @POST(SCREENSHOT_EVENT)
    fun screenshotEvent(@Body params:Map<String, String?>) : Observable<BaseResponse2<Any, ExtraData>>


    @POST(URL_CHECK_BIZ_FRIENDS)
    fun reportBizFriends(@Body params:Map<String, String>) : Observable<BaseResponse2<Any, ExtraData>>

    @POST
    fun reportGrafanaMetric(@Url url: String, @Body params:Map<String, @JvmSuppressWildcards Any?>) : Observable<BaseResponse2<Any, ExtraData>>

}
