package com.ca.jalvabex.android.restaurant.detail.view.activity

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The contract between WecomProductDetailActivity and its presenter. The page asks only for the
 * Grafana metric reports (browse on load, claim on click); the presenter answers nothing back.
 */
interface WecomProductDetailContact {

    interface Presenter : IPresenter<View> {
        fun reportGrafanaMetric(name: String)
    }

    interface View : IView
}
