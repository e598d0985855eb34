package com.ca.jalvabex.customer.app.aftersales.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel
import io.reactivex.Observable

/**
 * Sends the after-sales form through the order repository (apply/v2), which answers with the
 * created application that the form hands back to the order page.
 */
class SubmitAfterSalesApplyUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
    LoadingNetUseCase<AfterSalesSubmitRequest, AfterSaleApplyModel, ExtraData>(owner) {

    override fun getObserver(request: AfterSalesSubmitRequest): Observable<BaseResponse2<AfterSaleApplyModel, ExtraData>> {
        return repository.submitAfterSales(request)
    }
}
