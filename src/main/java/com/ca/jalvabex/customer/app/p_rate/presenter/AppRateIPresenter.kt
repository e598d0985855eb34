/*
 * Contract for a presenter that saves an app rating request.
 */
package com.ca.jalvabex.customer.app.p_rate.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_rate.usecase.SaveAppRateRequest

/**
 * AppRateIPresenter
 **/
interface AppRateIPresenter : IPresenter<AppRateIView> {

    fun saveAppRate(request: SaveAppRateRequest)

}
