/*
 * Updates the app-push and SMS-push switches. Both Booleans from UpdateAppPushRequest go into one
 * map for UserApiRepository.updateAppPushStatus, and the UserInfoVoBean it answers comes back
 * through the returned Observable.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import ca.jalvabex.common.entity.UserInfoVoBean

import io.reactivex.Observable

/**
 * 更新推送开关; answers the updated user info
 */
class UpdateAppPushUseCase(lifecycleOwner: LifecycleOwner?, private val userApiRepository: UserApiRepository) :
    NetUseCase<UpdateAppPushRequest, UserInfoVoBean, ExtraData>(lifecycleOwner) {

    override fun getObserver(request: UpdateAppPushRequest): Observable<BaseResponse2<UserInfoVoBean, ExtraData>> {
        // Both switches are sent on every call. They are non-null Booleans, so neither key can be
        // left out or carry null.
        return userApiRepository.updateAppPushStatus(
            mutableMapOf(
                "enableAppPush" to request.enableAppPush,
                "enableSmsPush" to request.enableSmsPush
            )
        )
    }
}
