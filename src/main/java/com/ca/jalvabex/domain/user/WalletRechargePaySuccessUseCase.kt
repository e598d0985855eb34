/*
 * Fetches the gift info shown after a wallet recharge is paid. The recharge order sn goes as the
 * one query entry to UserApiRepository.queryChargeCompletedGiftInfo.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.WalletRechargeSuccessModel

import io.reactivex.Observable

/**
 * 钱包充值成功后的赠送信息; the request is the recharge order's sn
 */
class WalletRechargePaySuccessUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<String?, WalletRechargeSuccessModel, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<WalletRechargeSuccessModel, ExtraData>> {
        // The key is chargeOrderSn. A null request is still sent, with that key mapped to null.
        return repository.queryChargeCompletedGiftInfo(mutableMapOf("chargeOrderSn" to request))
    }
}
