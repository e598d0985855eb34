/*
 * Declares the message data contract in three kinds of method. Some are server calls returning
 * BaseResponse2 Observables, some are local database reads returning Observables of entity lists,
 * and some are plain methods that insert, mark read or delete. Read status lives in two places.
 * updateMessageRead and readAll go to the server, while updateSingleMessageReadStatus and
 * updateMessageReadStatus change only local rows.
 */
package com.ca.jalvabex.datasource.message.repositorys

import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.message.LocalLIfeUnReadInfo
import com.ca.jalvabex.model.message.MessageListBean

import io.reactivex.Observable

interface MessageServiceApiRepository {

    /**
     * When called through this interface, pageSize and pageNumber default to 10 and 1. Overrides
     * inherit these defaults and cannot redeclare them.
     */
    fun getMessageList(
        pageSize: Int?=10,
        pageNumber: Int?=1,
        messageType: String?,
        timeStr: String?): Observable<BaseResponse2<MessageListBean, ExtraData>>

    fun getLimitMessageList(): Observable<List<SystemMessageEntity>>

    fun getMyLocalMessageList(): Observable<List<SystemMessageEntity>>

    fun getLocalMessageListByType(messageType: String?): Observable<List<SystemMessageEntity>>

    fun readAll(messageType: String?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * This method, the two local read-status updates and deleteOldMessage return nothing and no
     * Observable, so the caller decides which thread they run on.
     */
    fun insertMessageDataBase(msgList: List<SystemMessageEntity>)

    fun updateMessageReadStatus(messageType: String?)

    fun updateMessageRead(msgId: String?): Observable<BaseResponse2<Any, ExtraData>>

    fun deleteOldMessage(time: Long)

    fun updateSingleMessageReadStatus(messageId: String?)

    /**
     * msgType defaults to null. In the implementation, null is passed on to the DAO query
     * unchanged.
     */
    fun getUnReadMessage(msgType:String? = null): List<SystemMessageEntity>?

    fun queryLocalLifeUnRead(request:Map<String, Any>): Observable<BaseResponse2<LocalLIfeUnReadInfo, ExtraData>>

    fun recordUDeskButtonClick(orderSn: String, buttonType: String): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * The unread counts behind the tab badges, messages, reviews and customer service.
     */
    fun queryAllUnreadCount(): Observable<BaseResponse2<AllUnreadMessageCountModel, ExtraData>>
}
