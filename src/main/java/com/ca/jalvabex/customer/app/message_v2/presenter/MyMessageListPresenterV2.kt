/*
 * Drives the multi-type message screen. It loads the "my message" summary, the IM list and cached
 * system messages, and it marks messages as read. getMyMessageList and convertMessageDataBaseList
 * both work out the newest system message timeStr and store it in currentTimeStamp, which the
 * system-message network request and pull-to-refresh then send. getMyMessageList, getIMMessageList
 * and convertMessageDataBaseList return without touching the view when the audit switch hides the
 * message list, while refresh and the read calls do not check it.
 */
package com.ca.jalvabex.customer.app.message_v2.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.message_v2.MyMessageListContactV2
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepository
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepositoryImpl
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.message.IMMessageUseCase
import com.ca.jalvabex.domain.message.MessageListRequest
import com.ca.jalvabex.domain.message.MessageListUseCase
import com.ca.jalvabex.domain.message.MessageReadAllRequest
import com.ca.jalvabex.domain.message.MessageReadAllUseCase
import com.ca.jalvabex.domain.message.MessageReadRequest
import com.ca.jalvabex.domain.message.MessageReadUseCase
import com.ca.jalvabex.domain.message.MyMessageListUseCase
import com.ca.jalvabex.domain.message.MyMessageRequest
import com.ca.jalvabex.domain.message.SystemMessageViewTypeBean
import com.ca.jalvabex.domain.message.convertSystemMessage

class MyMessageListPresenterV2 : BasePresenter<MyMessageListContactV2.View>(), MyMessageListContactV2.Presenter {

    private val mRepository: MessageServiceApiRepository = MessageServiceApiRepositoryImpl()
    /**
     * Newest known system message timestamp as a string; it stays null until a loader sets it.
     */
    private var currentTimeStamp: String? = null

    private val messageListUseCase: MessageListUseCase by lazy {
        MessageListUseCase(lifecycleOwnerCompat)
    }
    private val messageUseCase: MyMessageListUseCase by lazy {
        MyMessageListUseCase(lifecycleOwnerCompat, mRepository)
    }
    private val imMessageUseCase: IMMessageUseCase by lazy {
        IMMessageUseCase(lifecycleOwnerCompat)
    }
    private val messageReadAllUseCase: MessageReadAllUseCase by lazy {
        MessageReadAllUseCase(lifecycleOwnerCompat, mRepository)
    }
    private val messageReadUseCase: MessageReadUseCase by lazy {
        MessageReadUseCase(lifecycleOwnerCompat, mRepository)
    }

    /**
     * 多类型消息列表
     */
    override fun getMyMessageList() {
        // Returns before any request is made, so the view keeps whatever it already shows.
        if (AuditSwitchManager.getInstance().isHideMessageList()) {
            return
        }
        messageUseCase.ktxExecute2 {
            request = MyMessageRequest()
            onSuccess = { response ->
                response?.data?.run {
                    view?.updateMyMessageList(this)
                    // getTimeStamp yields 0 when no entry has a bean. Unlike in
                    // convertMessageDataBaseList, that 0 is still stored here, so the next request
                    // sends "0".
                    currentTimeStamp = getTimeStamp(systemMesList).toString()
                    // Must follow the assignment above so that the system message request carries
                    // the fresh timestamp.
                    getSystemMessageList()
                }
            }
        }
    }

    /**
     * im消息列表
     */
    override fun getIMMessageList() {
        if (AuditSwitchManager.getInstance().isHideMessageList()) {
            return
        }
        imMessageUseCase.ktxSilentExecute2 {
            request = MyMessageRequest()
            onSuccess = { response ->
                response?.data?.run {
                    // The view receives a new mutable copy of the response list.
                    view?.updateIMMessageList(this.toMutableList())
                }
            }
        }
    }

    override fun convertMessageDataBaseList(list: List<SystemMessageEntity>) {
        if (AuditSwitchManager.getInstance().isHideMessageList()) {
            return
        }
        val systemMessageList = convertSystemMessage(list)
        val timeStamp = getTimeStamp(systemMessageList)
        // Only a positive value replaces the timestamp, so an empty cache, or one without beans,
        // keeps the previous value.
        if (timeStamp > 0) {
            currentTimeStamp = timeStamp.toString()
        }
        view?.updateSystemMessageList(systemMessageList)
    }

    override fun refreshMessageList() {
        messageListUseCase.ktxSilentExecute2 {
            // No message type is passed, and the result data is not read; the view only learns
            // that the refresh ended.
            request = MessageListRequest(timeStamp = currentTimeStamp)
            onSuccess = {
                view?.endRefresh()
            }
            completer = {
                view?.endRefresh()
            }
        }
    }

    /**
     * 读取全部消息
     */
    override fun readAll(messageType: String?) {
        messageReadAllUseCase.ktxSilentExecute2 {
            request = MessageReadAllRequest(messageType)
            // The result is ignored, and the view is not told when all messages have been marked
            // as read.
            onSuccess = { }
        }
    }

    override fun updateMessageStatus(link: String, messageId: String) {
        messageReadUseCase.ktxSilentExecute2 {
            request = MessageReadRequest(messageId)
            // The link is handed back only after the read call succeeds; no other outcome is
            // handled here.
            onSuccess = {
                view?.updateMessageStatusSuccess(link)
            }
        }
    }

    private fun getSystemMessageList() {
        // Loading is dismissed from both onSuccess and completer, and the response data is not
        // read.
        view?.showNetLoading()
        messageListUseCase.ktxSilentExecute2 {
            request = MessageListRequest(timeStamp = currentTimeStamp)
            onSuccess = {
                view?.dismissNetLoading()
            }
            completer = {
                view?.dismissNetLoading()
            }
        }
    }

    /**
     * Returns the largest timeStr among entries whose systemMessageBean is non-null, or 0 if there
     * is none. For example, beans with 300 and 120 plus one null entry give 300, and an empty list
     * gives 0.
     */
    private fun getTimeStamp(msgList: List<SystemMessageViewTypeBean>): Long {
        var timeStamp = 0L
        msgList.forEach {
            if (it.systemMessageBean != null && it.systemMessageBean!!.timeStr > timeStamp) {
                timeStamp = it.systemMessageBean!!.timeStr
            }
        }
        return timeStamp
    }
}
