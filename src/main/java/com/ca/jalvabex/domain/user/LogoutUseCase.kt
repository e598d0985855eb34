/*
 * Logs the user out through UserApiRepository.logout. The payload type is Void, so no result
 * object is expected back.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository

import io.reactivex.Observable

/**
 * 退出登录 (takes no request)
 */
class LogoutUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    LoadingNetUseCase<Any?, Void, ExtraData>(owner) {

    /**
     * Nothing from the request is used, so callers may pass null.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<Void, ExtraData>> {
        return repository.logout()
    }
}
