/*
 * Reports a click on a UDesk button by unpacking the param into the repository's record call.
 * Unlike the badge-count case, the repository has no default and must be passed in.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository

import io.reactivex.Observable

/**
 * Udesk按钮点击上报
 */
class ReportUDeskButtonClickUseCase constructor(owner: LifecycleOwner?, private val repository: MessageServiceApiRepository) :
    NetUseCase<ReportUDeskButtonClickParam, Any, ExtraData>(owner) {

    override fun getObserver(request: ReportUDeskButtonClickParam): Observable<BaseResponse2<Any, ExtraData>> {
        // Both fields are non-null Strings, so they go through exactly as given, with no
        // empty-string fallback.
        return repository.recordUDeskButtonClick(request.orderSn, request.buttonType)
    }
}
