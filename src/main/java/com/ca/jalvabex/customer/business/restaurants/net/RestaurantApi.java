/*
 * Declares the Retrofit endpoints for the restaurant page: restaurant detail, goods detail and
 * goods list, store offers, receiving and listing coupons, and collecting or uncollecting a
 * restaurant. Each method returns an RxJava Observable of a BaseResponse envelope, or of a
 * BaseResponse2 envelope that also carries ExtraData, and callers subscribe to it to run the call.
 * The path constants double as annotation values, and because none starts with a slash, Retrofit
 * resolves each against the client's base URL.
 */
package com.ca.jalvabex.customer.business.restaurants.net;

import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersInfoBean;
import com.ca.jalvabex.customer.app.storedetails.net.request.GoodListRequest;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsWrapper;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.CollectRestaurantRequest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 包含餐厅相关接口
 */
public interface RestaurantApi {

    /**
     * The {restaurant_type} segment is filled per call, for example "restaurants/detail" gives
     * "api/search/restaurants/detail" and "bulk_restaurants" gives "api/search/bulk_restaurants".
     */
    String restaurantDetail = "api/search/{restaurant_type}";

    String goodsList = "api/search/goods/list";

    String goodsDetail = "api/search/goods/detail";

    String storeOffersList = "api/search/cards/list";

    String receiveCoupon = "api/search/coupons/get";

    String availableCouponsList = "coupons/my_coupons_for_restaurant";

    String collect_restaurant = "api/search/collect/restaurants/collect";

    String cancel_collect_restaurant = "api/search/collect/restaurants/unCollect";

    String special = "api/search/goods/recommend/new";

    @GET(goodsDetail)
    Observable<BaseResponse<GoodsDetailsBean>> getDetail(@Query("id") String goodsId, @Query("restaurantId") String restaurantId);

    /**
     * encoded = true makes Retrofit insert the path value as-is, so a slash inside it, as in
     * "restaurants/detail", stays a path separator instead of being escaped.
     */
    @POST(restaurantDetail)
    Observable<BaseResponse<RestaurantsBean>> getRestaurantDetail(
            @Path(value = "restaurant_type", encoded = true) String restaurantType,
            @Body RestaurantRequest request,
            @Query("rTraceId") String rTraceId);

    /**
     * Same endpoint and arguments as getRestaurantDetail; only the envelope differs, exposing
     * ExtraData beside the restaurant bean.
     */
    @POST(restaurantDetail)
    Observable<BaseResponse2<RestaurantsBean, ExtraData>> getRestaurantDetail2(
            @Path(value = "restaurant_type", encoded = true) String restaurantType,
            @Body RestaurantRequest request,
            @Query("rTraceId") String rTraceId);

    @POST(goodsList)
    Observable<BaseResponse<GoodsDetailsWrapper>> getGoodsList(@Body GoodListRequest request);

    /**
     * Both ids go out as integer query parameters on a GET, so no request body is sent.
     */
    @GET(storeOffersList)
    Observable<BaseResponse2<StoreOffersInfoBean, ExtraData>> getStoreOffersList(@Query("restaurantId") int restaurantId, @Query("cardShipping") int cardShipping);

    @GET(receiveCoupon)
    Observable<BaseResponse2<ReceiveCouponBean, ExtraData>> receiveCoupon(@Query("restaurantId") int restaurantId, @Query("cardId") int cardId, @Query("cardShipping") int cardShipping);

    @POST(availableCouponsList)
    Observable<BaseResponse2<List<CouponsBeanNew>, ExtraData>> getAvailableCouponsList(@Body AvailableCouponsRequest request);

    /**
     * The data type is Void, so callers can only read the envelope's status and ExtraData;
     * cancelCollectRestaurant below takes the same request body.
     */
    @POST(collect_restaurant)
    Observable<BaseResponse2<Void, ExtraData>> collectRestaurant(@Body CollectRestaurantRequest request);

    @POST(cancel_collect_restaurant)
    Observable<BaseResponse2<Void, ExtraData>> cancelCollectRestaurant(@Body CollectRestaurantRequest request);
}
