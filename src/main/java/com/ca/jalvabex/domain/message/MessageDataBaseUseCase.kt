/*
 * Reads stored system messages of the requested type from the repository. Each emitted list is
 * wrapped in a response marked with the success code.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository

import io.reactivex.Observable

class MessageDataBaseUseCase(owner: LifecycleOwner, private val repository: MessageServiceApiRepository) : NetUseCase<MyMessageRequest, List<SystemMessageEntity>, ExtraData>(owner) {

    override fun getObserver(request: MyMessageRequest?): Observable<BaseResponse2<List<SystemMessageEntity>, ExtraData>> {
        // A null request passes a null message type to the repository. The list is passed through
        // unchanged as the response data.
        return repository.getLocalMessageListByType(request?.messageType).map { list ->
            BaseResponse2<List<SystemMessageEntity>, ExtraData>().also {
                it.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                it.data = list
            }
        }
    }
}
