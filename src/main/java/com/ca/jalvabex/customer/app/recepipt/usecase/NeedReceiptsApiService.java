/*
 * Declares Retrofit POST endpoints for receipts: requesting a receipt download for chosen orders,
 * fetching download records, and querying orders that receipts can cover. Each call returns an
 * RxJava Observable of the shared response wrapper, typed by that call's bean.
 */
package com.ca.jalvabex.customer.app.recepipt.usecase;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.recepipt.bean.InvoiceDownloadRecordInfo;
import com.ca.jalvabex.customer.app.recepipt.bean.NeedReceiptBean;
import com.ca.jalvabex.customer.app.recepipt.bean.ReceiptsOrderBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NeedReceiptsApiService {

    String NEED_RECEIPTS = "/api/orderservice/public/order/invoice/download";
    @POST(NEED_RECEIPTS)
    Observable<BaseResponse2<NeedReceiptBean, ExtraData>> requestNeedReceipts(@Body NeedReceiptsUseCase.NeedReceiptsRequest needReceiptsRequest);

    /**
     * Takes no body, unlike the other two calls.
     */
    String RECEIPTS_RECORDS = "/api/orderservice/public/order/invoice/download/record";
    @POST(RECEIPTS_RECORDS)
    Observable<BaseResponse2<InvoiceDownloadRecordInfo, ExtraData>> requestReceiptsRecords();

    String RECEIPTS_ORDERS = "/api/orderservice/public/order/invoice/query";
    @POST(RECEIPTS_ORDERS)
    Observable<BaseResponse2<ReceiptsOrderBean, ExtraData>> requestReceiptsOrders(@Body ReceiptsOrderRequest receiptsOrderRequest);
}
