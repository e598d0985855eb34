/*
 * Fetches the user's honor info as a UserHonorInfoModel through
 * UserApiRepository.queryUserHonorInfo, and returns that Observable unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserHonorInfoModel

import io.reactivex.Observable

/**
 * 用户荣誉体系信息 (takes no request)
 */
class UserHonorInfoUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, UserHonorInfoModel, ExtraData>(owner) {

    /**
     * The request is never read, so every call makes the same query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<UserHonorInfoModel, ExtraData>> {
        return repository.queryUserHonorInfo()
    }
}
