/*
 * Sends a ReturnAccountRequest for an order's refund and turns the outcome into view actions.
 * returnAccount builds the request from the order and refund identifiers and runs it through a use
 * case that is created on first use from the lifecycle owner and a repository instance. On
 * success, a message in the returned entity opens a dialog flagged true; otherwise the view
 * finishes the activity. Business code 3001 is handled here with a dialog flagged false or a
 * toast, and the shared toast is turned off only for that code.
 */
package com.ca.jalvabex.customer.app.p_order.services.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.services.ReturnAccountContact
import com.ca.jalvabex.customer.app.p_order.services.usecase.ReturnAccountRequest
import com.ca.jalvabex.customer.app.p_order.services.usecase.ReturnAccountUseCase
import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.model.order.service.ReturnAccountEntity

class ReturnAccountPresenter : BasePresenter<ReturnAccountContact.View>(),ReturnAccountContact.Presenter {

    companion object{
        /**
         * The one business code given its own handling below; bizCommonToast returns false only
         * for it, so the custom dialog or toast is not joined by the common one.
         */
        private const val ERROR_CODE = 3001
    }

    private val mRepository : IOrderApiRepository = OrderApiRepository()
    /**
     * By lazy, so getLifecycleOwnerCompat is read on the first returnAccount call and not when the
     * presenter is constructed.
     */
    private val mReturnAccountCase : ReturnAccountUseCase by lazy {
         ReturnAccountUseCase(getLifecycleOwnerCompat(), mRepository) }

    override fun returnAccount(orderSn: String?, orderRefundPhase: String?, refundNo: String?,businessType: Int?) {
        val options = UseCaseExecuteOption<ReturnAccountRequest, ReturnAccountEntity, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = ReturnAccountRequest(orderSn, orderRefundPhase, refundNo,businessType)
            // The payload is cast to ReturnAccountEntity; a missing entity, a failed cast or a
            // null message all lead to finishActivity instead of the dialog.
            onSuccess ={
                val entity = it?.data as? ReturnAccountEntity
                entity?.message?.let {
                    view?.displayReturnAccountDialog(it.title,it.content,true)
                }?:view?.finishActivity()

            }
            // Any code other than 3001 does nothing in this block and is left to the common toast,
            // which bizCommonToast enables for those codes.
            businessError = {code,msg,data  ->
                if(ERROR_CODE == code){
                    val entity = data?.data as? ReturnAccountEntity
                    entity?.message?.let {
                        view?.displayReturnAccountDialog(it.title,it.content,false)
                    } ?:let {
                        // A null, empty or blank msg falls back to the common_server_error string.
                        showToast(msg.takeIf { it.isNotNullOrEmptyOrBlank() }?:BaseApplication.getApplication().getString(R.string.common_server_error))
                    }
                }
            }
            bizCommonToast = {
                code -> ERROR_CODE != code
            }
        }
        mReturnAccountCase.ktxExecute2Inner(options)
    }

}
