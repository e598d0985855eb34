/*
 * Contract between the combined message screen and its presenter. The presenter loads all messages
 * or only IM messages, refreshes on pull-down, converts stored SystemMessageEntity rows into
 * SystemMessageViewTypeBean items, and marks one message or a whole type as read. The view gets
 * each list through its own update method and is told when a read-status change succeeds.
 */
package com.ca.jalvabex.customer.app.message_v2

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import com.ca.jalvabex.domain.message.IMMessageViewTypeBean
import com.ca.jalvabex.domain.message.MyMessageListBean
import com.ca.jalvabex.domain.message.SystemMessageViewTypeBean

interface MyMessageListContactV2 {
    interface View : IView {
        fun updateIMMessageList(imList: MutableList<IMMessageViewTypeBean>)
        fun updateSystemMessageList(msgList: List<SystemMessageViewTypeBean>)
        fun updateMyMessageList(msgList: MyMessageListBean)
        fun endRefresh()
        fun showNetLoading()
        fun dismissNetLoading()
        /**
         * Receives the same link that was passed to updateMessageStatus, so the view knows which
         * message succeeded.
         */
        fun updateMessageStatusSuccess(link: String)
        /**
         * Echoes the messageType given to readAll, which may be null.
         */
        fun updateAllMessageStatusSuccess(messageType: String?)
    }

    interface Presenter : IPresenter<View> {
        /**
         * 获取全部消息
         */
        fun getMyMessageList()

        /**
         * 获取IM消息
         */
        fun getIMMessageList()

        /**
         * 下拉刷新
         */
        fun refreshMessageList()

        /**
         * 将全部消息列表中的系统消息(SystemMessageEntity)转成(SystemMessageViewTypeBean)
         */
        fun convertMessageDataBaseList(list: List<SystemMessageEntity>)

        /**
         * 消息清除对应小红点状态更新
         */
        fun updateMessageStatus(link: String, messageId: String)

        /**
         * 一键已读
         */
        fun readAll(messageType: String?)
    }
}
