/*
 * Changes the account's bound phone. The LoginCommonRequest is turned into its body map and passed
 * to UserApiRepository.changeBindMobile, whose Observable of UserCenterInfo is returned.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import ca.jalvabex.common.entity.UserCenterInfo
import com.ca.jalvabex.domain.user.request.LoginCommonRequest

import io.reactivex.Observable

/**
 * 换绑手机号
 */
class ChangeBindPhoneUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    LoadingNetUseCase<LoginCommonRequest, UserCenterInfo, ExtraData>(owner) {

    override fun getObserver(request: LoginCommonRequest): Observable<BaseResponse2<UserCenterInfo, ExtraData>> {
        // toMap keeps only the fields that are set and never reads idToken, so no id token goes
        // into this body.
        return repository.changeBindMobile(request.toMap())
    }
}
