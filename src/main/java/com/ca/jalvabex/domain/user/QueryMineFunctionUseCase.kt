/*
 * Supplies the Observable for a user request that takes no input: getObserver ignores its Void
 * request, which may be null, and returns the repository's queryMineAssetInfo stream unchanged.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.model.user.UserMineFunctionModel
import io.reactivex.Observable

class QueryMineFunctionUseCase(owner: LifecycleOwner, private val repository: UserApiRepository) : NetUseCase<Void, UserMineFunctionModel, ExtraData>(owner) {

    override fun getObserver(request: Void?): Observable<BaseResponse2<UserMineFunctionModel, ExtraData>> {
        return repository.queryMineAssetInfo()
    }

}
