package com.ca.jalvabex.customer.app.aftersales.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesDetailBean;
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean;
import com.ca.jalvabex.customer.app.aftersales.model.UpLoadPhotoBean;
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the after-sales form: the refundable goods of an order, the photo upload
 * and the submission; and the after-sales detail of an order. Every result is wrapped in BaseResponse2 with ExtraData.
 */
public interface AfterSalesApi {
    /**
     * The app names none of these four paths. They follow the "/api/customerservice/refund/order"
     * scheme of the neighbouring after-sales endpoints (getRefundReasonList, apply/v2 in
     * datasource.orders.OrderApiService); the submission is the version before apply/v2.
     */
    String QUERY_AFTER_SALES_GOODS = "/api/customerservice/refund/order/getRefundGoodsInfo";
    String UPLOAD_AFTER_SALES_PHOTO = "/api/customerservice/refund/order/uploadImg";
    String SUBMIT_AFTER_SALES = "/api/customerservice/refund/order/apply";
    String QUERY_AFTER_SALES_DETAIL = "/api/customerservice/refund/order/getRefundDetail";

    //查询可售后商品
    @GET(QUERY_AFTER_SALES_GOODS)
    Observable<BaseResponse2<AfterSalesGoodsInfoBean, ExtraData>> queryAfterSalesGoods(
            @Query("orderSn") String orderSn,
            @Query("refundType") String refundType
    );

    //上传售后图片（multipart：file, source, isCdnUrl）
    @POST(UPLOAD_AFTER_SALES_PHOTO)
    Observable<BaseResponse2<UpLoadPhotoBean, ExtraData>> uploadPhoto(@Body RequestBody request);

    //查询售后详情
    @GET(QUERY_AFTER_SALES_DETAIL)
    Observable<BaseResponse2<AfterSalesDetailBean, ExtraData>> queryAfterSalesDetail(@Query("orderSn") String orderSn);

    //提交售后申请
    @POST(SUBMIT_AFTER_SALES)
    Observable<BaseResponse2<String, ExtraData>> requestAfterSalesSubmit(@Body AfterSalesSubmitRequest request);
}
