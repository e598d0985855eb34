/*
 * Fetches gift info for the wallet recharge dialog, extending LoadingNetUseCase rather than the
 * NetUseCase used for the plain dialog info.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.request.WalletRechargeDialogRequest
import com.ca.jalvabex.model.user.WalletChargeGiftInfo

import io.reactivex.Observable

class WalletRechargeDialogGiftInfoUseCase(
    owner: LifecycleOwner,
    private val repository: UserApiRepository
) : LoadingNetUseCase<WalletRechargeDialogRequest, WalletChargeGiftInfo, ExtraData>(owner) {

    /**
     * A null request yields a map whose values are all null, and the query is still sent.
     */
    override fun getObserver(request: WalletRechargeDialogRequest?): Observable<BaseResponse2<WalletChargeGiftInfo, ExtraData>> {
        // This sends the same keys as WalletChargeDialogInfoUseCase plus selectedId, all read from
        // the same WalletRechargeDialogRequest type.
        return repository.queryChargeDialogGiftInfo(
            mutableMapOf(
                "cashierType" to request?.cashierType,
                "clientSecretKey" to request?.clientSecretKey,
                "txnNo" to request?.txnNo,
                "selectedId" to request?.selectedId,
                "rTraceId" to request?.rTraceId
            )
        )
    }
}
