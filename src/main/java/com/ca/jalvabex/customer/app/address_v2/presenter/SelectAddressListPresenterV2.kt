/*
 * Drives a change of an order's delivery address. It loads the address options, asks the backend
 * whether a chosen address needs extra payment, and commits the change. When payment is due, it
 * opens the payment SDK's post-pay page. Each step runs a lazily built use case through
 * ktxSilentExecute2 and reports to the attached view, which may be null, so every view call is
 * null-safe. doUpdateOrderAddressCommit takes an updateRecordId, the same kind of value that
 * doUpdateOrderAddress hands to the view's dialogs.
 */
package com.ca.jalvabex.customer.app.address_v2.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.address_v2.usecase.LoadAddressListUseCase
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateAddressUseCase
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateOrderAddressCommitUseCase
import com.ca.jalvabex.customer.app.orderdetail.OrderModifyDeliveryInfoContact
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean

import jalvabex.common.android.prompt.toast.FTToast

class SelectAddressListPresenterV2: BasePresenter<OrderModifyDeliveryInfoContact.View>(), OrderModifyDeliveryInfoContact.Presenter {

    /**
     * Built on first use, so lifecycleOwnerCompat is read at that moment rather than when the
     * presenter is constructed; the same holds for the two use cases below.
     */
    private val addressListUseCase: LoadAddressListUseCase by lazy {
        LoadAddressListUseCase(lifecycleOwnerCompat)
    }

    private val updateAddressUseCase: UpdateAddressUseCase by lazy {
        UpdateAddressUseCase(lifecycleOwnerCompat)
    }

    private val updateOrderAddressCommitUseCase : UpdateOrderAddressCommitUseCase by lazy {
        UpdateOrderAddressCommitUseCase(lifecycleOwnerCompat)
    }

    /**
     * On success the view gets the alert, the address group model and the whole data object. On
     * business or API errors only the warning and address group are cleared with null, and
     * updatePageView is not called.
     */
    override fun loadAddressList(orderSn: String) {
        addressListUseCase.ktxSilentExecute2(
            request = LoadAddressListUseCase.Request(orderSn),
            onSuccess = {
                view?.updateWaringLayout(
                    it?.data?.alert
                )
                view?.updateAddressGroupLayout(
                    it?.data?.addressViewTypeModel
                )
                view?.updatePageView(
                    it?.data
                )
            },
            businessError = { _, _, _ ->
                view?.updateWaringLayout(
                    null
                )
                view?.updateAddressGroupLayout(
                    null
                )
            },
            apiError = { _, _, _ ->
                view?.updateWaringLayout(
                    null
                )
                view?.updateAddressGroupLayout(
                    null
                )
            }
        )
    }

    /**
     * No error handlers are passed, so a failed request shows nothing from here. A null response
     * or null data also does nothing.
     */
    override fun doUpdateOrderAddress(orderSn: String, addressId: String) {
        updateAddressUseCase.ktxSilentExecute2(
            request = UpdateAddressUseCase.Request(orderSn,addressId),
            onSuccess = {
                it?.data?.let { model ->
                    if (model.isNeedPay) {
                        // isNeedPay only chooses which dialog opens; both dialogs receive the same
                        // prompt, address id and update record id.
                        view?.showModifyAddressPayDialog(
                            payPrompt = model.payPrompt,
                            addressId = addressId,
                            updateRecordId = model.updateRecordId
                        )
                    } else {
                        view?.showModifyAddressPromptDialog(
                            payPrompt = model.payPrompt,
                            addressId = addressId,
                            updateRecordId = model.updateRecordId
                        )
                    }
                }
            }
        )

    }

    /**
     * Commits a pending address change, identified by updateRecordId, and then either closes the
     * page or starts payment for the extra charge.
     */
    override fun doUpdateOrderAddressCommit(orderSn: String, updateRecordId: String) {
        updateOrderAddressCommitUseCase.ktxSilentExecute2(
            request = UpdateOrderAddressCommitUseCase.Request(updateRecordId = updateRecordId,orderSn = orderSn),
            onSuccess = {response ->
                response?.data?.let {data ->
                    if (data.shouldPaymentOrder().not()) {
                        // Nothing to pay, so the change is done and the page closes.
                        view?.finishActivity()
                    } else {
                        // Payment needs a host activity; the transaction bean carries the payment
                        // order id, patch serial and order serial.
                        view?.pageActivity?.let { activity ->
                            val bean = OrderTxnBean(data.paymentOrderId, data.orderPatchSn, data.orderSn)
                            // Only exceptions thrown while the SDK call is being set up and
                            // started are caught here. The result blocks each close the payment
                            // page first.
                            try {
                                FTPaymentSDK.with(activity)
                                    .createPostPayService()
                                    .showPostPaymentPage()
                                    .withData(PaymentPostPayRequestData(bean.paymentOrderId))
                                    .setResultBlock(
                                        successBlock = { _, closePage ->
                                            closePage()
                                            bean.checkOrderPaySuccessResult(
                                                activity,
                                                failCallback = { text ->
                                                    if (text.isNotNullOrEmptyOrBlank()) {
                                                        // The !! relies on the blank check above; empty or
                                                        // blank failure text shows no toast.
                                                        FTToast.showToast(FTApplication.getApp(), text!!)
                                                    }
                                                }
                                            )
                                        },
                                        failBlock = { _, _, closePage ->
                                            closePage()
                                        },
                                        cancelBlock = { _, _, closePage ->
                                            closePage()
                                        }
                                    )
                                    .doAction()
                            } catch (e: Exception) {
                                // localizedMessage may be null, and it is passed on as it is.
                                PaymentResultManager(activity).doPayRequestError(e.localizedMessage)
                            }
                            // Makes this branch yield a non-null value, so the ?: fallback below
                            // does not close the page once payment has launched. It still runs
                            // when the view or its activity is null, because then this let yields
                            // null.
                            Unit
                        }

                    }
                }?:let {
                    // No result, no view or no page to pay from: close the page
                    view?.finishActivity()
                }
            }
        )
    }
}
