/*
 * Declares the Retrofit endpoints the splash flow calls: the city list, an email post, the startup
 * configuration, a hot-config lookup and two user lookups. Each method returns a cold RxJava
 * Observable, so the HTTP call runs only when something subscribes. Methods that wrap the body in
 * Response emit non-2xx replies as values carrying status and headers. The others emit only the
 * parsed body and signal an error on a non-2xx status.
 */
package com.ca.jalvabex.customer.app.splash.net;

import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.lib_net.base.BaseResponse;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.bean.CityListBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SplashApiDefinition {

    /**
     * Holds the same relative path as the getCityList annotation, but the annotation does not read
     * this constant, so the two must be kept in step by hand.
     */
    String cityList = "api/common/cities/list";

    @GET("api/common/cities/list")
    Observable<BaseResponse2<CityListBean, ExtraData>> getCityList();

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL, while the api/... paths without it are appended to the base URL.
     */
    @POST("/wechat_v2/api/marketing/collect/userInfo")
    Observable<Response<BaseResponse<Object>>> requestCheckEmail(@Body Email emailBody);

    @GET("/wechat_v2/api/search/config")
    Observable<Response<BaseResponse<SplashConfigBean>>> requestConfig(@HeaderMap Map<String,Object> headers,@QueryMap Map<String,Object> params) ;

    @GET("api/search/hotConfig")
    Observable<BaseResponse<HotConfigBean>> requestHotConfig(@Query("propertyName")String postTag, @Query("dataId")String dataId) ;

    @GET("/wechat_v2/users/{userId}")
    Observable<Response<JsonObject>> requestOtherLogin(@Path("userId") String userId,
                                                       @HeaderMap Map<String,String> headers,
                                                       @QueryMap Map<String,String> params);


    @GET("/wechat_v2/users/0")
    Observable<Response<JsonObject>> requestPhoneLogin(@HeaderMap Map<String,String> headers,
                                                              @QueryMap Map<String,String> params);


}
