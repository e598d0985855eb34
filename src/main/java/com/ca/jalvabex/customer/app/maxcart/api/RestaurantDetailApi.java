/*
 * Retrofit service with two POST calls. One fetches the coupons that are available for a merchant,
 * using an AvailableCouponsRequest body. The other removes items from a restaurant's mini cart and
 * returns the updated RestaurantShopCartBean.
 */
package com.ca.jalvabex.customer.app.maxcart.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsRequest;
import com.ca.jalvabex.model.coupon.CouponCategoryEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestaurantDetailApi {

    /**
     * 查询可以进行修改的优惠券列表即可用优惠券接口
     */
    String availableCouponsListV2 = "/api/couponservice/public/myMerchantCouponListV2";

    /**
     * Paths declared in an interface are implicitly public static final, so these constants also
     * serve as annotation values.
     */
    @POST(availableCouponsListV2)
    Observable<BaseResponse2<List<CouponCategoryEntity>, ExtraData>> getAvailableCouponsList(@Body AvailableCouponsRequest request);


    /**
     * This path differs from the max cart clear path, so a mini cart clear does not use the
     * whole-cart endpoint.
     */
    String RESTAURANT_SHOP_CART_CLEAR = "/api/shoppingcart/remove";

    /**
     * The request goes in the body, and the trace id is appended as the rTraceId query parameter.
     */
    @POST(RESTAURANT_SHOP_CART_CLEAR)
    Observable<BaseResponse2<RestaurantShopCartBean, ExtraData>> clearMiniCart(@Body ClearShopCartRequest request, @Query("rTraceId") String traceId);
}
