/*
 * Fetches the mine page's asset info, typed as UserMineFunctionModel, through
 * UserApiRepository.queryMineAssetInfo, and returns that Observable as it comes.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineFunctionModel

import io.reactivex.Observable

/**
 * 我的页资产信息 (takes no request)
 */
class QueryMineAssetUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, UserMineFunctionModel, ExtraData>(owner) {

    /**
     * The request is ignored, so passing null is the same as passing anything else.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<UserMineFunctionModel, ExtraData>> {
        return repository.queryMineAssetInfo()
    }
}
