/*
 * Reports one message as read through updateMessageRead. Only when the response code matches the
 * Java success code does it then call updateSingleMessageReadStatus for the same msgId.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository
import io.reactivex.Observable

class MessageReadUseCase constructor(owner: LifecycleOwner, private val repository: MessageServiceApiRepository) :
    LoadingNetUseCase<MessageReadRequest, Any, ExtraData>(owner) {
    override fun getObserver(request: MessageReadRequest?): Observable<BaseResponse2<Any, ExtraData>> {
        // A null request sends a null msgId to both calls, because nothing filters it out here.
        return repository.updateMessageRead(request?.msgId)
            .map {
                if (it.code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                    repository.updateSingleMessageReadStatus(request?.msgId)//更新阅读状态
                }
                // The server response is passed through as is, so the local update never changes
                // what the caller receives.
                it
            }
    }
}
