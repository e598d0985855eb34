/*
 * Fetches the mine page's in-store pay info as a UserMineInStorePayModel through
 * UserApiRepository.queryMineInStorePayInfo, returning that Observable unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineInStorePayModel

import io.reactivex.Observable

/**
 * 我的页到店付信息 (takes no request)
 */
class QueryMineInStorePayUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, UserMineInStorePayModel, ExtraData>(owner) {

    /**
     * The request plays no part in the call, so null is fine.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<UserMineInStorePayModel, ExtraData>> {
        return repository.queryMineInStorePayInfo()
    }
}
