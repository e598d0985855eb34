/*
 * Common, non-feature requests: home adverts, device and friend reporting, tab bar configuration,
 * marketing banners, order tasks, loading ads, metrics, screenshot events and SEO link parsing.
 * Most methods put their arguments into a mutable map keyed by the server's field names and
 * forward it to a lazily created CommonApiService. The tab bar has two paths.
 * getLocalHomeTabBarListData and setHomeTabBarListData read and write the HomeTabBarCacheUtilV2
 * singleton without any request, while getTabBarConfig fetches the list remotely. Metric reporting
 * funnels through reportGrafanaMetric2, which builds its endpoint from
 * BuildConfigDelegate.TRACKER_URL.
 */
package com.ca.jalvabex.datasource.common.repository

import ca.jalvabex.common.cache.HomeTabBarCacheUtilV2
import ca.jalvabex.common.entity.TabBarBean
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.common.CommonApiService
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel
import com.ca.jalvabex.model.common.HomeSecondFloorAdvertsModel
import com.ca.jalvabex.model.common.MarketingAdsBannerDataModel
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import io.reactivex.Observable

class CommonApiRepository : ICommonApiRepository {

    /**
     * Created on first use and shared by all calls on this repository instance.
     */
    private val apiService: CommonApiService by lazy {
        FTRetrofitClientV3.create(CommonApiService::class.java)
    }

    /**
     * The id is sent under the key "viewId".
     */
    override fun getHomeSecondFloor(id: String?): Observable<BaseResponse2<HomeSecondFloorAdvertsModel, ExtraData>> {
        return apiService.getHomeSecondFloor(mutableMapOf("viewId" to id))
    }

    /**
     * deviceUpload, deviceUnregisteredUpload and reportBizFriends share one shape: the
     * already-encrypted string goes unchanged under "encrypt". Only the service endpoint differs.
     */
    override fun deviceUpload(encrypt: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.deviceUpload(mutableMapOf("encrypt" to encrypt))
    }

    override fun deviceUnregisteredUpload(encrypt: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.deviceUnregisteredUpload(mutableMapOf("encrypt" to encrypt))
    }

    override fun reportBizFriends(encrypt: String): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.reportBizFriends(mutableMapOf("encrypt" to encrypt))
    }

    /**
     * The cache is read at subscription time, so each subscription sees whatever
     * setHomeTabBarListData stored last. RxJava 2 emitters reject null values, so a null from the
     * cache reaches subscribers as an onError, not as an item.
     */
    override fun getLocalHomeTabBarListData(): Observable<List<TabBarBean>> {
        return Observable.create { emitter ->
            emitter.onNext(HomeTabBarCacheUtilV2.getInstance().localHomeTabBarListData)
            emitter.onComplete()
        }
    }

    override fun setHomeTabBarListData(tabBarList: List<TabBarBean>?) {
        HomeTabBarCacheUtilV2.getInstance().setHomeTabBarListData(tabBarList)
    }

    override fun getTabBarConfig(): Observable<BaseResponse2<List<TabBarBean>, ExtraData>> {
        return apiService.getTabBarConfig()
    }

    override fun queryMartingAdsBanner(bannerType: String): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        return apiService.queryMartingAdsBanner(mutableMapOf("bannerType" to bannerType))
    }

    /**
     * Unlike the one-argument overload, this one also sends "items" and "link". Null values stay
     * in the map as null entries.
     */
    override fun queryMartingAdsBanner(
        bannerType: String,
        filterItems: List<RestaurantListSelectedFilterItems>?,
        link: String?
    ): Observable<BaseResponse2<MarketingAdsBannerDataModel, ExtraData>> {
        // The map is typed Any? because the same body holds a string, a list of filter items and a
        // nullable link.
        val map = mutableMapOf<String, Any?>()
        map["bannerType"] = bannerType
        map["items"] = filterItems
        map["link"] = link
        return apiService.queryMartingAdsBanner(map)
    }

    override fun requestReceiveOrderTask(
        taskOrderId: String?,
        sourceId: String?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        val map = mutableMapOf<String, String?>()
        map["taskOrderId"] = taskOrderId
        map["sourceId"] = sourceId
        return apiService.requestReceiveOrderTask(map)
    }

    override fun requestRefreshOrderTask(
        taskOrderId: String?,
        canReceiveTaskOrderId: String?,
        sn: String?,
        sourceId: String?
    ): Observable<BaseResponse2<OrderTaskStatusBean, ExtraData>> {
        // The four ids are passed positionally to the service, so their order here must match its
        // parameter order.
        return apiService.requestRefreshOrderTask(taskOrderId, canReceiveTaskOrderId, sn, sourceId)
    }

    override fun closeOrderTask(sourceId: String?): Observable<BaseResponse2<Any, ExtraData>> {
        val map = mutableMapOf<String, String?>()
        map["sourceId"] = sourceId
        return apiService.closeOrderTask(map)
    }

    override fun queryLoadingAdsInfo(
        wechatId: String?,
        adsType: String?
    ): Observable<BaseResponse2<List<String>, ExtraData>> {
        return apiService.queryLoadingAdsInfo(wechatId, adsType)
    }

    @Deprecated(
        "use reportGrafanaMetric2 instead",
        ReplaceWith(
            "reportGrafanaMetric2(\n" +
                    "    name = name,\n" +
                    "    type = type,\n" +
                    "    recordUv = false,\n" +
                    "    tags = mapOf(\"deviceType\" to deviceType, \"source\" to source)\n" +
                    ")",
            "",
        )
    )
    override fun reportGrafanaMetric(
        name: String?,
        type: String,
        deviceType: String?,
        source: String?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // For example, deviceType "phone" and source "home" become tags {deviceType=phone,
        // source=home}, with recordUv fixed at false.
        return reportGrafanaMetric2(name, type, recordUv = false, mapOf("deviceType" to deviceType, "source" to source))
    }

    override fun reportGrafanaMetric2(
        name: String?,
        type: String,
        recordUv: Boolean,
        tags: Map<String, String?>?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // The endpoint is rebuilt on every call by appending the upload path to TRACKER_URL, then
        // passed to the service together with the body map.
        val url = "${BuildConfigDelegate.TRACKER_URL}/api/trait/gather/public/upload/metric/data"
        // The body mixes types: name and type are strings, recordUv is a Boolean, and tags is a
        // nested map that may be null or hold null values.
        return apiService.reportGrafanaMetric(
            url, mutableMapOf(
                "name" to name,
                "type" to type,
                "recordUv" to recordUv,
                "tags" to tags
            )
        )
    }

    override fun reportSearchCommand(commandName: String?): Observable<BaseResponse2<Any, ExtraData>> {
        return apiService.reportSearchCommand(commandName)
    }

    override fun screenshotEvent(
        orderSn: String?,
        type: String?,
        source: String?
    ): Observable<BaseResponse2<Any, ExtraData>> {
        // All three values go into one body map and may each be null.
        return apiService.screenshotEvent(mutableMapOf("orderSn" to orderSn, "type" to type, "source" to source))
    }

    override fun querySeoRedirectInfo(jalvabexOrderUrl: String):
            Observable<BaseResponse2<JalvabexOrderAppLinkParseModel, ExtraData>> {
        // The whole link is sent unchanged under the key "url" for the server to parse.
        return apiService.querySeoRedirectInfo(mutableMapOf("url" to jalvabexOrderUrl))
    }
}
