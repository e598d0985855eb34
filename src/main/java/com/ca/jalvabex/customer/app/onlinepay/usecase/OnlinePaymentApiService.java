package com.ca.jalvabex.customer.app.onlinepay.usecase;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.onlinepay.bean.ConfirmPayOrderBean;
import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Patch order (cash to online payment) endpoints. The code names no paths for these two, so they
 * are set beside the other order_patches endpoints (payment/usecase/api); check them against the
 * server.
 */
public interface OnlinePaymentApiService {

    String PATCH_ORDER_INFO = "order_patches/info";
    String CONFIRM_PAY_PATCH_ORDER = "order_patches/confirm_pay";

    @POST(PATCH_ORDER_INFO)
    Observable<BaseResponse2<PatchOrderInfoBean, ExtraData>> getPatchOrderInfo(@Body GetPatchOrderInfoRequest request);

    @POST(CONFIRM_PAY_PATCH_ORDER)
    Observable<BaseResponse2<ConfirmPayOrderBean, ExtraData>> confirmPayOrder(@Body ConfirmPayOrderRequest request);
}
