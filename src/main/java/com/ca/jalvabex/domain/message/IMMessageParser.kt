package com.ca.jalvabex.domain.message

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.recent.FTIMSession

/**
 * Turns IM sessions into list rows. Without section titles every session becomes a row in the
 * given order. With them, the take-out sessions follow the IM title and the local-life sessions
 * follow the local-life title, which also carries their unread message count; a section without
 * sessions is left out.
 */
internal fun parseIMMessage(
    sessions: List<FTIMSession>,
    withSectionTitle: Boolean = false
): MutableList<IMMessageViewTypeBean> {
    if (!withSectionTitle) {
        return sessions.mapTo(mutableListOf()) { IMMessageViewTypeBean(it) }
    }
    val (localLife, takeOut) = sessions.partition { it.isFromLocalLife() }
    val rows = mutableListOf<IMMessageViewTypeBean>()
    if (takeOut.isNotEmpty()) {
        val sessionRows = takeOut.map { IMMessageViewTypeBean(it) }
        rows.add(IMMessageViewTypeBean(IMMessageViewTypeBean.VIEW_TYPE_IM_TITLE).apply {
            imList = sessionRows
        })
        rows.addAll(sessionRows)
    }
    if (localLife.isNotEmpty()) {
        val sessionRows = localLife.map { IMMessageViewTypeBean(it) }
        rows.add(IMMessageViewTypeBean(IMMessageViewTypeBean.VIEW_TYPE_LOCAL_LIFE_IM_TITLE).apply {
            imList = sessionRows
            unReadNum = localLife.sumOf {
                FTIMSDKManager.getInstance().iRecentSessionManager.getSessionMessagesCount(it.contactId)
            }
        })
        rows.addAll(sessionRows)
    }
    return rows
}
