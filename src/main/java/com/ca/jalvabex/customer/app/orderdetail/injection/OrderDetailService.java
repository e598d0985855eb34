/*
 * Declares the order-detail HTTP calls as a Retrofit interface. Each method pairs a path from
 * OrderDetailApiConstants with query parameters for GET or a request body for POST. Each returns
 * an RxJava 2 Observable of BaseResponse2, typed with the expected bean or with Void where no
 * payload is read. The Retrofit instance that creates it needs an RxJava 2 call adapter, or it
 * rejects these return types.
 */
package com.ca.jalvabex.customer.app.orderdetail.injection;

import static com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailApiConstants.*;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.model.IMInfoModel;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderAgainResultBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailTakeOutTimeBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean;
import com.ca.jalvabex.customer.app.orderdetail.model.UrgeOrderBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderReasonRequest;
import com.ca.jalvabex.customer.app.orderdetail.usecase.DoOrderAgainUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.GetShareOrderLinkUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.GetTxnUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.OrderReceivedUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Nothing is sent until an Observable is
 * subscribed, and each subscription sends a new request.
 */
public interface OrderDetailService {

    @GET(ORDER_URGE_ORDER_V2)
    Observable<BaseResponse2<UrgeOrderBean, ExtraData>> doUrgeOrderV2(@Query("orderSn") String orderSn);

    /**
     * A null orderSn drops that query parameter from the URL, while the int businessType is always
     * sent.
     */
    @GET(QUERY_ORDER_DETAIL_URL)
    Observable<BaseResponse2<OrderDetailBean, ExtraData>> queryOrderDetail(@Query("orderSn") String orderSn, @Query("businessType") int businessType);

    @GET(QUERY_TAKE_OUT_TIME_URL)
    Observable<BaseResponse2<OrderDetailTakeOutTimeBean, ExtraData>> queryTakeOutTime(@Query("orderSn") String orderSn);

    /**
     * Like checkUpdateContact, a pre-check that reads no payload bean, only the BaseResponse2
     * wrapper.
     */
    @GET(CANCEL_ORDER_CHECK_URL)
    Observable<BaseResponse2<Void, ExtraData>> checkCancelOrder(@Query("orderSn") String orderSn, @Query("businessType") int businessType);

    @POST(CANCEL_ORDER_URL)
    Observable<BaseResponse2<Void, ExtraData>> singleCancelOrder(@Body CancelOrderReasonRequest request);

    /**
     * The cancel reasons, without query: CancelReasonListUseCase sends none.
     */
    @GET(CANCEL_ORDER_REASON_URL)
    Observable<BaseResponse2<OrderReasonBean, ExtraData>> getCancelOrderReasons();

    /**
     * singleCancelOrder and cancelOrder post the same request type to the same CANCEL_ORDER_URL
     * and differ only in name.
     */
    @POST(CANCEL_ORDER_URL)
    Observable<BaseResponse2<Void, ExtraData>> cancelOrder(@Body CancelOrderReasonRequest request);

    /**
     * The request bodies are classes nested in their use cases and are turned into the request
     * body by the Retrofit converter in use.
     */
    @POST(ORDER_AGAIN_URL)
    Observable<BaseResponse2<OrderAgainResultBean, ExtraData>> doOrderAgain(@Body DoOrderAgainUseCase.OrderAgainRequest request);

    @POST(ORDER_RECEIVED_URL)
    Observable<BaseResponse2<Void, ExtraData>> orderReceived(@Body OrderReceivedUseCase.OrderReceivedRequest request);

    @GET(IM_VERSION_IS_USE)
    Observable<BaseResponse2<IMInfoModel, ExtraData>> getIMInfo(@Query("orderSn") String orderSn);

    @GET(CHANGE_ORDER_CONTACT_CHECK_URL)
    Observable<BaseResponse2<Void, ExtraData>> checkUpdateContact(@Query("orderSn") String orderSn, @Query("businessType") int businessType);

    @POST(CHANGE_ORDER_CONTACT_INFO_URL)
    Observable<BaseResponse2<Void, ExtraData>> updateContact(@Body UpdateContactRequest request);

    /**
     * The constant is named GET_ORDER_TXN, but this call is a POST with a body.
     */
    @POST(GET_ORDER_TXN)
    Observable<BaseResponse2<OrderTxnBean, ExtraData>> getPayDiffTxn(@Body GetTxnUseCase.GetTxnRequest getTxnRequest);

    @POST(SHARE_ORDER_LINK)
    Observable<BaseResponse2<ShareOrderLinkBean, ExtraData>> getShareOrderLink(@Body GetShareOrderLinkUseCase.GetShareOrderLinkRequest getShareOrderLinkRequest);
}
