/*
 * Retrofit endpoints for searching a restaurant's goods: keyword search, typing suggestions and
 * recommended hot words. Each call POSTs its request object as the body and returns an RxJava
 * Observable of a BaseResponse2 that carries the payload and ExtraData. The relative paths resolve
 * against the base URL of the Retrofit instance that builds this interface.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean;
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.MarketGoodsHotWordUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsByKeywordsUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QuerySuggestGoodsUseCase;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchGoodsApi {

    String RESTAURANT_SEARCH_BY_KEYWORDS_URL = "/wechat_v2/api/search/goods/v3/search";//商家详情页商品搜索

    String RESTAURANT_SEARCH_GOODS_SUGGEST = "/wechat_v2/api/search/goods/v3/suggest";//商家商品搜索联想

    String RESTAURANT_SEARCH_GOODS_HOT_WORD = "/wechat_v2/api/search/goods/v3/hot/word";//商家商品搜索推荐热词

    /**
     * rTraceId is sent as a URL query parameter next to the serialized body, so it stays out of
     * the request object.
     */
    @POST(RESTAURANT_SEARCH_BY_KEYWORDS_URL)
    Observable<BaseResponse2<SearchGoodsListBean, ExtraData>> queryGoodsListByKeyword(
            @Body QueryGoodsByKeywordsUseCase.QueryGoodsByKeywordsRequest request, @Query("rTraceId") String rTraceId);

    /**
     * The suggestion and hot-word calls take no trace id.
     */
    @POST(RESTAURANT_SEARCH_GOODS_SUGGEST)
    Observable<BaseResponse2<List<SearchSuggestGoodsBean>, ExtraData>> queryGoodsSuggest(
            @Body QuerySuggestGoodsUseCase.SuggestGoodsRequest request);

    /**
     * The restaurant's recommended search keywords.
     */
    @POST(RESTAURANT_SEARCH_GOODS_HOT_WORD)
    Observable<BaseResponse2<List<RestaurantKeywordBean>, ExtraData>> queryGoodsHotWord(
            @Body MarketGoodsHotWordUseCase.MarketGoodsHotWordRequest request);


}
