/*
 * Reports what the user did with a system notification. The three request fields are copied into a
 * map under their own names and handed to UserApiRepository.reportSystemNotificationOperate, whose
 * Boolean result is returned.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository

import io.reactivex.Observable

/**
 * 系统通知操作上报
 */
class SystemNotificationReportUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<SystemNotificationReportRequest, Boolean, ExtraData>(owner) {

    override fun getObserver(request: SystemNotificationReportRequest): Observable<BaseResponse2<Boolean, ExtraData>> {
        // All three keys are always present, and a null field is sent as a null value rather than
        // being omitted.
        return repository.reportSystemNotificationOperate(
            mutableMapOf(
                "bizType" to request.bizType,
                "actionType" to request.actionType,
                "status" to request.status
            )
        )
    }
}
