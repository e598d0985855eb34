/*
 * Shows the cached messages of one type first, then fetches that type from the network.
 * getMessageList reads the database use case, passes any cached list to the view and stores the
 * first entry's timeStr in currentTimeStamp. It then calls getNetMessageList, which sends that
 * timestamp and shows the error view only when nothing was cached. refreshNetMessageList sends the
 * same timestamp, so it sends null until getMessageList or updateTimeStamp has set one.
 */
package com.ca.jalvabex.customer.app.message_v2.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.message_v2.MessageListContactV2
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepositoryImpl
import com.ca.jalvabex.domain.message.MessageDataBaseUseCase
import com.ca.jalvabex.domain.message.MessageListRequest
import com.ca.jalvabex.domain.message.MessageListUseCase
import com.ca.jalvabex.domain.message.MyMessageRequest

class MessageListPresenterV2 : BasePresenter<MessageListContactV2.View>(), MessageListContactV2.Presenter {

    /**
     * Timestamp string sent with every network list request. It is null when none is known, and
     * also when the first cached entry's timeStr is zero or less.
     */
    private var currentTimeStamp: String? = null
    private val mRepository: MessageServiceApiRepository = MessageServiceApiRepositoryImpl()

    private val messageListUseCase: MessageListUseCase by lazy {
        MessageListUseCase(lifecycleOwnerCompat)
    }
    private val messageDataBaseUseCase: MessageDataBaseUseCase by lazy {
        MessageDataBaseUseCase(lifecycleOwnerCompat, mRepository)
    }

    override fun getMessageList(messageType: String?) {
        messageDataBaseUseCase.ktxSilentExecute2 {
            request = MyMessageRequest(messageType)
            onSuccess = { response ->
                response?.data?.run {
                    // An empty cached list leaves the view and the previous timestamp untouched,
                    // but the network fetch below still runs.
                    if (isNotEmpty()) {
                        currentTimeStamp =
                            if (first().timeStr > 0) first().timeStr.toString() else null
                        view?.updateMessageList(this)
                    }
                    // Fall back to the network; show an error only when nothing was cached
                    messageType?.also { getNetMessageList(it, isEmpty()) }
                }
            }
        }
    }

    /**
     * Unlike getMessageList, this keeps the earlier timestamp when the list is empty or its first
     * timeStr is not positive.
     */
    fun updateTimeStamp(list: List<SystemMessageEntity>) {
        if (list.isNotEmpty() && list[0].timeStr > 0) {
            currentTimeStamp = list[0].timeStr.toString()
        }
    }

    override fun refreshNetMessageList(messageType: String) {
        messageListUseCase.ktxSilentExecute2 {
            request = MessageListRequest(messageType = messageType, timeStamp = currentTimeStamp)
            onSuccess = {
                view?.refreshEnd()
            }
            completer = {
                view?.refreshEnd()
            }
        }
    }

    /**
     * notExistDataBase is true when the cached list was empty. Only then do business or API errors
     * switch to the error view, because otherwise the cached list is already on screen.
     */
    private fun getNetMessageList(messageType: String, notExistDataBase: Boolean) {
        view?.showNetLoading()
        messageListUseCase.ktxSilentExecute2 {
            request = MessageListRequest(messageType = messageType, timeStamp = currentTimeStamp)
            onSuccess = {
                view?.dismissNetLoading()
            }
            businessError = { _, _, _ ->
                if (notExistDataBase) {
                    view?.showErrorView()
                }
            }
            apiError = { _, _, _ ->
                if (notExistDataBase) {
                    view?.showErrorView()
                }
            }
            completer = {
                view?.dismissNetLoading()
            }
        }
    }
}
