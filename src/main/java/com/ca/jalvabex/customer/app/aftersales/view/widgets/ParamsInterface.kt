package com.ca.jalvabex.customer.app.aftersales.view.widgets

import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest

/**
 * A card of the after-sales form: writes what it shows into the submit request and returns it.
 */
interface ParamsInterface {
    fun getAfterSalesSubmitRequest(request: AfterSalesSubmitRequest): AfterSalesSubmitRequest
}
