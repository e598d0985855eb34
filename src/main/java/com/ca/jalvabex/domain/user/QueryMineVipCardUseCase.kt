/*
 * Fetches the user's VIP card info and caches its data when the response reports success. It has
 * no onErrorReturn, so request errors reach NetUseCase's own error handling, unlike the VIP stream
 * in MineZipUseCase.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.datastore.user.UserAccountVipCacheUtil
import com.ca.jalvabex.model.user.UserAccountVipBean

import io.reactivex.Observable

class QueryMineVipCardUseCase(
    owner: LifecycleOwner?,
    private val repository: UserApiRepository
) : NetUseCase<Void, UserAccountVipBean, ExtraData>(owner) {
    override fun getObserver(request: Void?): Observable<BaseResponse2<UserAccountVipBean, ExtraData>> {
        return repository.queryMineVipInfo().doOnNext {
            // The cache is updated only when isSuccess is exactly true; responses that are not
            // successful pass through without caching.
            if (it.isSuccess != true) return@doOnNext
            //缓存USER VIP
            UserAccountVipCacheUtil.instance.setUserAccountVipData(it.data)
        }
    }

}
