package com.ca.jalvabex.customer.app.homev2.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;
import com.ca.jalvabex.customer.app.homev2.usecase.CloseHomePreferentialUseCase;
import com.ca.jalvabex.customer.app.homev2.usecase.ReceivePreferentialCouponsUseCase;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the home page: banners and entrances, the discount perception (preferential) bar
 * with its coupons, and the new-user module.
 * Banners, the preferential bar and its coupon use the paths of datasource.home.HomePageApiService;
 * the code names no paths for the close and new-user calls, so they follow the float popups scheme.
 */
public interface HomeApiDefinition {

    /**
     * 首页 banner 与金刚区入口，theme 为页面（如 "home"）
     */
    @GET("/api/search/frontPage")
    Observable<BaseResponse2<BannerAndEntranceBean, ExtraData>> requestBannerAndEntrance(@Query("theme") String theme);

    /**
     * 首页优惠（优惠感知条）
     */
    @GET("/api/smart/marketing/app/floatPopups/V2")
    Observable<BaseResponse2<DiscountPerceptionBean, ExtraData>> getHomePreferential();

    /**
     * 关闭首页优惠
     */
    @POST("/api/smart/marketing/app/floatPopups/close")
    Observable<BaseResponse2<Void, ExtraData>> closeHomePreferential(@Body CloseHomePreferentialUseCase.ReceiveRequestBody body);

    /**
     * 领取首页优惠券，返回领取后的券
     */
    @POST("/api/smart/marketing/app/floatPopups/getCoupon")
    Observable<BaseResponse2<DiscountPerceptionBean.CouponDtoBean, ExtraData>> receivePreferentialCoupons(@Body ReceivePreferentialCouponsUseCase.ReceiveRequestBody body);

    /**
     * 新人模块
     */
    @GET("/api/smart/marketing/app/newUser")
    Observable<BaseResponse2<InformationModuleBean, ExtraData>> getNewUser();
}
