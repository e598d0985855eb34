/*
 * Asks the server through the repository's readAll call to mark messages of one type as read. Only
 * when the response code equals the Java success code does it also call updateMessageReadStatus
 * with the same type.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository
import io.reactivex.Observable

class MessageReadAllUseCase constructor(owner: LifecycleOwner, private val repository: MessageServiceApiRepository) :
    LoadingNetUseCase<MessageReadAllRequest, Any, ExtraData>(owner) {

    override fun getObserver(request: MessageReadAllRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        // A null request passes a null messageType to both repository calls, since nothing here
        // checks it.
        return repository.readAll(request?.messageType).map {
            if (it.code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                //http 更新成功
                repository.updateMessageReadStatus(request?.messageType)
            }
            // The response is returned unchanged, so callers still see failure codes; the status
            // update is only a side effect inside map.
            it
        }
    }
}
