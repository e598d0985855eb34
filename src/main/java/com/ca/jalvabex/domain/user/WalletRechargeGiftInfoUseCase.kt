/*
 * Fetches the gift info for a wallet recharge tier. The caller builds the query map itself and it
 * goes unchanged to UserApiRepository.queryChargeGiftInfo.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.WalletChargeGiftInfo

import io.reactivex.Observable

/**
 * 钱包充值档位的赠送信息; the request is the query (selectedId, amount)
 */
class WalletRechargeGiftInfoUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Map<String, Any?>, WalletChargeGiftInfo, ExtraData>(owner) {

    /**
     * No keys are added or checked here, so whatever the caller puts in the map is what the
     * repository receives.
     */
    override fun getObserver(request: Map<String, Any?>): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>> {
        return repository.queryChargeGiftInfo(request)
    }
}
