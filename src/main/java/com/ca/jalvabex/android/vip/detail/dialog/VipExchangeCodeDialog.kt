/*
 * A centered dialog where the user types a redemption code. The confirm button first redeems the
 * code through the use case. On success the dialog swaps to its activate layout, and the same
 * button then runs clickActivateNow and closes. The button's tag records which of the two steps is
 * current, and it is the only state shared between the click listener and changeToActivateView.
 * The lateinit views are set in initView, so initView must run before any click reaches enterCode
 * or changeToActivateView.
 */
package com.ca.jalvabex.android.vip.detail.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.domain.coupon.RedeemCouponCodeUseCase
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.RedeemCouponCodeData
import com.ca.jalvabex.model.coupon.RedeemCouponCodeRequest
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils

/**
 * refreshVipInfo gets the redeemed coupon, or null when none came back; owner is the lifecycle the
 * redeem use case runs under.
 */
class VipExchangeCodeDialog(
    context: Context,
    val owner: LifecycleOwner,
    val refreshVipInfo: (coupon: Coupon?) -> Unit,
    val clickActivateNow: () -> Unit
) : CustomCenterDialog(context) {
    companion object {
        const val SURE_TYPE = "sure"
        const val ACTIVATE_TYPE = "activate"
    }

    private lateinit var etInputView: EditText
    private lateinit var tvSureView: TextView
    private lateinit var exchangeCodeSureView: ConstraintLayout
    private lateinit var exchangeCodeActivateView: ConstraintLayout

    /**
     * Built on the first redemption, so a dialog closed without redeeming never creates it.
     */
    private val redeemCouponCodeUseCase: RedeemCouponCodeUseCase by lazy {
        RedeemCouponCodeUseCase(owner)
    }

    override fun getLayoutId(): Int {
        return R.layout.vip_exchange_code_dialog_layout
    }

    override fun getMaxWidth(): Int {
        return dp2px(300)
    }

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_exchange_code_view).background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(12f)
        }
        findViewById<ImageView>(R.id.iv_exchange_code_close).onNoDoubleClickListener {
            dismissDialog()
        }
        etInputView = findViewById(R.id.et_exchange_code_input)
        etInputView.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(5f)
            setStroke(dp2px(0.5f).toInt(), ContextCompat.getColor(context, R.color.common_color_B33C3C43))
        }
        tvSureView = findViewById(R.id.tv_exchange_code_sure)
        tvSureView.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.color_13C2C2)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(20f)
        }
        // The tag tells whether the button redeems the code or activates the membership
        tvSureView.tag = SURE_TYPE
        tvSureView.onNoDoubleClickListener {
            if (tvSureView.tag == SURE_TYPE) {
                enterCode()
            } else {
                clickActivateNow.invoke()
                dismissDialog()
            }
        }
        exchangeCodeSureView = findViewById(R.id.cl_exchange_code_sure)
        exchangeCodeActivateView = findViewById(R.id.cl_exchange_code_activate)
    }

    private fun enterCode() {
        val codeStr = etInputView.text.toString()

        // An empty or blank entry shows a hint toast and sends no request.
        if (codeStr.isNullOrEmptyOrBlank()) {
            showToast(context.getString(R.string.vip_detail_info_center_code))
            return
        }
        // The keyboard opened on show is hidden before the request starts.
        KeyboardUtils.hideSoftInput(this)
        redeemCouponsByCode(codeStr)
    }

    private fun redeemCouponsByCode(codeStr: String) {
        redeemCouponCodeUseCase.ktxExecute2Inner {
            this.request = RedeemCouponCodeRequest(codeStr,3)
            onSuccess {
                // A missing body or an empty list yields a null coupon, and the view still
                // switches. For example, couponList [null, c1] filters to [c1] and passes c1.
                val data = it?.data as RedeemCouponCodeData?
                changeToActivateView(data?.couponList?.filterNotNull()?.getOrNull(0))
            }

            // On error the button keeps the sure tag, so tapping it again retries with the current
            // text.
            onErrorToast {
                showToast(it)
            }
        }
    }

    private fun changeToActivateView(coupon: Coupon?) {
        // The callback runs first, then the layouts swap and the tag changes, so the next tap on
        // the button takes the activate branch instead of redeeming again.
        refreshVipInfo.invoke(coupon)
        exchangeCodeSureView.visibility = View.GONE
        exchangeCodeActivateView.visibility = View.VISIBLE
        tvSureView.tag = ACTIVATE_TYPE
        tvSureView.text = context.getString(R.string.vip_detail_exchange_activate_now)
    }

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        // Opens the keyboard as soon as the dialog shows, ready for typing the code.
        return builder.autoOpenSoftInput(true)
    }
}
