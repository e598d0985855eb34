/*
 * Defines the callbacks the screen offers: deliver the opinion list, report a finished submit, and
 * show or hide loading.
 */
package com.ca.jalvabex.customer.app.p_rate.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean

interface AppOpinionFeedbackIView : IView {

    fun initOpinionListData( opinionList: MutableList<AppOpinionFeedbackBean>?)

    fun submitSuccess()

    fun showLoading()

    fun dismissLoading()
}
