package com.ca.jalvabex.customer.app.message_v2.view

import android.view.View

import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.message_v2.view.adapter.OnIMMessageClickListener
import com.ca.jalvabex.domain.message.IMMessageViewTypeBean

/**
 * Session clicks of the local-life IM list page. A chat is opened through the page's imResultLauncher,
 * so that coming back from it shows the local-life guide dialog.
 */
internal class IMMessageClickListener(
    private val activity: IMMessageListActivity
) : OnIMMessageClickListener {

    override fun onItemClick(itemBean: IMMessageViewTypeBean) {
        itemBean.imMessageBean?.let {
            IMSdkHelper.getInstance().startIMChatFromLocalLifeWithLauncher(activity.imResultLauncher, it.contactId)
        }
    }

    override fun onItemLongClick(itemBean: IMMessageViewTypeBean, rootView: View) {
        // deleteItem removes the session the menu was opened for.
        activity.currentIMSessionInfo = itemBean
        activity.showDeleteSessionMenu(rootView)
    }

    override fun onItemDelete(messageSize: Int) {
        activity.supportPresenter.getIMMessageList()
    }

    override fun onViewAllClick(isLocalLife: Boolean) {
        // This page already lists every local-life session.
    }
}
