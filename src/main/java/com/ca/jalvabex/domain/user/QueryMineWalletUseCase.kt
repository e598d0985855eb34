/*
 * Queries the wallet card data. It builds a one-entry query map from QueryMineWalletRequest and
 * passes it to UserApiRepository.queryMineWalletInfo, which yields WalletRechargeCardData.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.request.QueryMineWalletRequest
import com.ca.jalvabex.model.user.WalletRechargeCardData

import io.reactivex.Observable

/**
 * 查询钱包信息; the payment client's secret key goes with the query
 */
class QueryMineWalletUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<QueryMineWalletRequest, WalletRechargeCardData, ExtraData>(owner) {

    override fun getObserver(request: QueryMineWalletRequest): Observable<BaseResponse2<WalletRechargeCardData, ExtraData>> {
        // The map always holds the clientSecretKey key. When the request has no key, its value is
        // null rather than the entry being left out.
        return repository.queryMineWalletInfo(mutableMapOf("clientSecretKey" to request.clientSecretKey))
    }
}
