package com.ca.jalvabex.customer.app.restaurantssearch.model

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 推荐导流 request: the page asking ([source]), the session of the pages already shown, and the
 * filter chosen on the page, if any. [isLoadMore] marks a request for a further page.
 */
class RecommendDiversionRequest @JvmOverloads constructor(
    val source: String?,
    val sessionId: String?,
    val filterCode: String? = null
) : BaseRequest() {

    var isLoadMore: Boolean = false
        private set

    fun setLoadMore(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
    }

    /**
     * When true (audit switch hides the local-life entrances) the diversion search is skipped and
     * an empty list stands in for it (ZipRecommendDiversionListAndMaxShoppingCartUseCase). Not
     * sent with the request.
     */
    @Transient
    var isHideLocalLifeEntrance: Boolean? = null
}
