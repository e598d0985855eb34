/*
 * Declares the restaurant search and listing HTTP endpoints as a Retrofit interface. Each method's
 * annotation pairs a path constant with GET or POST, and its parameters become either a JSON body
 * or query-string values. Every call returns an RxJava Observable of BaseResponse2 wrapping a
 * page-specific bean, so no request is sent until something subscribes. Two paths each serve a
 * plain method and a twin that adds a trace id. The interface holds no state, and its methods can
 * be called in any order.
 */
package com.ca.jalvabex.customer.app.restaurants.api;

import ca.jalvabex.common.entity.SearchWordLinkConfigBean;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.model.FavoriteRestaurantListBean;
import com.ca.jalvabex.customer.app.restaurants.model.GoodsLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.GoodsLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit resolves a path with a leading slash from the root of the base URL's host and drops any
 * path the base URL has. RESTAURANT_LIST_RECOMMEND_GOODS has no leading slash, so it is appended
 * to the base URL's own path instead.
 */
public interface RestaurantApi {

    /**
     * 老版
     */
    //信息流餐厅列表
    String RESTAURANT_LIST = "/wechat_v2/api/search/restaurants/v3";

    /**
     * 第一次进入搜索主页获取所有拓展数据
     */
    String SEARCH_EXPAND = "/wechat_v2/api/search/expand/v1";

    //信息流餐厅列表筛选项
    String RESTAURANT_FILTER_LIST = "/wechat_v2/api/search/restaurants/screening/v3";

    //最速落地页
    String RESTAURANT_SPEED_LANDING = "/wechat_v2/api/search/restaurants/topSpeed/v2";

    //搜索热词链接配置
    String SEARCH_HOT_KEYWORD_LINK_CONFIG = "/api/search/hot/keyword_linkConfig";

    //收藏餐厅列表
    String RESTAURANT_FAVORITE_LIST = "/wechat_v2/api/search/collect/restaurants/list/v2";


    //折扣商品落地页
    String GOODS_LANDING = "/wechat_v2/api/search/discount/product/land";
    //新人专享
    String NEW_USER_GOODS_LANDING = "/api/search/newpeople/landing/v2";
    //餐厅简单落地页
    String RESTAURANT_SIMPLE_LANDING = "/wechat_v2/api/search/discount/restaurant/land";
    //餐厅列表商品推荐模块
    String RESTAURANT_LIST_RECOMMEND_GOODS = "api/search/goods/ads/recommend/v2";

    // 全局搜索联想词配置接口
    @POST(SEARCH_HOT_KEYWORD_LINK_CONFIG)
    Observable<BaseResponse2<SearchWordLinkConfigBean, ExtraData>> getSearchWordLinkConfigData();

    //老版
    @Deprecated
    @POST(RESTAURANT_LIST)
    Observable<BaseResponse2<InformationListBean, ExtraData>> queryRestaurantList(@Body RestaurantListRequestEntity restaurantListRequestEntity);

    @Deprecated
    @POST(RESTAURANT_LIST)
    Observable<BaseResponse2<InformationListBean, ExtraData>> queryRestaurantList(@Body RestaurantListRequestEntity restaurantListRequestEntity, @Query("rTraceId") String rTraceId);

    /**
     * The server returns one RestaurantFilterBean per filter group, each with its items and their
     * selected flags.
     */
    @POST(RESTAURANT_FILTER_LIST)
    Observable<BaseResponse2<List<RestaurantFilterBean>, ExtraData>> queryRestaurantFilterList(@Body RestaurantFilterUseCase.Request request);

    /**
     * Trace-id twin of the filter query: the body is sent unchanged and rTraceId is added to the
     * URL.
     */
    @POST(RESTAURANT_FILTER_LIST)
    Observable<BaseResponse2<List<RestaurantFilterBean>, ExtraData>> queryRestaurantFilterList(@Body RestaurantFilterUseCase.Request request, @Query("rTraceId") String rTraceId);

    /**
     * 餐厅列表 极速专区
     */
    @POST(RESTAURANT_SPEED_LANDING)
    Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> queryRestaurantGoodsList(@Body RestaurantLandingUseCase.Request request);

    /**
     * 获取收藏餐厅列表，分页由后台实现
     */
    @GET((RESTAURANT_FAVORITE_LIST))
    Observable<BaseResponse2<FavoriteRestaurantListBean, ExtraData>> queryFavoriteRestaurantList(@Query("sessionId") String sessionId, @Query("page") int page);

    /**
     * Takes no arguments, so each subscription issues the same GET request.
     */
    @GET(SEARCH_EXPAND)
    Observable<BaseResponse2<SearchExpandBean, ExtraData>> getExpand();

    /**
     * 查询折扣商品落地页
     */
    @POST(GOODS_LANDING)
    Observable<BaseResponse2<GoodsLandingPageBean, ExtraData>> queryGoodsLandingData(@Body GoodsLandingUseCase.Request request);

    /**
     * 查询新人专享落地页
     */
    @POST(NEW_USER_GOODS_LANDING)
    Observable<BaseResponse2<GoodsLandingPageBean, ExtraData>> queryNewUserGoodsLandingData(@Body GoodsLandingUseCase.Request request);

    /**
     * 餐厅简单落地页查询
     */
    @POST(RESTAURANT_SIMPLE_LANDING)
    Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> queryRestaurantSimpleList(@Body RestaurantLandingUseCase.Request request);

    /**
     * 餐厅列表商品推荐模块
     */
    @GET(RESTAURANT_LIST_RECOMMEND_GOODS)
    Observable<BaseResponse2<InformationModuleBean, ExtraData>> queryRestaurantListRecommendGoods(@Query("shippingType") String shippingType);

}
