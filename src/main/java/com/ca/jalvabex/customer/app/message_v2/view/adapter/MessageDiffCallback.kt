package com.ca.jalvabex.customer.app.message_v2.view.adapter

import androidx.recyclerview.widget.DiffUtil

import com.ca.jalvabex.customer.dao.message.SystemMessageEntity

/**
 * Rows of the message list are the same message when their ids match; their content is unchanged
 * when every field matches (read status included, so a message marked read is rebound).
 */
internal val messageDiffCallbackImpl = object : DiffUtil.ItemCallback<SystemMessageEntity>() {
    override fun areItemsTheSame(oldItem: SystemMessageEntity, newItem: SystemMessageEntity): Boolean =
        oldItem._id == newItem._id

    override fun areContentsTheSame(oldItem: SystemMessageEntity, newItem: SystemMessageEntity): Boolean =
        oldItem == newItem
}
