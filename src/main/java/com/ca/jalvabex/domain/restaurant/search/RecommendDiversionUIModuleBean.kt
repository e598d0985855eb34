package com.ca.jalvabex.domain.restaurant.search

import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * One page of recommendation cards, ready for the list: the session to ask the next page with,
 * whether there is one, and the cards by view type.
 */
data class RecommendDiversionUIModuleBean(
    val sessionId: String?,
    val hasNext: Boolean?,
    val uiList: List<MultiTypeItemData<*>>?
) {
    /**
     * A null hasNext counts as no further page.
     */
    fun hasNextData(): Boolean = hasNext == true
}
