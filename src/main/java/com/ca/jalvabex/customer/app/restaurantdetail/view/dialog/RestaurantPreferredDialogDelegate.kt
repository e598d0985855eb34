/*
 * Decides when to show the preferred-restaurant sheet for a detail page and reports metrics for
 * the sheet being shown and for learn-more clicks. Construction registers a click listener with
 * the activity as lifecycle owner. show() checks the data and the activity state, and it reports a
 * metric only when showDialog returns true.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

/**
 * 控制 Preferred 弹层显示时机的 Delegate。
 */
class RestaurantPreferredDialogDelegate(private val activity: FragmentActivity) {

    /**
     * A single listener instance is created, and it is registered once from init.
     */
    private val moreClickListener = PreferredMoreClickListener()

    // 上报指定点位的 metric 埋点
    private val metricUseCase by lazy {
        // The use case is built on first use, so no repository is created until a metric is
        // reported.
        ReportGrafanaMetricUseCase(activity, CommonApiRepository())
    }

    /**
     * The listener is tied to the activity's lifecycle, so it is dropped when the activity is
     * destroyed.
     */
    init {
        // 监听弹层更多点击
        RestaurantPreferredBottomDialog.setMoreClickListener(activity.supportFragmentManager, activity, moreClickListener)
    }

    /** 显示 Preferred 弹窗 */
    fun show(data: ChRestaurantDetailBean?) {
        // A sheet is shown only for preferred restaurants while the activity is started and not
        // finishing, so that showDialog's saved-state guard is rarely hit.
        if (data == null
            || !data.isPreferredRestaurant
            || activity.isFinishing
            || activity.isDestroyed
            || !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val supportFragmentManager = activity.supportFragmentManager
        if (RestaurantPreferredBottomDialog.showDialog(
                supportFragmentManager,
                learnMoreUrl = data.preferredMerchantUrl?.takeIf { it.isNotNullOrEmptyOrBlank() },
            )) {
            // 弹窗显示成功，上报 metric 埋点
            reportMetric("RESTAURANT_DETAIL_TITLE_PREFERRED_DIALOG_SHOW")
        }
    }

    /** 上报指定点位的Metric埋点 */
    private fun reportMetric(label: String) {
        metricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(label)
            supportLogin = false
        }
    }

    /**
     * The class is declared inner so that run() can reach reportMetric and the lazy use case of
     * its enclosing delegate.
     */
    private inner class PreferredMoreClickListener : Runnable {

        override fun run() {
            // 上报学习更多按钮点击事件
            reportMetric("RESTAURANT_DETAIL_TITLE_PREFERRED_MORE_CLICK")
        }

    }

}
