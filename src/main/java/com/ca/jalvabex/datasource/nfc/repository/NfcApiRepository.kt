/*
 * Forwards a shop code to the NFC service and returns its Observable response, creating that
 * service from FTRetrofitClientV3's shared client only when it is first needed.
 */
package com.ca.jalvabex.datasource.nfc.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.nfc.NfcApiService
import com.ca.jalvabex.model.nfc.NfcShopCodeInfoModel
import io.reactivex.Observable

class NfcApiRepository {
    /**
     * Built at most once per repository, on first access; Kotlin's default lazy mode synchronizes
     * that first creation.
     */
    private val apiService: NfcApiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            NfcApiService::class.java
        )
    }

    fun queryVipManagerInfo(shopCode:String) : Observable<BaseResponse2<NfcShopCodeInfoModel, ExtraData>> {
        return apiService.requestNfcShopCodeInfo(shopCode)
    }
}
