/*
 * Retrofit declaration of the order delivery address request. It is a GET that sends its five
 * arguments as query parameters and returns an RxJava Observable of the address list bean with
 * extra data.
 */
package com.ca.jalvabex.customer.app.address.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address_v2.module.DeliveryAddressV2ListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeliveryAddressService {

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root of the base
     * URL.
     */
    String ORDER_DELIVERY_ADDRESSES = "/api/search/addresses/v2/order_address";

    /**
     * 获取配送地址列表
     *
     * @param restaurantId    商户标识
     * @param bulkDeliverySn  统一标识
     * @param rTraceId        traceId
     */
    @GET(ORDER_DELIVERY_ADDRESSES)
    Observable<BaseResponse2<DeliveryAddressV2ListBean, ExtraData>> getDeliveryAddresses(
            @Query("restaurant_id") String restaurantId,
            @Query("bulk_delivery_sn") String bulkDeliverySn,
            @Query("rTraceId") String rTraceId,
            @Query("cartId") String cartId,
            @Query("shippingType") String shippingType
    );
}
