/*
 * Refreshes a restaurant page once the cart's pursuit benefit deadline passes, while the activity
 * is resumed. Cart updates for the host's restaurant and countdown callbacks feed the benefit into
 * the shared RestaurantPursuitRefreshState. Each update then re-arms a main-thread handler task
 * for the deadline. When the task runs after the deadline, it may show an expiry toast and asks
 * the host to refresh, but only if the state allows one for that deadline. Full refreshes are
 * bracketed by beginFullRefresh and finishFullRefresh with the same request, and onDestroy
 * finishes an unfinished owned request as failed and unregisters both observers.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.pursuit

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity
import com.ca.jalvabex.android.orders.common.views.behavior.AdditionalOrderExpiryToast
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartObserver
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ShopCartSubscription
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPursuitBenefitBean

class RestaurantPursuitRefreshDelegate(
    private val activity: FragmentActivity,
    private val state: RestaurantPursuitRefreshState,
    private val host: Host,
    private val currentTimeMillis: () -> Long,
    private val showExpiryToast: (
        restaurantId: String?,
        pursuitSessionId: String?,
        benefit: MiniShopCartPursuitBenefitBean
    ) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Uses ApplicationMemory's serverTimeStamp as the clock and
     * AdditionalOrderExpiryToast.showMiniCart as the toast; the primary constructor accepts both
     * as parameters.
     */
    constructor(
        activity: FragmentActivity,
        state: RestaurantPursuitRefreshState,
        host: Host,
    ) : this(
        activity = activity,
        state = state,
        host = host,
        currentTimeMillis = { ApplicationMemory.getInstance().serverTimeStamp },
        showExpiryToast = AdditionalOrderExpiryToast::showMiniCart
    )

    /**
     * Holds the request this delegate began and has not finished. While a request stays active,
     * isRefreshing blocks both shouldRefresh and beginFullRefresh, so onDestroy must close it.
     */
    private var ownedRequest: RestaurantPursuitRefreshState.RefreshRequest? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * expiryTask runs at the deadline and may show a toast. reconcileTask is posted when the
     * deadline had already passed at scheduling time, so it never shows a toast.
     */
    private val expiryTask = Runnable { refreshIfExpired(notify = true) }
    private val reconcileTask = Runnable { refreshIfExpired(notify = false) }
    private val cartObserver = CartObserver()

    init {
        ShopCartSubscription.getInstance().registerShopCartObserver(cartObserver)
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    /**
     * A null cart is ignored and the last benefit stays bound. A cart with no benefit still
     * rebinds the session, which clears the state if the restaurant or session changed.
     */
    fun onCartChanged(cart: MiniShopCartBean?) {
        cart ?: return
        bindBenefit(cart.priceFavorable?.pursuitBenefit)
        scheduleExpiry()
    }

    /**
     * Binds the given benefit, then checks expiry at once without a toast.
     */
    fun onCountdownFinished(benefit: MiniShopCartPursuitBenefitBean?) {
        bindBenefit(benefit)
        refreshIfExpired(notify = false)
    }

    /**
     * Rebinds the session first so the request is tied to the current session. Returns null while
     * another refresh is active.
     */
    fun beginFullRefresh(): RestaurantPursuitRefreshState.RefreshRequest? {
        bindSession()
        return state.beginFullRefresh(nowMillis())?.also {
            ownedRequest = it
            scheduleExpiry()
        }
    }

    /**
     * The identity check clears ownedRequest only when this exact request finishes. Rescheduling
     * afterwards picks up whatever deadline is bound by then.
     */
    fun finishFullRefresh(request: RestaurantPursuitRefreshState.RefreshRequest, success: Boolean) {
        state.finishFullRefresh(request, success)
        if (ownedRequest === request) ownedRequest = null
        scheduleExpiry()
    }

    /**
     * Clearing the failed deadline lets a failed refresh retry once per resume. The cart is pulled
     * from the host because scheduling is skipped while the activity is not resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        state.resetFailedRefresh()
        onCartChanged(host.miniShopCart())
        refreshIfExpired(notify = false)
    }

    override fun onPause(owner: LifecycleOwner) {
        cancelExpiryTasks()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ownedRequest?.let { state.finishFullRefresh(it, success = false) }
        ownedRequest = null
        cancelExpiryTasks()
        ShopCartSubscription.getInstance().unregisterShopObserver(cartObserver)
        owner.lifecycle.removeObserver(this)
    }

    private fun bindSession() {
        state.bindSession(host.restaurantId(), host.pursuitSessionId())
    }

    private fun bindBenefit(benefit: MiniShopCartPursuitBenefitBean?) {
        bindSession()
        state.bindBenefit(
            deadline = benefit?.expireAt,
            benefitType = benefit?.benefitType,
            thresholdAmount = benefit?.thresholdAmount
        )
    }

    private fun isForeground(): Boolean =
        !activity.isFinishing &&
            !activity.isDestroyed &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun cancelExpiryTasks() {
        handler.removeCallbacks(expiryTask)
        handler.removeCallbacks(reconcileTask)
    }

    /**
     * Cancels first, so at most one task is pending. Example: with expireAt 10000 and now 7500,
     * expiryTask is posted in 2500 ms; with now at or past 10000, reconcileTask is posted with no
     * delay.
     */
    private fun scheduleExpiry() {
        cancelExpiryTasks()
        if (!isForeground()) return
        val expireAt = state.expireAt ?: return
        val remainingMs = expireAt - nowMillis()
        if (remainingMs > 0) {
            handler.postDelayed(expiryTask, remainingMs)
        } else {
            handler.post(reconcileTask)
        }
    }

    private fun refreshIfExpired(notify: Boolean) {
        if (!isForeground()) return
        val now = nowMillis()
        val expireAt = state.expireAt ?: return
        // Handler delays run on uptime, not on this clock, so a task can run early; in that case
        // it re-arms for the time left.
        if (expireAt > now) {
            scheduleExpiry()
            return
        }

        // The toast is built from the bound state values rather than from any incoming bean.
        if (notify) {
            showExpiryToast(
                host.restaurantId(),
                host.pursuitSessionId(),
                MiniShopCartPursuitBenefitBean(
                    expireAt = state.expireAt,
                    thresholdAmount = state.thresholdAmount,
                    benefitType = state.benefitType,
                )
            )
        }
        if (state.shouldRefresh(now)) {
            host.refreshRestaurant()
        }
    }

    private fun nowMillis(): Long = currentTimeMillis()

    /**
     * Drops updates for other restaurants. Two null ids compare equal and pass.
     */
    private inner class CartObserver : ShopCartObserver {
        override fun onUpdate(bean: MiniShopCartBeanWrapper?, restaurantId: String?) {
            if (restaurantId != host.restaurantId()) return
            onCartChanged(bean?.miniShopCartBean)
        }
    }

    interface Host {
        fun restaurantId(): String?

        fun pursuitSessionId(): String?

        fun miniShopCart(): MiniShopCartBean?

        fun refreshRestaurant()
    }

    companion object {
        /**
         * Returns null unless the context resolves through asActivity to an activity implementing
         * RestaurantPursuitRefreshHost.
         */
        fun find(context: Context?): RestaurantPursuitRefreshDelegate? =
            (context.asActivity() as? RestaurantPursuitRefreshHost)?.restaurantPursuitRefresh

        /**
         * Returns false when no delegate is found, so the caller knows the event was not handled.
         */
        fun handleCountdownFinished(
            context: Context?,
            benefit: MiniShopCartPursuitBenefitBean?,
        ): Boolean {
            val delegate = find(context) ?: return false
            delegate.onCountdownFinished(benefit)
            return true
        }
    }
}
