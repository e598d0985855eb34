package com.ca.jalvabex.android.evaluate.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.android.evaluate.view.AppOpinionFeedbackIView
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest

/**
 * Requests of the app opinion feedback page: load the opinion list, save the user's app rating.
 */
interface AppOpinionFeedbackIPresenter : IPresenter<AppOpinionFeedbackIView> {
    fun queryOpinionList()

    fun saveAppRate(request: SaveAppRateRequest)
}
