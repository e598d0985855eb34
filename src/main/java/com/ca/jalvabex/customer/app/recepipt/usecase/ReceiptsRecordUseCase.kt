/*
 * Fetches the receipt download records, and takes no input because the request type is Void?.
 * getObserver calls requestReceiptsRecords on a service from FTRetrofitClientV3 and hands the
 * Observable of InvoiceDownloadRecordInfo to the LoadingNetUseCase base.
 */
package com.ca.jalvabex.customer.app.recepipt.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.recepipt.bean.InvoiceDownloadRecordInfo

import io.reactivex.Observable

class ReceiptsRecordUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<Void?, InvoiceDownloadRecordInfo, ExtraData>(lifecycleOwner) {

    override fun getObserver(request: Void?): Observable<BaseResponse2<InvoiceDownloadRecordInfo, ExtraData>> =
        FTRetrofitClientV3.getService(NeedReceiptsApiService::class.java)
            .requestReceiptsRecords()
}
