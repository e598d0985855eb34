/*
 * Builds the message list from the repository's getMyLocalMessageList stream instead of a server
 * request. Each emitted list of SystemMessageEntity is turned into a BaseResponse2 that carries a
 * MyMessageListBean.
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

class MyMessageListUseCase constructor(owner: LifecycleOwner, private val repository: MessageServiceApiRepository) :
    NetUseCase<MyMessageRequest, MyMessageListBean, ExtraData>(owner) {

    /**
     * The request argument is never read, so every call returns the same list source whatever is
     * passed in.
     */
    override fun getObserver(request: MyMessageRequest?): Observable<BaseResponse2<MyMessageListBean, ExtraData>> {
        return repository.getMyLocalMessageList().map { convertData(it) }
    }

    /**
     * Runs the entities through convertSystemMessage and wraps the result in MyMessageListBean.
     */
    private fun convertData(localMessageList: List<SystemMessageEntity>): BaseResponse2<MyMessageListBean, ExtraData> {
        return BaseResponse2<MyMessageListBean, ExtraData>().apply {
            // The success code is set for every list, so an empty list reaches callers as a
            // successful response with no items.
            setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode())
            setData(MyMessageListBean(convertSystemMessage(localMessageList)))
        }
    }
}
