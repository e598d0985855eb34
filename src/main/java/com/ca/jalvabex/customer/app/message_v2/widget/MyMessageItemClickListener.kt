/*
 * Reports taps on a message row, with its entity, and on a type title.
 */
package com.ca.jalvabex.customer.app.message_v2.widget

import com.ca.jalvabex.customer.dao.message.SystemMessageEntity

interface MyMessageItemClickListener {
    fun onMessageItemClick(messageItemBean: SystemMessageEntity?)
    fun onMessageTitleClick(messageType: String?)
}
