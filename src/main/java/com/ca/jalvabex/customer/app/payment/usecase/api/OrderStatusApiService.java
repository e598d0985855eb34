/*
 * Retrofit endpoints that read payment status: one for a normal order, looked up by order_id, and
 * one for a patch, looked up by patch_id. Each returns its own status bean.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.OrderPayStatusBean;
import com.ca.jalvabex.customer.app.payment.model.PatchPayStatusBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OrderStatusApiService {

    /**
     * Sends the order id as the order_id query parameter.
     */
    @GET(OrderStatusContacts.ORDER_PAY_STATUS)
    Observable<BaseResponse2<OrderPayStatusBean, ExtraData>> getOrderPayStatus(@Query("order_id") int order_id );

    /**
     * Sends the patch id as the patch_id query parameter.
     */
    @GET(OrderStatusContacts.PATCH_PAY_STATUS)
    Observable<BaseResponse2<PatchPayStatusBean, ExtraData>> getPatchPayStatus(@Query("patch_id") int patch_id);
}
