/*
 * Fetches the data shown in the wallet charge dialog by returning the repository's Observable
 * directly, with no further mapping.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.request.WalletRechargeDialogRequest
import com.ca.jalvabex.model.user.WalletRechargeBean

import io.reactivex.Observable

class WalletChargeDialogInfoUseCase(
    owner: LifecycleOwner,
    private val repository: UserApiRepository
) : NetUseCase<WalletRechargeDialogRequest, WalletRechargeBean, ExtraData>(owner) {

    /**
     * The request may be null. In that case every map value below is null, but the call is still
     * made.
     */
    override fun getObserver(request: WalletRechargeDialogRequest?): Observable<BaseResponse2<WalletRechargeBean, ExtraData>> {
        // Each map key matches the request field it is read from, and the values are passed on
        // without checks.
        return repository.queryChargeDialogInfo(
            mutableMapOf(
                "cashierType" to request?.cashierType,
                "clientSecretKey" to request?.clientSecretKey,
                "txnNo" to request?.txnNo,
                "rTraceId" to request?.rTraceId
            )
        )
    }
}
