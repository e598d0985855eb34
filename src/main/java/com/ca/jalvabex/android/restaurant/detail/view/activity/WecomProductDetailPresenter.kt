/*
 * Presenter whose one action sends a named metric event through a lazily built use case.
 */
package com.ca.jalvabex.android.restaurant.detail.view.activity

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest

class WecomProductDetailPresenter :
    BasePresenter<WecomProductDetailContact.View>(),
    WecomProductDetailContact.Presenter {

    /**
     * Created on the first report and reused after that, bound to the presenter's lifecycle owner.
     */
    private val grafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(
            lifecycleOwnerCompat,
            CommonApiRepository()
        )
    }

    override fun reportGrafanaMetric(name: String) {
        // Each call builds a new request with the given name and sets supportLogin to false.
        grafanaMetricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(name)
            supportLogin = false
        }
    }
}
