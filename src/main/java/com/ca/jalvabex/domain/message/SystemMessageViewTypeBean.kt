package com.ca.jalvabex.domain.message

import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import com.ca.jalvabex.model.message.MessageTypeEnum

/**
 * One row of the system-message card: a kind's title ([titleBean]), its newest message
 * ([systemMessageBean]) or, when the kind has none, its empty row ([emptyBean]). Only the bean of
 * the row's [viewType] is set.
 */
class SystemMessageViewTypeBean(
    val viewType: Int,
    val titleBean: MessageListItemViewTypeTitleBean? = null,
    val systemMessageBean: SystemMessageEntity? = null,
    val emptyBean: MessageListItemViewTypeEmptyBean? = null
) {
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_MESSAGE = 1
        const val VIEW_TYPE_EMPTY = 2
    }
}

/**
 * Turns the stored system messages into card rows, kind by kind in [MessageTypeEnum] order: the
 * title with the kind's unread and total counts, then its newest message, folded when older ones
 * lie under it, or the empty row. As in SystemMessageDao's queries by type, a message without a
 * type counts for every kind.
 */
fun convertSystemMessage(list: List<SystemMessageEntity?>?): List<SystemMessageViewTypeBean> {
    val messages = list?.filterNotNull().orEmpty()
    val rows = mutableListOf<SystemMessageViewTypeBean>()
    MessageTypeEnum.values().forEach { kind ->
        val kindMessages = messages
            .filter { it.messageType == kind.type || it.messageType == null }
            .sortedByDescending { it.timeStr }
        rows.add(
            SystemMessageViewTypeBean(
                SystemMessageViewTypeBean.VIEW_TYPE_TITLE,
                titleBean = MessageListItemViewTypeTitleBean(
                    kind.type,
                    kindMessages.count { !it.hasRead() },
                    kindMessages.size
                )
            )
        )
        val newest = kindMessages.firstOrNull()
        if (newest == null) {
            rows.add(
                SystemMessageViewTypeBean(
                    SystemMessageViewTypeBean.VIEW_TYPE_EMPTY,
                    emptyBean = MessageListItemViewTypeEmptyBean(kind.type)
                )
            )
        } else {
            // A copy, so the entity the database handed over keeps its own fold flag.
            rows.add(
                SystemMessageViewTypeBean(
                    SystemMessageViewTypeBean.VIEW_TYPE_MESSAGE,
                    systemMessageBean = newest.copy(foldFlag = if (kindMessages.size > 1) 1L else 0L)
                )
            )
        }
    }
    return rows
}
