/*
 * Reports that the red-packet popup was shown by passing the ReportRedPackageShowRequest unchanged
 * to IHybridApiRepository.reportRedPackageShow; the reply body is typed Any.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository
import com.ca.jalvabex.model.hybrid.request.ReportRedPackageShowRequest

import io.reactivex.Observable

/**
 * 上报红包弹窗已展示; only the response status matters to callers.
 */
class ReportRedPackageShowUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: IHybridApiRepository
) : NetUseCase<ReportRedPackageShowRequest, Any, ExtraData>(owner) {

    /**
     * A null request is forwarded as null, because the override's parameter is nullable though the
     * type argument is not.
     */
    override fun getObserver(request: ReportRedPackageShowRequest?): Observable<BaseResponse2<Any, ExtraData>> =
        repository.reportRedPackageShow(request)
}
