/*
 * Looks up the shop, and its unlocking reward, behind the shop code read from an NFC tag, as a
 * LoadingNetUseCase.
 */
package com.ca.jalvabex.domain.nfc

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.nfc.repository.NfcApiRepository
import com.ca.jalvabex.domain.nfc.request.NfcShopCodeInfoRequestModel
import com.ca.jalvabex.model.nfc.NfcShopCodeInfoModel

import io.reactivex.Observable

/**
 * The shop (and its unlocking reward) behind an NFC tag's shop code.
 */
class NfcShopCodeInfoUseCase(owner: LifecycleOwner?, private val repository: NfcApiRepository) :
    LoadingNetUseCase<NfcShopCodeInfoRequestModel, NfcShopCodeInfoModel, ExtraData>(owner) {

    override fun getObserver(request: NfcShopCodeInfoRequestModel): Observable<BaseResponse2<NfcShopCodeInfoModel, ExtraData>> {
        // Only shopCode is sent, and it goes to queryVipManagerInfo unchanged. It is a non-null
        // String, so no fallback is needed, and nothing else in the request reaches the server.
        return repository.queryVipManagerInfo(request.shopCode)
    }
}
