/*
 * Fetches the user's cooperation info as a network use case, handing the lifecycle owner to the
 * NetUseCase base and drawing its data from UserApiRepository.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineCooperationModel

import io.reactivex.Observable

class QueryMineCooperationUseCase constructor(owner : LifecycleOwner, private val repository : UserApiRepository)
    :NetUseCase<QueryMineCooperationRequest, UserMineCooperationModel, ExtraData>(owner) {
    /**
     * The request is not used: each call asks the repository for the same query, with no
     * parameters.
     */
    override fun getObserver(request: QueryMineCooperationRequest): Observable<BaseResponse2<UserMineCooperationModel, ExtraData>> {
        return repository.queryMineCooperationInfo()
    }
}
