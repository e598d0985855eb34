/*
 * Tracks what the user sees and does on a restaurant list in pursuit mode. It sends exposure
 * events for visible restaurant rows to FTTracker on an IO coroutine. Drags and row actions become
 * operate-log requests through PursuitOperateLogUseCase, and reportExit sends a single exit log.
 * Every user-action report needs three things: no exit handled yet, pursuit mode, and an owner at
 * least RESUMED. Scroll reports are throttled per page and order number through a map that all
 * instances share.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.ktx.isPartiallyVisible
import ca.jalvabex.common.net.observer.IgnoreBizResultObserver
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantAction
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitOperateType
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogRequest
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PursuitRestaurantListTracker(
    private val owner: LifecycleOwner,
    private val page: Page,
) {

    /**
     * Lazy, so the owner-bound use case is built only when the first scroll or action report is
     * sent.
     */
    private val operateLogUseCase: PursuitOperateLogUseCase by lazy {
        PursuitOperateLogUseCase(owner)
    }

    /**
     * Set by the first reportExit call. After that, canReportUserAction returns false, so this
     * instance sends no more exposure, scroll or action reports.
     */
    private var exitHandled = false

    fun reportVisibleRestaurants(
        recyclerView: RecyclerView,
        isPursuitMode: Boolean,
    ) {
        // Exposure is skipped when the list is detached or entirely off screen, as well as when
        // user actions are not reportable.
        if (!canReportUserAction(isPursuitMode) ||
            !recyclerView.isAttachedToWindow ||
            !recyclerView.isPartiallyVisible()
        ) {
            return
        }

        val events = ArrayList<Pair<String, Map<String, String>>>()
        for (index in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(index)
            val holder = recyclerView.getChildViewHolder(child)
                // Rows whose holder is not a RestaurantViewHolder, such as other item types, add
                // no event.
                as? AdditionalOrderRestaurantListAdapter.RestaurantViewHolder
                ?: continue
            if (!child.isPartiallyVisible()) continue

            val adapter = holder.bindingAdapter as? AdditionalOrderRestaurantListAdapter
                ?: continue
            // getOrNull covers a holder whose binding position is -1 or beyond the current items,
            // which happens while the adapter is changing.
            val data = adapter.items.getOrNull(holder.bindingAdapterPosition)
                ?: continue

            events.add(
                EXPOSURE_EVENT_KEY to mapOf(
                    "rTraceId" to data.rTraceId.orEmpty(),
                    "restaurantId" to data.restaurantId.orEmpty(),
                    "storeType" to data.exposureStoreType,
                    "shippingType" to data.currentShippingType?.toString().orEmpty(),
                )
            )
        }
        // No tracker call is made when no restaurant row is visible.
        if (events.isEmpty()) return

        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                FTTracker.getInstance().trackEvent(events)
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                FtLogger.e("PursuitRestaurantListTracker", "追单商家曝光上报失败", exception)
            }
        }
    }

    fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
        orderSn: String?,
        isPursuitMode: Boolean,
    ) {
        // Reports when a drag starts. Settling after a fling does not report.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            reportScroll(recyclerView, orderSn, isPursuitMode)
        }
    }

    fun onScrolled(
        recyclerView: RecyclerView,
        dy: Int,
        orderSn: String?,
        isPursuitMode: Boolean,
    ) {
        // Also reports on movement during a drag; the throttle in reportScroll keeps this to one
        // report per interval.
        if (dy != 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            reportScroll(recyclerView, orderSn, isPursuitMode)
        }
    }

    private fun reportScroll(
        recyclerView: RecyclerView,
        orderSn: String?,
        isPursuitMode: Boolean,
    ) {
        if (!canReportUserAction(isPursuitMode)) return
        // Null, empty or blank order numbers send nothing.
        val normalizedOrderSn = orderSn?.takeIf(String::isNotNullOrEmptyOrBlank) ?: return
        val now = SystemClock.elapsedRealtime()
        val scrollKey = ScrollKey(page = page, orderSn = normalizedOrderSn)
        val lastReportedAt = lastScrollReportedAt[scrollKey]
        // Example: a report at 10,000 ms blocks a drag at 70,000 ms (a gap of 60,000 < 120,000)
        // but allows one at 130,000 ms.
        if (lastReportedAt != null && now - lastReportedAt < SCROLL_INTERVAL_MILLIS) return
        if (!hasVisibleRestaurant(recyclerView)) return

        // Expired entries for any key are removed before the new one is stored, which keeps the
        // shared map from growing with every order seen.
        lastScrollReportedAt.entries.removeAll { (_, reportedAt) ->
            now - reportedAt >= SCROLL_INTERVAL_MILLIS
        }
        lastScrollReportedAt[scrollKey] = now
        report(
            type = PursuitOperateType.OPERATE_APPEND_APPLY_SUCCESS_DETAIL_LIST,
            orderSn = normalizedOrderSn,
        )
    }

    fun reportAction(
        action: AdditionalOrderRestaurantAction,
        orderSn: String?,
        isPursuitMode: Boolean,
    ) {
        if (!canReportUserAction(isPursuitMode)) return
        val normalizedOrderSn = orderSn?.takeIf(String::isNotNullOrEmptyOrBlank) ?: return
        // Opening a restaurant maps to one type; opening or adding goods both map to the
        // add-button type.
        val type = when (action) {
            is AdditionalOrderRestaurantAction.OpenRestaurant ->
                PursuitOperateType.OPERATE_APPEND_BUTTON_SHOP_LIST

            is AdditionalOrderRestaurantAction.OpenGoods,
            is AdditionalOrderRestaurantAction.AddGoods,
            -> PursuitOperateType.OPERATE_APPEND_BUTTON_ADD
        }
        report(type, normalizedOrderSn)
    }

    fun reportExit(
        orderSn: String?,
        isPursuitMode: Boolean,
    ) {
        // The flag is set before the mode and order checks, so only the first call counts even
        // when it sends nothing.
        if (exitHandled) return
        exitHandled = true
        if (!isPursuitMode) return
        val normalizedOrderSn = orderSn?.takeIf(String::isNotNullOrEmptyOrBlank) ?: return
        // Uses a fresh use case built with null instead of the owner-bound lazy one.
        PursuitOperateLogUseCase(null).execute(
            PursuitOperateLogRequest(
                operateType = PursuitOperateType.EXIT_APPEND.type,
                orderSn = normalizedOrderSn,
            ),
            IgnoreBizResultObserver(),
        )
    }

    private fun canReportUserAction(isPursuitMode: Boolean): Boolean {
        return !exitHandled &&
            isPursuitMode &&
            owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Applies the same visibility tests as exposure, but without reading item data.
     */
    private fun hasVisibleRestaurant(recyclerView: RecyclerView): Boolean {
        if (!recyclerView.isAttachedToWindow || !recyclerView.isPartiallyVisible()) return false
        for (index in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(index)
            if (recyclerView.getChildViewHolder(child) is AdditionalOrderRestaurantListAdapter.RestaurantViewHolder &&
                child.isPartiallyVisible()
            ) {
                return true
            }
        }
        return false
    }

    private fun report(
        type: PursuitOperateType,
        orderSn: String,
    ) {
        operateLogUseCase.execute(
            PursuitOperateLogRequest(type.type, orderSn),
            IgnoreBizResultObserver(),
        )
    }

    enum class Page {
        PAY_SUCCESS,
        ORDER_DETAIL,
    }

    private data class ScrollKey(
        val page: Page,
        val orderSn: String,
    )

    private companion object {
        const val EXPOSURE_EVENT_KEY = "RESTAURANT_PURSUIT_RESULT"
        /**
         * Two minutes, or 120,000 ms of elapsedRealtime.
         */
        const val SCROLL_INTERVAL_MILLIS = 2 * 60 * 1000L
        /**
         * Lives in the companion, so the throttle is shared across all tracker instances. Because
         * the key includes the page, the same order is throttled separately on each page.
         */
        val lastScrollReportedAt = mutableMapOf<ScrollKey, Long>()
    }
}
