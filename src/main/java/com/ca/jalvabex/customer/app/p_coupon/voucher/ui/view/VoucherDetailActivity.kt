/*
 * Shows a voucher package's details and lets the user buy a chosen quantity of it. initData asks
 * the presenter for the details. The presenter answers through updateVoucherDetailView, which
 * fills the cards and the bottom pay bar. The pay button sends requestVoucherPurchase with the
 * quantity on the price card. The presenter then calls pullUpPayment, which opens the post-pay
 * page. Once payment is confirmed, the pay-success page opens through
 * voucherDetailActivityLauncher, and its result code is passed back to this page's caller. The
 * totals are recomputed each time the quantity changes.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherDetailContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter.VoucherDetailIPresenter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherDetailBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailCouponsCardViewModule
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailExplainCardViewModule
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailPriceCardListener
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailPriceCardViewModule
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.widgets.VoucherDetailRestaurantCardViewModule
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.VoucherActivityDetailLayoutBinding
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.ca.jalvabex.customer.utils.BigDecimalUtils

class VoucherDetailActivity : KTXSupportBaseActivity<VoucherActivityDetailLayoutBinding, VoucherDetailIPresenter>(),
    VoucherDetailContact.View {
    /**
     * Each value is read from the intent extras under the matching companion key, so a caller must
     * put the extras under these same keys, as startVoucherDetailActivityForResult does.
     */
    private val packageId by IntentStringProperty(DATA_PACKAGE_ID)
    private val restaurantId by IntentStringProperty(DATA_RESTAURANT_ID)
    private val intentRestaurantSn by IntentStringProperty(DATA_RESTAURANT_SN)
    private val intentShippingType by IntentStringProperty(DATA_SHIPPING_TYPE)

    companion object {
        const val DATA_PACKAGE_ID = "packageId"
        const val DATA_RESTAURANT_ID = "restaurantId"
        const val DATA_RESTAURANT_SN = "restaurantSn"
        const val DATA_SHIPPING_TYPE = "shippingType"
        // Packs the four arguments as extras under the companion keys. A null argument is stored
        // as a null extra. If the launcher is null, the intent is built but never launched.
        fun startVoucherDetailActivityForResult(
            context: Context?,
            launcher: ActivityResultLauncher<Intent>?,
            packageId: String?,
            restaurantId: String?,
            restaurantSn: String?,
            shippingType: String?,
        ) {
            // With no context an Intent cannot be built, so the call does nothing.
            context ?: return
            val intent = Intent(context, VoucherDetailActivity::class.java)
            val bundle = bundleOf(
                DATA_PACKAGE_ID to packageId, DATA_RESTAURANT_ID to restaurantId,
                DATA_RESTAURANT_SN to restaurantSn, DATA_SHIPPING_TYPE to shippingType
            )
            intent.putExtras(bundle)
            launcher?.launch(intent)
        }
    }


    override fun supportAutoSize(): Boolean {
        return false
    }


    override fun createViewBinding(): VoucherActivityDetailLayoutBinding {
        return VoucherActivityDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VoucherDetailIPresenter> {
        return IPresenter.Factory { VoucherDetailIPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initViewDrawable()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both ids come straight from the extras and may be null if the caller left them out.
        supportPresenter.requestVoucherDetail(restaurantId, packageId)
        VoucherTrackUtils.voucherPackPurchasePageShowTracker()
    }


    private fun initToolbar() {
        viewBinding.cbVoucherTitle.let {
            it.setBgColor(ContextCompat.getColor(this, R.color.common_color_FFFFFF))
            it.setCenterTitle(R.string.voucher_title)
            it.setLeftImage(R.mipmap.ic_arrow_left_back)
            it.setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onRightClickCallback() {

                }

                override fun onLeftClickCallback() {
                    finish()
                }
            })
        }
    }

    /**
     * Called by the presenter once the details arrive, and the card container is only made visible
     * here. initBottomCardView runs last because it shows the prices for quantity 1 and wires the
     * pay button to the price card that was just filled.
     */
    override fun updateVoucherDetailView(bean: VoucherDetailBean) {
        viewBinding.llVoucherDetailCard.visibility = View.VISIBLE
        initCouponsCardView(bean)
        initPriceCardView(bean)
        initRestaurantCardView(bean)
        initExplainCardView(bean)
        initBottomCardView(bean)

    }


    override fun pullUpPayment(bean: VoucherPurchaseBean) {
        // The order id is also passed to PaymentPostPayRequestData below, so the payment page and
        // the follow-up success check refer to the same order.
        val orderTxnBean = OrderTxnBean(bean.payOrderId, null, bean.sn)

        try {
            // On success the payment page is closed and checkOrderPaySuccessResult confirms the
            // order. Only if that confirmation succeeds does the pay-success page open. Failure
            // and cancel only close the page, leaving the user here to try again.
            FTPaymentSDK.with(this)
                .createPostPayService()
                .showPostPaymentPage()
                .withData(PaymentPostPayRequestData(bean.payOrderId))
                .setResultBlock(
                    successBlock = { cardInfo, closePage ->
                        closePage()
                        orderTxnBean.checkOrderPaySuccessResult(
                            this@VoucherDetailActivity,
                            successBlock = { _, _ ->
                                goToPaySuccessActivity(bean.sn)
                            }
                        ) { _ -> }
                    },
                    failBlock = { msg, aliPlatformCallback, closePage ->
                        closePage()
                    },
                    cancelBlock = { success, content, closePage ->
                        closePage()
                    }
                )
                .doAction()
        } catch (e: java.lang.Exception) {
            // Errors thrown while building or starting the payment flow are not shown by the SDK,
            // so they are routed here with their message.
            PaymentResultManager(this).doPayRequestError(e.localizedMessage)
        }
    }

    /**
     * The restaurant sn and shipping type are not part of the purchase response; they are
     * forwarded from this page's own intent extras.
     */
    private fun goToPaySuccessActivity(orderSn: String?) {
        VoucherPaySuccessActivity.startVoucherPaySuccessActivityForResult(
            this,
            voucherDetailActivityLauncher,
            orderSn,
            intentRestaurantSn,
            intentShippingType
        )
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val voucherDetailActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            result.data
            // Pass the pay-success page's result on to this page's caller
            if (resultCode == 28674) {
                // Only result code 28674 is passed on, as 28673. Any other code leaves this page's
                // result unset.
                setResult(28673)
            }
        }

    private fun initCouponsCardView(t: VoucherDetailBean) {
        val couponsCardBean = VoucherDetailCouponsCardViewModule(
            t.restaurant?.name, t.restaurant?.logo, t.packageTitle, t.couponFixed, t.couponQuantity, t.couponDiscountInfo
        )
        viewBinding.vVoucherDetailCouponsCard.updateViewWithData(couponsCardBean)
    }

    /**
     * The change listener recomputes the bottom totals from the same bean each time the user
     * changes the quantity on the price card.
     */
    private fun initPriceCardView(t: VoucherDetailBean) {
        val priceCardBean = VoucherDetailPriceCardViewModule(
            t.price, t.discount, t.dashPrice, t.getPackageCouponName(this), t.service, t.rule, t.promotionTag
        )
        viewBinding.vVoucherDetailPriceCard.also {
            it.updateViewWithData(priceCardBean)
            it.setVoucherDetailPriceCardListener(object : VoucherDetailPriceCardListener {
                override fun changeNumberCallBack(number: Int) {
                    updatePrice(t, number)
                }
            })
        }
    }

    private fun initRestaurantCardView(t: VoucherDetailBean) {
        val restaurantCardBean = VoucherDetailRestaurantCardViewModule(
            t.restaurant?.name, t.restaurant?.logo, t.restaurant?.time, t.restaurant?.distance
        )
        viewBinding.vVoucherDetailRestaurantCard.updateViewWithData(restaurantCardBean)
    }

    private fun initExplainCardView(t: VoucherDetailBean) {
        val explainCardBean = VoucherDetailExplainCardViewModule(
            t.explainList
        )
        viewBinding.vVoucherDetailExplainCard.updateViewWithData(explainCardBean)
    }

    /**
     * Shows the totals for quantity 1 before the user changes anything.
     */
    private fun initBottomCardView(t: VoucherDetailBean) {
        updatePrice(t, 1)
        viewBinding.tvVoucherDetailPay.onNoDoubleClickListener {
            // The quantity is read from the price card at click time, so the purchase uses
            // whatever the card shows, sent as a string.
            val userInputNumber = viewBinding.vVoucherDetailPriceCard.getNumber()
            supportPresenter.requestVoucherPurchase(t.packageId, userInputNumber.toString())
            VoucherTrackUtils.voucherPackPurchasePagePayClickTracker()
        }
    }

    /**
     * The promotion badge is shown only when the tag is neither null, empty nor blank. Both totals
     * are the unit value multiplied by the quantity. For example, a price of "12.5" with a
     * quantity of 3 gives mul(12.5, 3.0), which is 37.5, shown after the price unit. A price that
     * convertToDouble cannot parse uses the passed fallback of 0.0, so the total then shows as
     * zero.
     */
    private fun updatePrice(t: VoucherDetailBean, user: Int) {
        if (isNotNullOrEmptyOrBlank(t.promotionTag)) {
            viewBinding.tvVoucherDetailOneReturn.visibility = View.VISIBLE
            viewBinding.tvVoucherDetailOneReturn.text = t.promotionTag
            viewBinding.tvVoucherDetailOneReturn.background = oneReturnDrawable
        } else {
            viewBinding.tvVoucherDetailOneReturn.visibility = View.GONE
        }
        Utils.convertToDouble(t.price, 0.0).let {
            viewBinding.tvVoucherDetailPrice.text = "${ApplicationMemory.getInstance().priceUnit}${
                BigDecimalUtils.mul(it, user.toDouble())
            }"
        }

        // The dash price is scaled by the same quantity, so both numbers stay in step.
        Utils.convertToDouble(t.dashPrice, 0.0).let {
            viewBinding.tvVoucherDetailDashPrice.text = "${ApplicationMemory.getInstance().priceUnit}${
                BigDecimalUtils.mul(it, user.toDouble())
            }"
        }
    }

    /**
     * Runs from initView, before any data arrives, so the bar is styled even while the details are
     * loading.
     */
    private fun initViewDrawable() {
        viewBinding.clVoucherDetailPrice.background = priceDrawable
        viewBinding.tvVoucherDetailPay.background = payDrawable
    }

    /**
     * Created lazily on the first updatePrice that has a promotion tag. It takes its color from
     * the application context, while the other two drawables use the activity.
     */
    private val oneReturnDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FE6149))
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(4f)
        }
    }

    private val priceDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(this@VoucherDetailActivity, R.color.common_color_333333))
            shape = GradientDrawable.RECTANGLE
            // The GradientDrawable radii go in x,y pairs for top-left, top-right, bottom-right and
            // bottom-left. This one rounds only the left corners and payDrawable only the right
            // ones, so the price block and the pay button together form one pill.
            cornerRadii = floatArrayOf(dp2px(25f), dp2px(25f), 0f, 0f, 0f, 0f, dp2px(25f), dp2px(25f))
        }
    }

    private val payDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(this@VoucherDetailActivity, R.color.color_13C2C2))
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(0f, 0f, dp2px(25f), dp2px(25f), dp2px(25f), dp2px(25f), 0f, 0f)
        }
    }
}
