/*
 * Declares the Retrofit service for the payment SDK's cashier and wallet backend calls, each
 * returning an RxJava Observable of a wrapped response. Every endpoint carries @Domain with
 * domainKey "gateway" and one static business header, CASHIER or WALLET. Most paths are a
 * base-path constant plus a suffix; the mobile check and address suggestion use literal paths.
 * Most responses are BaseResponse2 with ExtraData; getBraintreeBindCardResult returns
 * BaseResponse, and unbindPaymentMethod returns a raw BaseResponse2.
 */
package ca.jalvabex.android.payment.service;

import ca.jalvabex.android.net.extension.annotations.Domain;
import ca.jalvabex.android.payment.model.request.auth.PaymentAuthUploadRequest;
import ca.jalvabex.android.payment.model.request.auth.PaymentPhoneInfoBean;
import ca.jalvabex.android.payment.model.request.bind.PaymentBindChannelErrorBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardAntBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardBraintreeBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardStripeBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentCreditCardStripeTokenBody;
import ca.jalvabex.android.payment.model.request.bind.PaymentTradeBody;
import ca.jalvabex.android.payment.model.request.bind.StripeBindCardRequest;
import ca.jalvabex.android.payment.model.request.pay.PaymentBraintree3DSBody;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;
import ca.jalvabex.android.payment.model.request.pay.PaymentPostPayListBody;
import ca.jalvabex.android.payment.model.request.pay.PaymentPrePayListBody;
import ca.jalvabex.android.payment.model.response.auth.PaymentAuthUploadResultBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentPreAuthCardSubmitBean;
import ca.jalvabex.android.payment.model.response.auth.PaymentSuggestAddressBean;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardAdyenResult;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardAntResult;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardBraintreeResult;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardStripeResult;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindCardStripeTokenResult;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindChannelErrorData;
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethodList;
import ca.jalvabex.android.payment.model.response.bind.PaymentBraintreeClientToken;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardBinInfo;
import ca.jalvabex.android.payment.model.response.bind.StripeBindCardResultData;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardCondition;
import ca.jalvabex.android.payment.model.response.bind.PaymentCardRouter;
import ca.jalvabex.android.payment.model.response.bind.PaymentFilterResultBean;
import ca.jalvabex.android.payment.model.response.bind.PaymentStripeSetupIntentConfig;
import ca.jalvabex.android.payment.model.response.bind.PaymentTradeListBean;
import ca.jalvabex.android.payment.model.response.pay.PaymentAdyenPay3DsResultBean;
import ca.jalvabex.android.payment.model.response.pay.PaymentBraintreePaymentResult;
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayChannelErrorData;
import ca.jalvabex.android.payment.model.response.pay.PaymentPayData;
import ca.jalvabex.android.payment.model.response.pay.PaymentPreMethodList;
import ca.jalvabex.android.payment.model.response.pay.PaymentStatus;
import ca.jalvabex.android.payment.net.beans.BaseResponse;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentAdyen3DsResultRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentBindAdyenRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayCancelReportRequest;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayCancelReportResultBean;
import ca.jalvabex.android.payment.paymentsdkui.usecase.PaymentPayStatusCheckRequest;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServerApi {


    final String HEADER_PAYMENT_BUSINESS = "PaymentSDKBusiness";
    /**
     * Concatenates to "PaymentSDKBusiness:WALLET", which Retrofit splits at the first colon into
     * header name PaymentSDKBusiness and value WALLET. It marks every wallet-path endpoint, and
     * also checkMobile and getSuggestAddress, whose paths use no wallet constant, so the header
     * does not strictly follow the path prefix.
     */
    final String HEADER_PAYMENT_BUSINESS_WALLET = HEADER_PAYMENT_BUSINESS + ":" + BusinessType.WALLET;
    /**
     * Concatenates to "PaymentSDKBusiness:CASHIER" and marks every endpoint built on API_VERSION
     * or API_V5_VERSION.
     */
    final String HEADER_PAYMENT_BUSINESS_CASHIER = HEADER_PAYMENT_BUSINESS + ":" + BusinessType.CASHIER;

    final String DO_MAIN_VALUE = "PaymentSDK";

    /**
     * A leading slash makes Retrofit resolve the path against the host root rather than the base
     * URL's path, so API_VERSION + "/sessions/pay" requests
     * /api/tradeservice/v1/cashier/sessions/pay. This v1 cashier base serves session status, pay,
     * cancel, auth, Adyen pay 3DS, Braintree token and transaction, and cashier error-message
     * calls, each with the CASHIER header.
     */
    final String API_VERSION = "/api/tradeservice/v1/cashier";
    /**
     * Wallet base for card binding, payment-method listing and routing, transaction logs, filters,
     * unbinding and wallet error messages, each with the WALLET header. "/error/message" is used
     * under both this base and API_VERSION, so getBindChannelErrorMsg goes to
     * /api/tradeservice/v1/wallet/error/message and getPayChannelErrorMsg goes to
     * /api/tradeservice/v1/cashier/error/message.
     */
    final String API_WALLET_VERSION = "/api/tradeservice/v1/wallet";
    /**
     * Used only by getPaymentList and getPaymentMethodData; for example API_V5_VERSION +
     * "/sessions" yields /api/tradeservice/v5/cashier/sessions.
     */
    final String API_V5_VERSION = "/api/tradeservice/v5/cashier";




    /**
     * 按照业务分类
     */
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessType {
        /**
         * 收银台接口域名
         */
        String CASHIER = "CASHIER";

        /**
         * 钱包接口域名
         */
        String WALLET = "WALLET";

    }

    /**
     * 获取支付方式
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_V5_VERSION + "/sessions")
    Observable<BaseResponse2<PaymentMethodList, ExtraData>> getPaymentList(@Body PaymentPostPayListBody body);

    /**
     * Cashier counterpart of the wallet payment-method list: a POST with a body to
     * /api/tradeservice/v5/cashier/payment-methods, while getManagePaymentMethodList is a GET with
     * a countryId query to /api/tradeservice/v1/wallet/payment-methods.
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_V5_VERSION + "/payment-methods")
    Observable<BaseResponse2<PaymentPreMethodList, ExtraData>> getPaymentMethodData(@Body PaymentPrePayListBody body);



    /**
     * 获取支付状态
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/sessions/status/v2")
    Observable<BaseResponse2<PaymentStatus, ExtraData>> getSessionStatus(@Body PaymentPayStatusCheckRequest paymentPayStatusCheckRequest);


    /**
     * 支付接口
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/sessions/pay")
    Observable<BaseResponse2<PaymentPayData, ExtraData>> paySession(@Body PaymentPayBody paymentPayBody);

    /**
     * 支付时绑卡，上报后台
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/braintree")
    Observable<BaseResponse<PaymentBindCardBraintreeResult>> getBraintreeBindCardResult(@Body PaymentCreditCardBraintreeBody stripeBody);


    /**
     * 获取支付方式
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/payment-methods")
    Observable<BaseResponse2<PaymentBindMethodList, ExtraData>> getManagePaymentMethodList(@Query("countryId") String countryId);

    /**
     * 绑卡接口
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/stripe")
    Observable<BaseResponse2<PaymentBindCardStripeTokenResult, ExtraData>> stripeBindCard(@Body PaymentCreditCardStripeTokenBody stripeBody);

    /**
     * 绑卡接口 V2（绑卡页 V2）
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/stripe/v2")
    Observable<BaseResponse2<StripeBindCardResultData, ExtraData>> stripeBindCardV2(@Body StripeBindCardRequest request);

    /**
     * 卡 BIN 查询发卡国家（绑卡页 V2）
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/cards/bin-info")
    Observable<BaseResponse2<PaymentCardBinInfo, ExtraData>> getCardBinInfo(@Query("bin") String bin, @Query("requestId") String requestId, @Query("countryId") String countryId, @Query("origin") String origin, @Query("clientSecretKey") String clientSecretKey, @Query("txnNo") String txnNo);

    /**
     * ant 绑卡接口
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/ant")
    Observable<BaseResponse2<PaymentBindCardAntResult, ExtraData>> antBindCard(@Body PaymentCreditCardAntBody cardCodeBean);

    /**
     * stripe setup接口
     * ant bindingId
     * provider
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/cards/setup-intent")
    Observable<BaseResponse2<PaymentBindCardStripeResult, ExtraData>> getStripeSetupIntentResult(@Query("bindingId") String bindingId, @Query("provider") String provider);


    /**
     * 上报取消支付
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/cancelPayment")
    Observable<BaseResponse2<PaymentPayCancelReportResultBean, ExtraData>> getPayChannelCancelReport(@Body PaymentPayCancelReportRequest basePayCancelReportRequest);


    /**
     * 获取筛选列表
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/basic/compons")
    Observable<BaseResponse2<List<PaymentFilterResultBean>, ExtraData>> getFilterList(@Query("target") String target);

    /**
     * 获取钱包交易记录
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/transaction/log")
    Observable<BaseResponse2<PaymentTradeListBean, ExtraData>> getTransactionList(@Body PaymentTradeBody tradeBody);

    /**
     * 提交auth前校验
     *
     * @param paymentAuthUploadRequest
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/auth/authorize/before")
    Observable<BaseResponse2<PaymentPreAuthCardSubmitBean, ExtraData>> submitAuthBefore(@Body PaymentAuthUploadRequest paymentAuthUploadRequest);

    /**
     * 提交auth
     *
     * @param paymentAuthUploadRequest
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/auth/authorize")
    Observable<BaseResponse2<PaymentPreAuthCardSubmitBean, ExtraData>> submitAuth(@Body PaymentAuthUploadRequest paymentAuthUploadRequest);

    /**
     * 上传auth信息
     *
     * @param paymentAuthUploadRequest
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/auth/upload")
    Observable<BaseResponse2<PaymentAuthUploadResultBean, ExtraData>> uploadAuthInfo(@Body PaymentAuthUploadRequest paymentAuthUploadRequest);


    /**
     * 校验手机号
     *
     * @param phoneInfoBean
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST("/api/common/check/mobile")
    Observable<BaseResponse2<Boolean, ExtraData>> checkMobile(@Body PaymentPhoneInfoBean phoneInfoBean);



    /**
     * 获取adyen 绑卡结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/adyen")
    Observable<BaseResponse2<PaymentBindCardAdyenResult, ExtraData>> getAdyenBindCardResult(@Body PaymentBindAdyenRequest request);


    /**
     * 获取adyen 绑卡 3ds结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/adyen/cardDo3Ds")
    Observable<BaseResponse2<PaymentBindCardAdyenResult, ExtraData>> getAdyenBindCard3DsResult(@Body PaymentAdyen3DsResultRequest body);


    /**
     * 获取adyen 支付 3ds结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/sessions/pay/do3Ds")
    Observable<BaseResponse2<PaymentAdyenPay3DsResultBean, ExtraData>> getAdyenPay3DsResult(@Body PaymentAdyen3DsResultRequest body);

    /**
     * 获取paypal 绑卡结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/paypal/braintree")
    Observable<BaseResponse2<PaymentBindCardBraintreeResult, ExtraData>> getBraintreePaypalResult(@Body PaymentCreditCardBraintreeBody cardCodeBean);

    /**
     * 获取venmo绑卡结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/venmo/braintree")
    Observable<BaseResponse2<PaymentBindCardBraintreeResult, ExtraData>> getBraintreeVenmoResult(@Body PaymentCreditCardBraintreeBody cardCodeBean);

    /**
     * 根据country 获取ClientToken
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @GET(API_VERSION + "/braintree/client-token")
    Observable<BaseResponse2<PaymentBraintreeClientToken, ExtraData>> getBraintreeClientToken(@Query("countryId") String countryId, @Query("configId") int configId);


    /**
     * 获取braintree支付结果
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/braintree/transactions")
    Observable<BaseResponse2<PaymentBraintreePaymentResult, ExtraData>> getBraintreePaymentResult(@Body PaymentBraintree3DSBody body);

    /**
     * 根据类型检查路由
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/payment-methods/router")
    Observable<BaseResponse2<PaymentCardRouter, ExtraData>> getPaymentCardRouter(@Query("countryId") String countryId, @Query("bindType") String bindType, @Query("fingerprint") String fingerprint, @Query("origin") String origin);


    /**
     * 获取绑卡条件接口
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET(API_WALLET_VERSION + "/payment-methods/card-conditions")
    Observable<BaseResponse2<PaymentCardCondition, ExtraData>> getPaymentCardCondition(@Query("countryId") String countryId, @Query("origin") String origin);


    /**
     * 获取 stripe setup intent
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/cards/setup-intent")
    Observable<BaseResponse2<PaymentStripeSetupIntentConfig, ExtraData>> getStripeSetupIntent(@Body PaymentCreditCardStripeBody paymentCreditCardStripeBody);

    /**
     * 获取地址联想
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @GET("/api/search/poi/suggest/v2")
    Observable<BaseResponse2<List<PaymentSuggestAddressBean>, ExtraData>> getSuggestAddress(@Query("keyword") String keyword, @Query("source") String source);


    /**
     * 删除绑卡接口
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @DELETE(API_WALLET_VERSION + "/cards")
    Observable<BaseResponse2> unbindPaymentMethod(@Query("cardId") String bindingId);


    /**
     * 获取支付错误码
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_CASHIER)
    @POST(API_VERSION + "/error/message")
    Observable<BaseResponse2<PaymentPayChannelErrorData, ExtraData>> getPayChannelErrorMsg(@Body PaymentPayChannelErrorBody body);


    /**
     * 获取绑卡错误码
     */
    @Domain(domainKey = "gateway")
    @Headers(HEADER_PAYMENT_BUSINESS_WALLET)
    @POST(API_WALLET_VERSION + "/error/message")
    Observable<BaseResponse2<PaymentBindChannelErrorData, ExtraData>> getBindChannelErrorMsg(@Body PaymentBindChannelErrorBody body);

}
