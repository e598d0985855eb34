/*
 * Shows the chosen payment method and any discount slogan for an order, and drives the payment
 * SDK's pre-pay service for that order. The host calls initPaymentView to register its callbacks,
 * then updatePaymentData with a client token; the loaded model fills the method text, stores the
 * PayDataBean as a tag and rebuilds the discount icons before the PayItemBean is reported back.
 * Tapping the row or its arrow opens the SDK method picker, and its selection and wallet-recharge
 * results go to the stored callbacks. startPrePaymentFlow runs the payment and routes each outcome
 * to caller lambdas, and toRequestParams copies the SDK's payment type and client metadata into an
 * order request builder.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payment.convertPayData
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDiscountBean
import com.ca.jalvabex.customer.app.payment.helper.bean.PayItemBean
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.customer.databinding.OrderPaymentTypeViewBinding
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.success.OrderStatusModel
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * order payment type view and control
 */
class OrderPaymentTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),ParamsInterface {

    /**
     * Both values are in dp, because they are passed through dp2px before use: each discount icon
     * is 16 dp square, and icons after the first are spaced 6 dp apart.
     */
    companion object {
        const val SLOGAN_IMAGE_SIZE = 16
        const val SLOGAN_IMAGE_MARGINS = 6
    }

    /**
     * These three callbacks stay null until initPaymentView runs; they are invoked with ?. so
     * picker results that arrive before then reach no handler.
     */
    private var paymentTypeSelectBlock: (() -> Unit)? = null
    private var paymentDataCallBack:((paymentData: PayItemBean) -> Unit)? = null
    private var paymentWalletRechargeBlock:((paymentData: PaymentWalletRechargeCallback) -> Unit)? = null
    /**
     * Holds the trace id from the last updatePaymentData call, and both tap handlers read it; taps
     * before any update pass null to the picker.
     */
    private var rTraceId: String? = null
    /**
     * Assigned in initView from the init block, so it is ready before any public method can be
     * called.
     */
    private lateinit var paymentPrePayService: PaymentPrePayService
    private lateinit var viewBinding: OrderPaymentTypeViewBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        viewBinding = OrderPaymentTypeViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The cast throws if the view is created with a context that is not an Activity, so the
        // view must be inflated from an Activity.
        paymentPrePayService = FTPaymentSDK.with(context as Activity).createPaymentPrePayService()
        // The SDK's first callback is given an empty body. The two-argument callback only signals
        // that a method was picked, and the three wallet arguments are wrapped in a
        // PaymentWalletRechargeCallback.
        viewBinding.llPayType.onClick {
            paymentPrePayService.selectPayMethod(
                PaymentSelectPayMethodParams(rTraceId),
                {},
                  { _, _ ->
                paymentTypeSelectBlock?.invoke()
            }, {/*wallet*/p0, p1, p2 ->
                paymentWalletRechargeBlock?.invoke(PaymentWalletRechargeCallback(p0, p1, p2))
            })
        }
        // This repeats the row's handler, so tapping the arrow alone opens the same picker.
        viewBinding.confirmOrderPayTypeArrowRight.onClick {
            paymentPrePayService.selectPayMethod(
                PaymentSelectPayMethodParams(rTraceId),
                {},
                  { _, _ ->
                paymentTypeSelectBlock?.invoke()

            }, {/*wallet*/p0, p1, p2 ->
                paymentWalletRechargeBlock?.invoke(PaymentWalletRechargeCallback(p0, p1, p2))
            })
        }
    }

    /**
     * init payment view
     */
    fun initPaymentView(onPaymentTypeSelect: () -> Unit = {},onPaymentDataCallBack:((paymentData: PayItemBean) -> Unit) = {},onPaymentWalletRecharge:((paymentData: PaymentWalletRechargeCallback) -> Unit) = {}) {
        this.paymentTypeSelectBlock = onPaymentTypeSelect
        this.paymentDataCallBack = onPaymentDataCallBack
        this.paymentWalletRechargeBlock = onPaymentWalletRecharge
        // Resets the label to the grey placeholder, so any earlier selection text is cleared when
        // callbacks are registered.
        initPaymentTypeView()
    }

    /**
     * update payment data
     */
    fun updatePaymentData(clientToken: String?, rTraceId: String?,successBlock: (() -> Unit)? = null,errorBlock: (() -> Unit)? = null,showLoading: Boolean = true) {
        // The trace id is stored before the token is checked, so later taps use it even when this
        // load fails for a null token.
        this.rTraceId = rTraceId
        clientToken?.let {
            paymentPrePayService.loadPaymentData(clientToken, paymentSelectPayMethodParams = PaymentSelectPayMethodParams(rTraceId), showLoading,
                {code,p1 ->
                    errorBlock?.invoke()
                },
                { model, slogans, lastPaidPaytype ->
                    model?.let {
                        // The card is updated before paymentDataCallBack and successBlock run, so
                        // the caller sees the refreshed view when it is notified.
                        val paymentData = it.convertPayData()
                        updatePaymentCardView(paymentData)
                        paymentDataCallBack?.invoke(paymentData.payItemBean)
                        successBlock?.invoke()
                    } ?: run {
                        // The SDK may report success with a null model, and that case is handled
                        // as an error.
                        errorBlock?.invoke()
                    }
                })
        } ?: run {
            // A null token calls errorBlock at once and never contacts the SDK.
            errorBlock?.invoke()
        }
    }

    //show select pay method view by rtraceId
    fun showSelectPayMethodView(rTraceId: String?) {
        // Unlike the tap handlers, this uses the given trace id and does not store it in rTraceId.
        paymentPrePayService.selectPayMethod(PaymentSelectPayMethodParams(rTraceId),{},
                {  _, _ ->
            paymentTypeSelectBlock?.invoke()
        }, {/*wallet*/p0, p1, p2 ->
            paymentWalletRechargeBlock?.invoke(PaymentWalletRechargeCallback(p0, p1, p2))
        })
    }

    fun checkPaymentType(): Boolean{
        return paymentPrePayService.checkPaymentMethod()
    }

    /**
     * check wallet recharge status
     */
    fun checkWalletRechargeStatus(activity:Activity, orderSn: String, successBlock: ((Boolean, OrderStatusModel?) -> Unit)? = null,failBlock: ((String) -> Unit)? = null) {
        // Builds a transaction bean that holds only the order number, with both other fields null,
        // and delegates the status check to it.
        OrderTxnBean(null, null, orderSn).checkOrderPaySuccessResult(activity,false,successBlock,failBlock)
    }

    /**
     * proxy payment
     */
    fun startPrePaymentFlow(activity: Activity,orderTxnBean: OrderTxnBean?,payCancel:() -> Unit = {},payFailed:(errorMsg:String) -> Unit = {},paySuccess:(orderStatus:OrderStatusModel?) -> Unit = {}) {
        // The payment order id acts as the client token; when it is null or blank, no payment
        // starts and none of the callbacks run.
        val clientToken = orderTxnBean?.paymentOrderId
        val paymentResultManager = PaymentResultManager(activity)
        if (clientToken.isNotNullOrEmptyOrBlank()) {
            try {
                paymentPrePayService.doPrePay(clientToken, null, null, null, null,
                    { payType, successCheckFinishPay ->
                        successCheckFinishPay.invoke()
                        // For a friend-pay type, the proxy payment page opens with the payment
                        // order id and order number, and the view's own context, not the activity
                        // argument, is finished. It returns before any result check, so no caller
                        // callback runs.
                        if (FTPaymentSDK.isFriendPayType(payType)) {
                            OrderProxyPaymentActivity.startActivity(context, OrderTxnBean(orderTxnBean?.paymentOrderId, null, orderTxnBean?.orderSn), OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value)
                            (context as? Activity)?.finish()
                            return@doPrePay
                        }
                        orderTxnBean?.let {
                            // After the check succeeds, PaymentResultManager is notified before
                            // paySuccess runs, with the same status model.
                            orderTxnBean.checkOrderPaySuccessResult(activity, successBlock = { isPaySuccess,orderStatusModel ->
                                paymentResultManager.notifyPaySuccess(isPaySuccess, orderStatusModel)
                                paySuccess(orderStatusModel)
                            }, failCallback = {
                                payFailed(it)
                            })
                            return@doPrePay
                        }
                        payCancel()
                    },
                    { _, errorMsg, finishPay ->
                        // Payment failed processing
                        finishPay.invoke()
                        // A null error message reaches payFailed as an empty string.
                        payFailed(errorMsg.orEmpty())
                    },
                    { _, _,finishPay ->
                        // Payment cancellation processing
                        finishPay.invoke()
                        payCancel()
                    }
                )
            } catch (e: Exception) {
                // Catches only exceptions thrown while doPrePay is being called; failures reported
                // later arrive through the failure lambda above.
                payFailed(e.localizedMessage)
            }
        }
    }

    /**
     * update payment card
     */
    fun updatePaymentCardView(paymentData: PayDataBean?) {
        updatePaymentTypeView(paymentData)
        // The PayDataBean, which may be null, is stored on the label under
        // order_pay_type_selected_tag, so other code can read the current selection from the view.
        viewBinding.confirmOrderPayType.setTag(R.id.order_pay_type_selected_tag,paymentData)
        updateDiscountView(paymentData?.payDiscountBean)
    }


    private fun updatePaymentTypeView(paymentData: PayDataBean?) {
        // A missing bean or a null name shows the placeholder in grey 999999; otherwise the name
        // is shown in dark 333333.
        if (paymentData != null && paymentData.payTypeName != null) {
            viewBinding.confirmOrderPayType.text = paymentData.payTypeName
            viewBinding.confirmOrderPayType.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        } else {
            viewBinding.confirmOrderPayType.text = resources.getString(R.string.runErrand_paymentTypeSelect)
            viewBinding.confirmOrderPayType.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
        }
    }

    private fun updateDiscountView(discount: PayDiscountBean?) {
        // An empty description hides the slogan but still enters the next branch, because that
        // branch checks only for null.
        viewBinding.confirmOrderAlipayActivities.visibility = if (discount?.discountDes.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (discount != null && discount.discountDes != null) {
            // Old icons are removed only when a description is present, and the icons are then
            // rebuilt from the current list.
            viewBinding.llDiscountImg.removeAllViews()
            viewBinding.confirmOrderSloganDesc.text = discount.discountDes
            updateDesColor(discount)
        }
        if (!CollectionUtils.checkCollectionEmpty(discount?.discountIconUrl)) {
            discount?.discountIconUrl?.let {
                showImageByIconsUrl(it)
            }
        }
    }

    private fun updateDesColor(discount: PayDiscountBean?) {
        // Colour strings from the discount are resolved with the resource colours as defaults:
        // 666666 for the text and F3F3F3 for the background.
        val sloganTextColor = discount?.discountDesColor.color(context.getCompatColor(R.color.common_color_666666))
        val sloganBgColor = discount?.discountDesBgColor.color(context.getCompatColor(R.color.color_F3F3F3))
        viewBinding.confirmOrderSloganDesc.setTextColor(sloganTextColor)
        // The slogan background is a rounded shape with a 22 dp corner radius in the resolved
        // colour.
        viewBinding.llPaySlogan.background = shapeDrawable {
            setCornerRadius(22f.dp2px())
            setColor(sloganBgColor)
        }
    }

    private fun showImageByIconsUrl(urlList: List<String>) {
        // Only the first icon has no left margin. For example, three URLs give margins of 0, 6 and
        // 6 dp.
        urlList.forEachIndexed { index, imageUrl ->
            viewBinding.llDiscountImg.addView(getSloganImageViewByUrl(imageUrl, if (index > 0) SLOGAN_IMAGE_MARGINS else 0))
        }
    }

    private fun getSloganImageViewByUrl(imageUrl: String, marginLeft: Int): GlideImageView {
        return GlideImageView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(SLOGAN_IMAGE_SIZE.dp2px(), SLOGAN_IMAGE_SIZE.dp2px()).apply {
                    if (marginLeft != 0) {
                        setMargins(marginLeft.dp2px(), 0, 0, 0)
                    }
                }
            // The same default payment drawable is shown while the image loads and if it fails.
            setPlaceHolder(R.drawable.ic_pay_type_default)
            setErrorHolder(R.drawable.ic_pay_type_default)
            loadImageByUrl(imageUrl)
        }
    }

    /**
     * init status
     */
    fun initPaymentTypeView() {
        // This is the same placeholder state that updatePaymentTypeView shows for a null bean or a
        // null name.
        viewBinding.confirmOrderPayType.text = resources.getString(R.string.runErrand_paymentTypeSelect)
        viewBinding.confirmOrderPayType.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
    }

    override fun toRequestParams(builder: OrderRequestEntity.Builder?): OrderRequestEntity.Builder? {
        // apply on a nullable builder returns null unchanged when given null, and nothing is set;
        // otherwise it fills in the SDK's current type and metadata.
        return builder.apply {
            this?.setPaymentType(paymentPrePayService.getPaymentType())
            this?.setClientPaymentParams(paymentPrePayService.getPaymentClientMetaData())
        }
    }
}
