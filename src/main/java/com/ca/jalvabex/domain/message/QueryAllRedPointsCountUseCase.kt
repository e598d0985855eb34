/*
 * Fetches the unread counts behind the tab badges from the message repository. A caller may pass
 * only the lifecycle owner, in which case a new MessageServiceApiRepositoryImpl is built for each
 * use case.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepositoryImpl
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel

import io.reactivex.Observable

/**
 * 查询全部小红点数量 (the unread counts behind the tab badges; takes no request)
 */
class QueryAllRedPointsCountUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: MessageServiceApiRepository = MessageServiceApiRepositoryImpl()
) : NetUseCase<Any?, AllUnreadMessageCountModel, ExtraData>(owner) {

    /**
     * The request is never read, so null or any other value produces the same call.
     */
    override fun getObserver(request: Any?): Observable<BaseResponse2<AllUnreadMessageCountModel, ExtraData>> {
        // The repository's Observable is returned unchanged; nothing is mapped or defaulted in
        // this class.
        return repository.queryAllUnreadCount()
    }
}
