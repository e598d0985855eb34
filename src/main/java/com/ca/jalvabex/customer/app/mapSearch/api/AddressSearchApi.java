/*
 * Retrofit GET endpoints for address search, each returning BaseResponse2 with ExtraData. One
 * sends a place id and a keyword and gets an AddressSearchModel. The other sends coordinates as
 * the query parameters lon and lat and gets a LatlngToWechatIdModel.
 */
package com.ca.jalvabex.customer.app.mapSearch.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mapSearch.model.LatlngToWechatIdModel;
import com.ca.jalvabex.model.address.AddressSearchModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressSearchApi {
    /** 通过placeId获取经纬度 */
    String ADDRESS_PLACE_TO_LATLNG = "/wechat_v2/api/search/poi/suggest/location/placeId";
    /**
     * 根据经纬度从服务器获取wechatid
     */
    String LATLNG_TO_WECHATID = "/api/common/bulkWechat";

    /**
     * Marked deprecated but still callable. Both arguments are sent as query parameters, and
     * Retrofit leaves a null argument out of the URL.
     */
    @Deprecated
    @GET(ADDRESS_PLACE_TO_LATLNG)
    Observable<BaseResponse2<AddressSearchModel, ExtraData>> placeToLatlng(
            @Query("placeId") String placeId,
            @Query("keyword") String keyword);

    /**
     * 根据经纬度从服务器获取wechatid
     */
    @GET(LATLNG_TO_WECHATID)
    Observable<BaseResponse2<LatlngToWechatIdModel, ExtraData>> LatlngToWechatId(@Query("lon") String lon, @Query("lat") String lat);

}
