/*
 * Saves the user's service rating by passing the SaveAppRateRequest whole to the order repository,
 * with the result body typed Any. Since owner has a default but comes first, building one without
 * an owner needs a named argument, as in SaveAppRateUseCase(repository = repo).
 */
package com.ca.jalvabex.domain.orders

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest

import io.reactivex.Observable

/**
 * 保存服务评分; without an owner it runs unbound to a page.
 */
class SaveAppRateUseCase(owner: LifecycleOwner? = null, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<SaveAppRateRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: SaveAppRateRequest): Observable<BaseResponse2<Any, ExtraData>> {
        return repository.saveAppRate(request)
    }
}
