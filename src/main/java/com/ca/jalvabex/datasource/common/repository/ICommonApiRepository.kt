/*
 * Contract for the common repository, implemented by CommonApiRepository. It keeps callers
 * independent of the network service and the tab-bar cache. Every method returns an RxJava
 * Observable, usually wrapping BaseResponse2 with ExtraData. The exceptions are the local tab-bar
 * read, which emits the bare list, and the tab-bar write, which returns nothing.
 */
package com.ca.jalvabex.datasource.common.repository

import ca.jalvabex.common.entity.TabBarBean
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel
import com.ca.jalvabex.model.common.HomeSecondFloorAdvertsModel
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import io.reactivex.Observable
import retrofit2.http.Query

interface ICommonApiRepository {

    /**
     * The implementation sends this value under the key "viewId".
     */
    fun getHomeSecondFloor(
        @Query("id")
        id: String?
    ): Observable<BaseResponse2<HomeSecondFloorAdvertsModel, ExtraData>>

    fun deviceUpload(
        encrypt: String
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 无注册用户的设备激活
     * */
    fun deviceUnregisteredUpload(
        encrypt: String
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 用户创建好友 上报
     */
    fun reportBizFriends(
        encrypt: String
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * Reads the locally cached tab bar list, with no request; it is paired with
     * setHomeTabBarListData, which writes the same cache.
     */
    fun getLocalHomeTabBarListData(): Observable<List<TabBarBean>>

    fun setHomeTabBarListData(tabBarList: List<TabBarBean>?)

    fun getTabBarConfig(): Observable<BaseResponse2<List<TabBarBean>, ExtraData>>

    /**
     * The overload below adds filter items and a link to the same banner query.
     */
    fun queryMartingAdsBanner(bannerType: String): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>>

    fun queryMartingAdsBanner(
        bannerType: String,
        filterItems: List<RestaurantListSelectedFilterItems>?,
        link: String?
    ): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>>

    fun requestReceiveOrderTask(taskOrderId: String?, sourceId: String?): Observable<BaseResponse2<Any, ExtraData>>

    fun requestRefreshOrderTask(
        taskOrderId: String?,
        canReceiveTaskOrderId: String?,
        sn: String?,
        sourceId: String?
    ): Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>>

    fun closeOrderTask(sourceId: String?): Observable<BaseResponse2<Any, ExtraData>>

    fun queryLoadingAdsInfo(wechatId: String?, adsType: String?): Observable<BaseResponse2<List<String>, ExtraData>>

    /**
     * The implementation forwards to reportGrafanaMetric2 with recordUv false, turning deviceType
     * and source into tags.
     */
    fun reportGrafanaMetric(
        name: String?,
        type: String,
        deviceType: String?,
        source: String?
    ): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * tags and its values may be null; both are sent as given inside the request body.
     */
    fun reportGrafanaMetric2(
        name: String?,
        type: String,
        recordUv: Boolean,
        tags: Map<String, String?>?
    ): Observable<BaseResponse2<Any, ExtraData>>

    fun reportSearchCommand(commandName: String?): Observable<BaseResponse2<Any, ExtraData>>

    fun screenshotEvent(orderSn: String?, type: String?, source: String?): Observable<BaseResponse2<Any, ExtraData>>

    fun querySeoRedirectInfo(jalvabexOrderUrl: String): Observable<BaseResponse2<JalvabexOrderAppLinkParseModel, ExtraData>>
}
