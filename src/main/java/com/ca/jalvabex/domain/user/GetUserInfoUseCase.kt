/*
 * Fetches the user's info as a UserInfoVoBean through UserApiRepository.getUserInfo. This use case
 * is built on NetUseCase rather than LoadingNetUseCase.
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
 * 查询用户信息 (takes no request)
 */
class GetUserInfoUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, UserInfoVoBean, ExtraData>(owner) {

    /**
     * The request is ignored, so any value, null included, gives the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<UserInfoVoBean, ExtraData>> {
        return repository.getUserInfo()
    }
}
