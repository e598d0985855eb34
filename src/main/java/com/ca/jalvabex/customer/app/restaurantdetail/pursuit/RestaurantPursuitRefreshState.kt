/*
 * Tracks the benefit deadline for one restaurant and session pair, and which deadline was already
 * refreshed, so that an expired deadline leads to one refresh. A session change wipes everything,
 * and bindBenefit updates the deadline. beginFullRefresh and finishFullRefresh bracket a single
 * active request and record the deadline it covered as completed or failed, which shouldRefresh
 * then excludes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.pursuit

class RestaurantPursuitRefreshState {

    var expireAt: Long? = null
        private set
    var benefitType: List<String>? = null
        private set
    var thresholdAmount: String? = null
        private set

    private var session: Pair<String?, String?>? = null
    private var completedDeadline: Long? = null
    private var failedDeadline: Long? = null
    private var activeRequest: RefreshRequest? = null

    val isRefreshing: Boolean get() = activeRequest != null

    fun bindSession(restaurantId: String?, pursuitSessionId: String?) {
        val nextSession = restaurantId to pursuitSessionId
        // The same pair keeps the deadline and the refresh history. A new pair also drops the
        // active request, so finishing that old request later is ignored.
        if (session == nextSession) return
        session = nextSession
        expireAt = null
        benefitType = null
        thresholdAmount = null
        completedDeadline = null
        failedDeadline = null
        activeRequest = null
    }

    fun bindBenefit(deadline: Long?, benefitType: List<String>?, thresholdAmount: String?) {
        // A null or non-positive deadline leaves the previous benefit in place. The list is
        // copied.
        if (deadline == null || deadline <= 0L) return
        this.expireAt = deadline
        this.benefitType = benefitType?.toList()
        this.thresholdAmount = thresholdAmount
    }

    fun resetFailedRefresh() {
        failedDeadline = null
    }

    // An expired deadline triggers at most one refresh unless it has already completed or failed.
    fun shouldRefresh(nowMillis: Long): Boolean {
        val deadline = expireAt ?: return false
        if (isRefreshing || deadline > nowMillis) return false
        return deadline != completedDeadline && deadline != failedDeadline
    }

    /**
     * The request covers the deadline only if it has already passed. Example: with expireAt 5000
     * and now 6000, a successful finish marks 5000 completed, and shouldRefresh stays false until
     * a new deadline arrives. With now 4000, the deadline is null and finishing records nothing.
     */
    fun beginFullRefresh(nowMillis: Long): RefreshRequest? {
        if (isRefreshing) return null
        return RefreshRequest(expireAt?.takeIf { it <= nowMillis }).also {
            activeRequest = it
        }
    }

    fun finishFullRefresh(request: RefreshRequest, success: Boolean) {
        // Stale or foreign requests are ignored; matching is by identity.
        if (activeRequest !== request) return
        val deadline = request.deadline
        activeRequest = null
        deadline ?: return
        if (success) {
            completedDeadline = deadline
        } else {
            failedDeadline = deadline
        }
    }

    class RefreshRequest internal constructor(
        internal val deadline: Long?,
    )
}
