/*
 * Contract between a message-list screen and its presenter: the presenter refreshes or loads
 * messages for a message type. The view receives SystemMessageEntity lists together with loading,
 * error, empty and refresh-end signals.
 */
package com.ca.jalvabex.customer.app.message_v2

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity

interface MessageListContactV2 {
    interface View : IView {
        fun updateMessageList(msgList: List<SystemMessageEntity>)
        fun refreshEnd()
        fun showNetLoading()
        fun dismissNetLoading()
        fun showErrorView()
        fun showEmptyView()
    }

    interface Presenter : IPresenter<View> {
        fun refreshNetMessageList(messageType: String)
        fun getMessageList(messageType: String?)
    }
}
