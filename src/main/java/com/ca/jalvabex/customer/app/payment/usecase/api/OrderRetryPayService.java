/*
 * Retrofit endpoints that retry payment, one for a normal order and one for a patch order. Each
 * sends its own request type as the POST body and gets back a response with no data.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.usecase.NewOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderRetryPayRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderRetryPayService {

    /**
     * Sends a NewOrderRetryPayRequest body to the normal-order retry path.
     */
    @POST(OrderRetryPayContacts.RETRY_PAY_ORDER)
    Observable<BaseResponse2<Void, ExtraData>> retryPayNewOrder(@Body NewOrderRetryPayRequest request);

    /**
     * Sends a PatchOrderRetryPayRequest body to the patch-order retry path.
     */
    @POST(OrderRetryPayContacts.RETRY_PAY_ORDER_PATCH)
    Observable<BaseResponse2<Void,ExtraData>> retryPayPatchOrder(@Body PatchOrderRetryPayRequest request);
}
