/*
 * Sets or changes the password. The EditPasswordRequest becomes a map and goes to
 * UserApiRepository.editUserPassword, whose Observable of Boolean is returned unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.request.EditPasswordRequest

import io.reactivex.Observable

/**
 * 修改/设置密码
 */
class EditUserPswUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    LoadingNetUseCase<EditPasswordRequest, Boolean, ExtraData>(owner) {

    override fun getObserver(request: EditPasswordRequest): Observable<BaseResponse2<Boolean, ExtraData>> {
        // toMap always holds both keys, password and captcha, and sends null as the value of any
        // that is unset.
        return repository.editUserPassword(request.toMap())
    }
}
