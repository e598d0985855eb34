package com.ca.jalvabex.android.evaluate.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.order.evaluate.AppOpinionFeedbackBean

/**
 * View callbacks of the app opinion feedback page.
 */
interface AppOpinionFeedbackIView : IView {
    fun initOpinionListData(opinionList: List<AppOpinionFeedbackBean?>?)

    fun submitSuccess()

    fun showLoading()

    fun dismissLoading()
}
