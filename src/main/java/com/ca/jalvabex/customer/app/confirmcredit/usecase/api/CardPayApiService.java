/*
 * Declares the Retrofit endpoints for the card payment screen, each returning an RxJava Observable
 * of a BaseResponse2 that wraps a result bean and ExtraData. Every path comes from the constants
 * in CardPayApiContacts. The detail, completion and rate calls send their parameters as query
 * strings, while the two pay calls post a CardPayRequest as the body. The completion and rate
 * calls take is_patch as an int flag next to the order or patch id, matching the 1 or 0 the
 * fragment builds from isPatchOrder.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.model.DeleteMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.model.GetMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.model.StripeClientSecretBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.CardPayRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardPayApiService {
    /**
     * 根据卡 ID 查询银行卡详情
     */
    @GET(CardPayApiContacts.CARD_DETAIL)
    Observable<BaseResponse2<BankcardBean, ExtraData>> requestBankCardDetail(@Query("id") String cardId);

    /**
     * Posts the payment request for Stripe, and the reply carries a StripeClientSecretBean for the
     * presenter to use.
     */
    @POST(CardPayApiContacts.CARD_PAY_STRIPE)
    Observable<BaseResponse2<StripeClientSecretBean, ExtraData>> stripeCardPay(@Body CardPayRequest cardPayRequest);

    /**
     * The Moneris call has a Void data type, so its outcome can only be read from the response
     * wrapper itself.
     */
    @POST(CardPayApiContacts.CARD_PAY_MONERIS)
    Observable<BaseResponse2<Void, ExtraData>> monerisCardPay(@Body CardPayRequest cardPayRequest);

    /**
     * Stripe 查询支付结果
     */
    @GET(CardPayApiContacts.STRIPE_PAY_COMPLETION)
    Observable<BaseResponse2<Void, ExtraData>> stripePayCompletion(@Query("order_id") int orderId, @Query("is_patch") int isPatch);

    /**
     * 获取汇率
     */
    @GET(CardPayApiContacts.GET_RATE)
    Observable<BaseResponse2<GetMcpBean, ExtraData>> getMcpRate(@Query("id") String id, @Query("is_patch") int isPatch);

    /**
     * 删除汇率
     */
    @GET(CardPayApiContacts.DELETE_RATE)
    Observable<BaseResponse2<DeleteMcpBean, ExtraData>> deleteMcpRate(@Query("id") String id, @Query("is_patch") int isPatch);
}
