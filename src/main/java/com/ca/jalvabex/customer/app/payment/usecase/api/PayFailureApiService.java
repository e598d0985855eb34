/*
 * Retrofit endpoints that fetch failure details after a payment fails, one for a normal order and
 * one for a patch. Their paths come from RetryPayWithFailedContacts.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.PatchPayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.model.PayFailureInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayFailureApiService {

    /**
     * Sends the order's integer id as the id query parameter.
     */
    @GET(RetryPayWithFailedContacts.pay_failure)
    Observable<BaseResponse2<PayFailureInfoBean, ExtraData>> getPayFailureInfo(
            @Query("id") int id);

    /**
     * Here id is a String, and the parent order id is also sent, as order_id.
     */
    @GET(RetryPayWithFailedContacts.patch_pay_failure)
    Observable<BaseResponse2<PatchPayFailureInfoBean, ExtraData>> getPatchPayFailureInfo(
            @Query("id") String id, @Query("order_id") int orderId);

}
