/*
 * Fetches the mine page's activity info as a UserMineActivityModel by calling
 * UserApiRepository.queryMineActivityInfo and returning its Observable unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineActivityModel

import io.reactivex.Observable

/**
 * 我的页活动信息 (takes no request)
 */
class QueryMineActivityUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, UserMineActivityModel, ExtraData>(owner) {

    /**
     * Nothing from the request reaches the repository, so any value, null included, gives the same
     * query.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<UserMineActivityModel, ExtraData>> {
        return repository.queryMineActivityInfo()
    }
}
