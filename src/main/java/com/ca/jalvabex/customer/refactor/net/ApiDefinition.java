/*
 * Retrofit interface for coupon endpoints, turned into a working client at runtime from its
 * annotations. Each call returns an RxJava Observable that carries the server's BaseResponse
 * envelope around the coupon payload.
 */
package com.ca.jalvabex.customer.refactor.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.CouponsNewWrapper;
import com.ca.jalvabex.customer.business.coupons.OrderRequestCouponsWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @package com.ca.jalvabex.customer.refactor.net
 **/
public interface ApiDefinition {

    @POST("orders/get_coupon_by_code")
    Observable<BaseResponse<CouponsNewWrapper>>getCouponsByCode(@Body OrderRequestCouponsWrapper bean);

    /**
     * A path that starts with "/" resolves against the host root and replaces any path in the base
     * URL. The relative "orders/get_coupon_by_code" above is instead appended to the base URL's
     * path.
     */
    @GET("/wechat_v2/coupons/my_coupons")
    Observable<BaseResponse<List<CouponsBeanNew>>> getMyCoupons(@Query("filter") String filter, @Query("pageinfo") String pageinfo);

    @POST("/wechat_v2/orders/order_coupon_list")
    Observable<BaseResponse<CouponsNewWrapper>> getOrderCoupons(@Body OrderRequestEntity bean);
}
