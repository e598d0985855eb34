/*
 * Fetches the mine page's favourites as a List of UserMineFavouriteModel through
 * UserApiRepository.getMineFavouriteList, returning its Observable unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineFavouriteModel

import io.reactivex.Observable

/**
 * 我的页收藏列表 (takes no request)
 */
class QueryMineFavouriteListUseCase(owner: LifecycleOwner?, private val repository: UserApiRepository) :
    NetUseCase<Any?, List<UserMineFavouriteModel>, ExtraData>(owner) {

    /**
     * The request is never read, so the same list query goes out whatever the caller passes.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<List<UserMineFavouriteModel>, ExtraData>> {
        return repository.getMineFavouriteList()
    }
}
