package com.ca.jalvabex.customer.app.p_order.errand.presenter

import android.view.View
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequestDsl
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandOrderIView
import com.ca.jalvabex.customer.databinding.ErrandOrderActivityLayoutBinding

/**
 * Presenter of the errand order page. The request blocks run on the request the page built, so
 * they can change any field of it.
 */
interface ErrandOrderIPresenter : IPresenter<ErrandOrderIView> {

    fun requestErrandPreOrder(requestDsl: (ErrandCreateOrderRequestDsl.() -> Unit)?)

    /** Runs the cards' checks in priority order; complete runs only when none stops the submit. */
    fun checkSubmitErrandOrderParams(viewBinding: ErrandOrderActivityLayoutBinding, complete: () -> Unit, interceptor: (View) -> Unit)

    fun requestErrandCreateOrder(requestDsl: (ErrandCreateOrderRequestDsl.() -> Unit)?)
}
