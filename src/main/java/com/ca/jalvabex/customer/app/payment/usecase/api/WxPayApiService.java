/*
 * Retrofit endpoints for WeChat Pay, called by WxPayUseCase. One fetches the voucher before WeChat
 * Pay is launched, and the other reports completion afterwards. Their paths come from
 * WxPayContacts.
 */
package com.ca.jalvabex.customer.app.payment.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.WxPayVoucherBean;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayAndAlipayCompletionRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WxPayApiService {
    /**
     * Called with the values from WxPayVoucherRequest.getOrderId() and getIsPatch().
     */
    @GET(WxPayContacts.WX_PAY_VOUCHER)
    Observable<BaseResponse2<WxPayVoucherBean, ExtraData>> getWxPayVoucher(@Query("order_id") int orderId, @Query("is_patch") int patch);

    /**
     * Called only after WeChat Pay reports success. The body carries the order sn.
     */
    @POST(WxPayContacts.WX_PAY_COMPLETION)
    Observable<BaseResponse2<Void, ExtraData>> doWxPayCompletion(@Body WxPayAndAlipayCompletionRequest request);
}
