/*
 * Retrofit endpoints for Alipay. One fetches a pay voucher for an order, and the other reports
 * that payment has finished. Their paths come from AliPayContacts, and the completion call reuses
 * the request type shared with WeChat Pay.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.AliPayVoucherBean;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayAndAlipayCompletionRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AliPayApiService {

    /**
     * Sends the order id and patch flag as the order_id and is_patch query parameters.
     */
    @GET(AliPayContacts.ALIPAY_VOUCHER)
    Observable<BaseResponse2<AliPayVoucherBean, ExtraData>> getAliPayVoucher(@Query("order_id") int order_id, @Query("is_patch") int patch);

    /**
     * Sends the completion request as the POST body.
     */
    @POST(AliPayContacts.ALIPAY_COMPLETION)
    Observable<BaseResponse2<Void, ExtraData>> doAliPayCompletion(@Body WxPayAndAlipayCompletionRequest request);
}
