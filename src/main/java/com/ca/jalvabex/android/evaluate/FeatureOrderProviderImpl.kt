package com.ca.jalvabex.android.evaluate

import com.ca.jalvabex.android.evaluate.delegate.AppEvaluateDelegate
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.domain.providers.FeatureOrderProvider
import com.ca.jalvabex.model.order.evaluate.AppRateBean

/**
 * The order module's [FeatureOrderProvider]: the app-rating flow of [AppEvaluateDelegate], for the
 * pages of other modules (home, review success, VIP purchase).
 */
class FeatureOrderProviderImpl : FeatureOrderProvider {

    override fun requestAppEvaluateGetMili(context: RouteContext<*>, scene: String, block: (Boolean) -> Unit) {
        AppEvaluateDelegate.create(context).requestAppRateAndGetMili(scene, block)
    }

    override fun startAppRateEvaluate(context: RouteContext<*>, scene: String, completeBlock: () -> Unit) {
        AppEvaluateDelegate.create(context).startAppRateEvaluate(scene, completeBlock)
    }

    override fun showAppEvaluateRateDialog(context: RouteContext<*>, dataModel: AppRateBean) {
        AppEvaluateDelegate.create(context).showAppEvaluateRateDialog(dataModel)
    }
}
