package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

/**
 * Pulls the system messages newer than the request's timeStamp, page after page, into the local
 * message table. The lists on screen follow that table, so the response carries no messages.
 */
class MessageListUseCase constructor(owner: LifecycleOwner?) :
    NetUseCase<MessageListRequest, Boolean, ExtraData>(owner) {

    override fun getObserver(request: MessageListRequest?): Observable<BaseResponse2<Boolean, ExtraData>> {
        return MessageNotifyHelper.getSystemMessageListObservable(request?.timeStamp, request?.messageType)
    }
}
