/*
 * Bridges the app's payment-selection interface to the payment SDK's pre-pay service and converts
 * SDK results into the app's own beans and callbacks. initPaymentSelect must run first, because it
 * creates the service and stores the two callbacks that every later method uses. Loading list data
 * maps the SDK result into a PayDataBean for the data callback, method selection reports to the
 * select callback, and doPrePay reports the payment outcome to the IPayResult it is given. One
 * PaymentSDKParams instance is shared between the result mapping and getPaymentParams.
 */
package com.ca.jalvabex.customer.app.payment.helper.impl

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService

import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDiscountBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayItemBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PaymentSDKParams
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayDataCallBack
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayMethodSelectCallBack
import com.ca.jalvabex.customer.app.payment.helper.inter.IPayResult
import com.ca.jalvabex.customer.app.payment.helper.inter.IPaymentSelect

/**
 * 支付sdk逻辑，处理支付，以及获取折扣信息等
 */
class PaySdkImplV2 : IPaymentSelect {
    /**
     * Being lateinit, any method called before initPaymentSelect throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentPrePayService: PaymentPrePayService
    private var payMethodSelectCallBack: IPayMethodSelectCallBack? = null
    private var payDataCallBack: IPayDataCallBack? = null
    /**
     * getPaymentParams returns this same mutable instance on every call, so callers see later
     * changes to its fields.
     */
    private val paymentSDKParams = PaymentSDKParams()
    override fun initPaymentSelect(
        context: AppCompatActivity,
        iPayMethodSelectCallBack: IPayMethodSelectCallBack?,
        iPayDataCallBack: IPayDataCallBack?
    ) {
        paymentPrePayService = FTPaymentSDK.with(context).createPaymentPrePayService()
        payDataCallBack = iPayDataCallBack
        payMethodSelectCallBack = iPayMethodSelectCallBack

    }

    /**
     * Builds the bean from only the parts present: no result, or no discount and no selected
     * method, leaves those fields of the returned bean unset.
     */
    private fun onDataCallBack(paymentMethodResult: PaymentMethodResult?): PayDataBean {
        val dataBean = PayDataBean()
        paymentMethodResult?.apply {
            discount?.let {
                val payDiscountBean = PayDiscountBean()
                payDiscountBean.discountDes = it.label
                payDiscountBean.discountIconUrl = it.icons
                payDiscountBean.discountDesColor = it.labelColor
                payDiscountBean.discountDesBgColor = it.labelBgColor
                dataBean. payDiscountBean = payDiscountBean
            }
            // The elvis branch runs only when selected is null, because apply returns its non-null
            // receiver otherwise.
            selected?.apply {
                val payItemBean = PayItemBean(bizNo, name)
                payItemBean.iconUrl = icon
                dataBean.payItemBean = payItemBean
            } ?: apply {
                //没有选择支付方式情况下为了不取废弃字段，这边设置为空字符串
                paymentSDKParams.bizNo = ""
            }

        }
        return dataBean
    }

    override fun UpdatePaymentListData(clientSecret: String?, isShowLoading: Boolean) {
        // The non-null assertion below relies on this check having excluded null; a blank or
        // missing secret loads nothing and calls neither callback.
        if(clientSecret.isNotNullOrEmptyOrBlank()){
            // A null error code is reported as 0.
            paymentPrePayService.loadPaymentData(clientSecret!!, showLoading = isShowLoading, error = { code, message ->
                payDataCallBack?.getDataFailed(code ?: 0, message)
            }) { paymentMethodResult, _, _ ->
                val dataBean = onDataCallBack(paymentMethodResult)
                // Nothing is forwarded when the result has neither a discount nor a selected
                // method.
                if (dataBean.payDiscountBean != null || dataBean.payItemBean != null){
                    payDataCallBack?.getPayData(onDataCallBack(paymentMethodResult))
                }
            }
        }
    }

    override fun selectPayMethod() {
        // On success only bizNo is passed on; the SDK's second value is replaced by an empty
        // string.
        paymentPrePayService.selectPayMethod(cancel = {
            payMethodSelectCallBack?.onCancel()
        }, success = { bizNo: String?, _: String? ->
            payMethodSelectCallBack?.onSelect(bizNo, "")
        }, rechargeCallback = null)
    }

    override fun getPaymentParams(): PaymentSDKParams {
        // Both fields are read fresh from the service here, overwriting any earlier bizNo.
        paymentSDKParams.bizNo = paymentPrePayService.getPaymentType()
        paymentSDKParams.clientMetadata = paymentPrePayService.getPaymentClientMetaData()
        return paymentSDKParams
    }

    /**
     * Failure and cancel both report first and then hand over the payment page context; success
     * passes the SDK's map and closePage flag through as given.
     */
    override fun doPrePay(txn: String, payResult: IPayResult?) {
            paymentPrePayService.doPrePay(txn,null, { context, code, message ->
                payResult?.onFailed(code ?: 0,message)
                payResult?.setPaymentPageContext(context)
            },{ context, code, message ->
                payResult?.onCancel()
                payResult?.setPaymentPageContext(context)
            },null,{ map, closePage ->
                payResult?.onSuccess(map, closePage)
            })
    }

    override fun checkPaymentMethod(): Boolean {
        return paymentPrePayService.checkPaymentMethod()
    }
}
