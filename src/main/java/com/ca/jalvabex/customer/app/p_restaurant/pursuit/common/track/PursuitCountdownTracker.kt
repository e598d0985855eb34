/*
 * Reports a countdown-finished metric through a Grafana metric use case, tagged with the screen it
 * came from. Each call that passes the visibility and RESUMED checks builds its own use case and
 * detaches it from the owner's lifecycle when done.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest

import kotlin.jvm.JvmStatic

/**
 * 描述： Pursuit倒计时Metric统计上报
 */
object PursuitCountdownTracker {
    private const val EVENT_NAME = "PURSUIT_TIME_FINISHED"

    @JvmStatic
    fun report(source: Source, owner: LifecycleOwner?, countdownVisible: Boolean) {
        // Any failed check returns silently: for example, an owner in STARTED fails
        // isAtLeast(RESUMED), so nothing is sent.
        if (!countdownVisible || owner == null || !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val reportGrafanaMetricUseCase =
            ReportGrafanaMetricUseCase(owner, CommonApiRepository())
        reportGrafanaMetricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(name = EVENT_NAME, source = source.value)
            supportCaptchaError = false

            onFinish = {
                owner.lifecycle.removeObserver(reportGrafanaMetricUseCase)
            }
        }
    }

    /**
     * The request's source field gets value, not the enum name.
     */
    enum class Source(val value: String) {
        PAY_SUCCESS("PaySuccess"),
        ORDER_DETAIL("OrderDetail"),
        RESTAURANT_DETAIL("RestaurantDetail"),
        PRE_ORDER("PreOrder"),
        ;
    }
}
