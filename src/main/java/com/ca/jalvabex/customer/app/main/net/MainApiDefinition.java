/*
 * Retrofit endpoint declarations; each method returns an RxJava Observable that performs the GET
 * when it is subscribed.
 */
package com.ca.jalvabex.customer.app.main.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;
import com.ca.jalvabex.customer.app.main.entity.PrimeRulesBean;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.PopularCitiesBean;
import com.ca.jalvabex.customer.bean.RegionBean;
import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApiDefinition {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path on
     * the base URL, unlike the relative paths below.
     */
    @GET("/wx/wechats/")
    Observable<Response<List<RegionBean>>> requestRegion();

    /**
     * Retrofit omits the pageinfo parameter entirely when type is null.
     */
    @GET("areas")
    Observable<Response<List<AreasBean>>> requestAreasBean(@Query("pageinfo") String type);

    @GET("addresses")
    Observable<Response<List<ShippingAddress>>> requestShippingAddress(@Query("pageinfo") String type);

    @GET("global_cards")
    Observable<Response<List<CouponsBean.CardBean>>> requestGlobalCoupons(@Query("pageinfo") String type);

    /**
     * 获取热门城市
     */
    @GET("api/common/cities/hot")
    Observable<BaseResponse<PopularCitiesBean>> requestPopularCities();

    @GET("settings/prime_rules")
    Observable<Response<PrimeRulesBean>> requestPrimeRules();

    @GET("invites/0")
    Observable<Response<InviteFriendsBean>> requestInviteFriends();

    @GET("settings/tabbar_config")
    Observable<Response<TabBarThemeBean>> requestTabBarTheme();

    /**
     * Like requestPopularCities, this uses BaseResponse instead of retrofit2.Response, so only the
     * parsed body reaches the caller and non-2xx statuses arrive as errors.
     */
    @GET("api/search/template")
    Observable<BaseResponse<HomeTemplateBean>> requestEnTemplate(@Query("theme") String theme);
}
