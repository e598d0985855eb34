/*
 * Maps a message list bean to a SystemMessageEntity and stamps it with the current user's id from
 * UserInfoHolder.
 */
@file:JvmName("SystemMessageEntityKt")

package com.ca.jalvabex.customer.dao.message

import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.message.MessageListItemBean

fun MessageListItemBean.convertSystemMessageEntity(defaultReadStatus: Long = 0): SystemMessageEntity {
    val db = SystemMessageEntity()
    db._id = this.id.toString()
    db.title = this.title
    db.content = this.content
    db.icon = this.icon
    db.link = this.link
    db.createdAt = this.createdAt
    // A positive defaultReadStatus overrides the bean's status, so passing 1 stores the message as
    // read. Otherwise a null status becomes 0 (unread).
    db.readStatus = if (defaultReadStatus > 0) defaultReadStatus else this.readStatus?.toLong() ?: 0
    db.messageType = this.messageType
    db.timeStr = this.timeStr?.toLong() ?: 0
    db.userId = UserInfoHolder.getmInstance().userId
    db.country = this.country
    return db
}
