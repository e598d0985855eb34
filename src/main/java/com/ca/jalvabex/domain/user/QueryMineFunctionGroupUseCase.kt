/*
 * Fetches the mine page's function groups as a UserMineFunctionGroupModel through
 * UserApiRepository.queryMineFunctionGroupInfo. The request type is QueryMineFunctionGroupRequest,
 * a class with no fields.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineFunctionGroupModel

import io.reactivex.Observable

/**
 * 我的页功能分组
 */
class QueryMineFunctionGroupUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<QueryMineFunctionGroupRequest?, UserMineFunctionGroupModel, ExtraData>(owner) {

    /**
     * The request may be null and is not read, because QueryMineFunctionGroupRequest carries
     * nothing for the repository call.
     */
    override fun getObserver(request: QueryMineFunctionGroupRequest?): Observable<BaseResponse2<UserMineFunctionGroupModel, ExtraData>> {
        return repository.queryMineFunctionGroupInfo()
    }
}
