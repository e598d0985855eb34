/*
 * Unpacks an AuthLocalServiceRequest into IHomePageApiRepository.authLocalService and returns its
 * observable, whose reply body is typed Any.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository

import io.reactivex.Observable

/**
 * 授权本地生活服务: sends the user's allow or reject choice from the authorization popup.
 */
class AuthLocalServiceUseCase(owner: LifecycleOwner?, private val repository: IHomePageApiRepository) :
    NetUseCase<AuthLocalServiceRequest, Any, ExtraData>(owner) {

    /**
     * The parameter is nullable although the type argument is not. With a null request, both
     * status and channel go to the repository as null, and the call is still made.
     */
    override fun getObserver(request: AuthLocalServiceRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.authLocalService(request?.authorizeStatus, request?.channel)
    }
}
