package com.ca.jalvabex.datasource.nfc

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.nfc.NfcShopCodeInfoModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The path is resolved against the host root of FTRetrofitClientV3's base URL.
 */
private const val URL_NFC_SHOP_CODE_INFO = "/api/smart/marketing/app/nfc/shopCode/info"

interface NfcApiService {

    /**
     * The shop and the unlocking reward behind an NFC tag's shop code
     */
    @GET(URL_NFC_SHOP_CODE_INFO)
    fun requestNfcShopCodeInfo(@Query("shopCode") shopCode: String): Observable<BaseResponse2<NfcShopCodeInfoModel, ExtraData>>
}
