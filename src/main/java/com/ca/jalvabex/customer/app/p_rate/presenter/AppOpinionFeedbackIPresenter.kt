/*
 * Contract for the feedback screen's presenter: save a rating request and load the feedback option
 * list into its view.
 */
package com.ca.jalvabex.customer.app.p_rate.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest
import com.ca.jalvabex.customer.app.p_rate.view.AppOpinionFeedbackIView

/**
 * AppOpinionFeedbackIPresenter
 **/
interface AppOpinionFeedbackIPresenter : IPresenter<AppOpinionFeedbackIView> {

    fun saveAppRate(request: SaveAppRateRequest?)

    fun queryOpinionList()

}
