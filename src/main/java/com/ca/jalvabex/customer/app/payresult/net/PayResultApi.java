/*
 * Declares the Retrofit GET call that fetches a paid order's result, sending the order id and the
 * local time zone ID as query parameters and returning the OrderSuccessEntity wrapped in a
 * BaseResponse.
 */
package com.ca.jalvabex.customer.app.payresult.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.order.model.OrderSuccessEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayResultApi {

    String PAYRESULT="orders/order_completed";

    /**
     * 获取到订单状态
     *
     * @param orderId
     * @param local_zone 本地时区 标准格式
     */
    @GET(PAYRESULT)
    Observable<BaseResponse<OrderSuccessEntity>> requestPaySuccess(@Query("order_id") int orderId, @Query("local_zone") String local_zone);
}
