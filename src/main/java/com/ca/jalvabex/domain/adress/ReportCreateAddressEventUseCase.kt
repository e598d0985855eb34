/*
 * Reports a create-address event, identified by an integer type, through the repository and
 * returns the server's response unchanged; the payload type is Any, so callers receive no typed
 * data.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import io.reactivex.Observable

class ReportCreateAddressEventUseCase constructor(lifecycleOwner: LifecycleOwner, private val repository: AddressApiRepository) : NetUseCase<Int, Any, ExtraData>(lifecycleOwner) {
    override fun getObserver(reportType: Int): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.reportCreateAddress(reportType)
    }

}
