package com.ca.jalvabex.customer.app.message_v2

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.domain.message.IMMessageViewTypeBean

/**
 * The chat-session list page: the sessions, or an empty or error page.
 */
interface IMMessageListContactV2 {

    interface View : IView {
        fun updateIMMessageList(imList: MutableList<IMMessageViewTypeBean>)

        fun showErrorView()

        fun showEmptyView()
    }

    interface Presenter : IPresenter<View> {
        /**
         * 获取IM会话列表
         */
        fun getIMMessageList()
    }
}
