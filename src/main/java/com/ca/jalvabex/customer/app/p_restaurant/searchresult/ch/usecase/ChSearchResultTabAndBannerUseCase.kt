/*
 * Loads three independent results for the search result page, the business tabs, a fan deals
 * banner and an in-store local life banner, and combines them into one bean. Each request turns
 * any error into a success-coded response with no data, so the zip emits once all three have
 * answered and the combined response is always a success. The in-store banner is then kept or
 * dropped according to the tabs. It is dropped when the selected tab is 5 and the banner has local
 * life posts. It is also dropped when the banner's showBannerTakeoutEmpty check holds and a
 * Chinese or English takeout tab already has content.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChRestaurantSearchTabAndBannerZipBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.getChTakeOutData
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.getEnTakeOutData
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.getSelectBizTab
import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeMenuData
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantDailySpecialOfferBannerSearchRequest
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.RestaurantInStoreBannerSearchRequest
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean

import io.reactivex.Observable

/**
 * Tab 标签和banner banner 处理
 */

class ChSearchResultTabAndBannerUseCase(owner: LifecycleOwner) :
    NetUseCase<RestaurantListRequestEntity, ChRestaurantSearchTabAndBannerZipBean, ExtraData>(owner) {

    /**
     * All three observables are only subscribed through the zip, which waits for one item from
     * each.
     */
    override fun getObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<ChRestaurantSearchTabAndBannerZipBean, ExtraData>> {
        val tabObservable = queryBizTabListObserver(request)
        // Both banner requests take only the keyword from the incoming request.
        val fanDealsBannerZip = queryFanDealsRestaurantListObserver(
            RestaurantInStoreBannerSearchRequest(request.keyword)
        )
        val inStoreBannerZip = queryInStoreRestaurantListObserver(
            RestaurantInStoreBannerSearchRequest(request.keyword)
        )
        return Observable.zip(
            tabObservable,
            fanDealsBannerZip,
            inStoreBannerZip
        ) { bizTabList, fanDealsBannerResultBean, inStoreBanner ->
            BaseResponse2<ChRestaurantSearchTabAndBannerZipBean, ExtraData>().apply {
                //Tab 和banner 合并结果，始终返回成功
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                // Tab data and fan deals data pass through as received and may be null after an
                // error. Only the in-store banner is filtered.
                val zipDataBean = ChRestaurantSearchTabAndBannerZipBean(
                    //业务tab
                    bizTabList = bizTabList.data,
                    //线下本地生活
                    inStoreBanner = convertLocalLifeBannerData(
                        bizTabList.data,
                        inStoreBanner.data
                    ),
                    // fandeals banner
                    fanDealsSearchResultBean = fanDealsBannerResultBean.data
                )
                data = zipDataBean
            }
        }
    }

    /**
     * Store 专属转换逻辑 请求到banner ，需要判断业务tab 决定是否展示
     */
    private fun convertLocalLifeBannerData(
        //业务tab
        bizTabList: List<BizTypeMenuData>?,
        //store banner
        restaurantInStoreBannerModel: SearchResultLocalLifeTopBannerInfoBean?
    ): SearchResultLocalLifeTopBannerInfoBean? {
        //请求到banner并且不为空
        val localLifeNotNull =
            restaurantInStoreBannerModel?.takeIf { it.bannerList.isNotEmpty() }

        //请求到产品进行逻辑判断
        return localLifeNotNull?.let { banner ->
            //从业务tab 中取出选中的tab
            val storeTab = getSelectBizTab(bizTabList)
            // A null banner, or one with an empty bannerList, never reaches this when. The elvis
            // at the end then returns the input unchanged.
            return@let when {
                // 选中 Store Tab，且 localLifePostList 不为空，隐藏store 模块
                storeTab == 5 && banner.localLifePostList?.isNotEmpty() == true -> {
                    // This return exits convertLocalLifeBannerData itself, not just the let block,
                    // so the elvis fallback cannot bring the banner back.
                    return null
                }
                //中文或英文外卖 tab 有数据时，隐藏store模块
                banner.showBannerTakeoutEmpty() -> {
                    // For example, if the Chinese takeout tab has restaurants the banner is
                    // dropped. If neither takeout tab has content, the banner is kept.
                    val chTakeOurTab = getChTakeOutData(bizTabList)
                    val enTakeOurTab = getEnTakeOutData(bizTabList)
                    return@let when {
                        chTakeOurTab?.restaurantList1?.isNotEmpty() == true -> return null
                        enTakeOurTab?.blocks?.isNotEmpty() == true -> return null
                        else -> banner
                    }
                }
                else -> {
                    banner
                }
            }
        } ?: restaurantInStoreBannerModel
    }

    /**
     * Tab List request
     * 业务tab 列表
     */
    private fun queryBizTabListObserver(request: RestaurantListRequestEntity): Observable<BaseResponse2<MutableList<BizTypeMenuData>, ExtraData>> {
        // On error the tab list is null, so getSelectBizTab and the takeout lookups receive null.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, RestaurantsSearchApi::class.java)
            .requestSearchResultTab(request)
            .onErrorReturn {
                BaseResponse2<MutableList<BizTypeMenuData>, ExtraData>().apply {
                    //接口请求失败，返回成功且无数据
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
    }

    /**
     *本地生活in_store_banner列表
     */
    private fun queryInStoreRestaurantListObserver(request: RestaurantInStoreBannerSearchRequest): Observable<BaseResponse2<SearchResultLocalLifeTopBannerInfoBean, ExtraData>> {
        // A failed banner call yields null data, which convertLocalLifeBannerData passes on as
        // null.
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java)
            .requestSearchResultLocalLifeBanner(request)
            .onErrorReturn {
                BaseResponse2<SearchResultLocalLifeTopBannerInfoBean, ExtraData>().apply {
                    //搜索banner 无所谓结果，默认不展示banner
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
    }

    /**
     * 搜索 fanDeals 列表
     */
    private fun queryFanDealsRestaurantListObserver(request: RestaurantInStoreBannerSearchRequest): Observable<BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>> {
        // The keyword is rewrapped into the request type this endpoint takes, with a null keyword
        // replaced through orEmpty.
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java)
            .requestRestaurantSearchFanDealsBanner(
                RestaurantDailySpecialOfferBannerSearchRequest(request.keyword.orEmpty())
            )
            .onErrorReturn {
                BaseResponse2<LandingFanDealsSearchGoodsResultBean, ExtraData>().apply {
                    //搜索banner 无所谓结果，默认不展示banner
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
    }

}
