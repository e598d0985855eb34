package com.ca.jalvabex.customer.app.orderdetail.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.detail.OrderTrackingLocationBean

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs the order detail page's polling: in map mode the tracking location is polled every map
 * interval and, each time OrderDetailRefreshPolicy says so, a full detail refresh is asked of the
 * presenter instead; in detail-only mode only detail refreshes run, until the order reaches a
 * status the policy stops at. The loop lives in the page lifecycle's scope, so it ends with the page.
 */
class OrderDetailRefreshCoordinator(
    private val lifecycleOwner: LifecycleOwner,
    private val repository: IOrderApiRepository,
    private val detailRefreshIntervalSeconds: Int,
    private val listener: Listener,
) {

    interface Listener {
        fun onTrackingLocationUpdated(data: OrderTrackingLocationBean?)

        /**
         * The presenter runs a detail query and calls [onComplete] when it has finished, with or
         * without data; the loop waits for it before counting the next interval.
         */
        fun onDetailRefreshRequested(onComplete: Runnable)

        fun onMapRefreshFinished()
    }

    private var loopJob: Job? = null
    private var policy: OrderDetailRefreshPolicy? = null
    private var orderSn: String? = null
    private var firstRequestFlag: String? = null
    private var orderStatus: Int? = null
    private var detailOnly = false

    /**
     * Restarts the loop for [orderId]: a running loop is stopped first. In map mode the map is
     * queried at once, then on each tick.
     */
    fun start(
        orderId: String?,
        mapRefreshIntervalSeconds: Int?,
        orderStatus: Int?,
        detailOnly: Boolean,
        firstRequestFlag: String?
    ) {
        stop()
        this.orderSn = orderId
        this.orderStatus = orderStatus
        this.detailOnly = detailOnly
        this.firstRequestFlag = firstRequestFlag
        val refreshPolicy = OrderDetailRefreshPolicy(detailRefreshIntervalSeconds, mapRefreshIntervalSeconds, detailOnly)
        policy = refreshPolicy
        loopJob = lifecycleOwner.lifecycleScope.launch {
            if (!detailOnly) {
                queryMap()
            }
            while (isActive && refreshPolicy.shouldContinueRefresh(this@OrderDetailRefreshCoordinator.orderStatus)) {
                delay(refreshPolicy.refreshIntervalSeconds * 1000L)
                when (refreshPolicy.nextRefreshType()) {
                    OrderDetailRefreshType.MAP -> queryMap()
                    OrderDetailRefreshType.DETAIL -> awaitDetailRefresh()
                }
            }
        }
    }

    fun stop() {
        loopJob?.cancel()
        loopJob = null
    }

    /**
     * One map query outside the loop's rhythm; nothing in detail-only mode or before [start].
     */
    fun refreshMapNow() {
        if (detailOnly || orderSn == null) {
            return
        }
        lifecycleOwner.lifecycleScope.launch { queryMap() }
    }

    /**
     * The latest detail's status (read by the stop check) and map interval (null keeps the current one).
     */
    fun updateDetailState(orderStatus: Int?, mapRefreshIntervalSeconds: Int?) {
        this.orderStatus = orderStatus
        policy?.updateMapRefreshInterval(mapRefreshIntervalSeconds)
    }

    private suspend fun queryMap() {
        val sn = orderSn ?: return
        try {
            val flag = firstRequestFlag
            val result = if (flag == null) {
                repository.queryOrderTrackingLocation(sn)
            } else {
                repository.queryOrderTrackingLocation(sn, flag)
            }
            if (result.isSuccess) {
                listener.onTrackingLocationUpdated(result.data)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed poll is skipped; the next tick tries again.
        } finally {
            listener.onMapRefreshFinished()
        }
    }

    private suspend fun awaitDetailRefresh() {
        suspendCancellableCoroutine<Unit> { continuation ->
            listener.onDetailRefreshRequested(Runnable {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            })
        }
    }
}
