/*
 * Loads the wallet recharge page info. The selected package id, if any, is sent as the one query
 * entry to UserApiRepository.queryChargeInfo.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.WalletRechargeBean

import io.reactivex.Observable

/**
 * 钱包充值页信息; the request is the package selected, if any
 */
class WalletRechargeInfoUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    LoadingNetUseCase<String?, WalletRechargeBean, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<WalletRechargeBean, ExtraData>> {
        // When no package is selected, the request is null and selectedId is sent as null rather
        // than being left out.
        return repository.queryChargeInfo(mutableMapOf("selectedId" to request))
    }
}
