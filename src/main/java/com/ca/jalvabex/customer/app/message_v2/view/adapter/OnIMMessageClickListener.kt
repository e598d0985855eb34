package com.ca.jalvabex.customer.app.message_v2.view.adapter

import android.view.View

import com.ca.jalvabex.domain.message.IMMessageViewTypeBean

/**
 * Clicks on the chat sessions of the message list.
 */
interface OnIMMessageClickListener {
    /**
     * A session was tapped: open its chat
     */
    fun onItemClick(itemBean: IMMessageViewTypeBean)

    /**
     * A session was long-pressed: offer to delete it (rootView anchors the menu)
     */
    fun onItemLongClick(itemBean: IMMessageViewTypeBean, rootView: View)

    /**
     * A session was removed from the list; messageSize is the number of sessions left
     */
    fun onItemDelete(messageSize: Int)

    /**
     * "View all" of a group of sessions was tapped
     */
    fun onViewAllClick(isLocalLife: Boolean)
}
