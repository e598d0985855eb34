/*
 * Shows a centered dialog where the user types a custom recharge amount, checks it against the
 * view model's min and max, and passes the accepted text to confirmClickBlock. initView wires
 * everything once: it shows the currency, prefills the last amount, builds a range hint and
 * computes the cash-back line for the prefilled value. Each later edit clears any error state and
 * recomputes the cash-back line through initCashBack. The confirm button runs confirmAmount, which
 * either shows an error message on the bordered background or invokes the callback and dismisses.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.trimTrailingZeros
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.user.WalletCashBackRule
import com.ca.jalvabex.model.user.getCashBackText
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.edittext.MoneyEditText

/**
 * 自定义充值金额输入弹窗
 */
class WalletRechargeCustomAmountInputDialog(
    context: Context,
    private val amountViewModel: RechargeCustomAmountViewModel,
    private val confirmClickBlock: ((String) -> Unit)?
) : CustomCenterDialog(context) {

    /**
     * Built once on first use and reused. It shares its fill and 4dp corners with the error
     * background, so switching between the two only adds or removes the border.
     */
    private val normalInputBgDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.common_color_F4F4F4))
            cornerRadius = dp2px(4f).toFloat()
        }
    }
    /**
     * Same fill and corners as the normal background, plus a 1dp stroke that marks the input row
     * as invalid.
     */
    private val errorInputBgDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(context, R.color.common_color_F4F4F4))
            setStroke(dp2px(1), ContextCompat.getColor(context, R.color.common_color_FE2240))
            cornerRadius = dp2px(4f).toFloat()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wallet_recharge_custom_input_dialog_layout
    }

    override fun initView() {
        //金额输入布局
        val llAmountInput: LinearLayout = findViewById(R.id.ll_amount_input)
        // The row starts in the normal state. Only confirmAmount sets the error background, and
        // the next edit resets it.
        llAmountInput.background = normalInputBgDrawable
        //错误提示
        val tvErrorDesc: AppCompatTextView = findViewById(R.id.tv_error_desc)
        tvErrorDesc.isVisible = false
        //金额输入框
        val etAmountInput: MoneyEditText = findViewById(R.id.et_amount_input)
        //充值货币单位
        val tvCurrency: AppCompatTextView = findViewById(R.id.tv_currency)
        tvCurrency.text = amountViewModel.currency
        //右边按钮 ->确认
        val btnRight: AppCompatTextView = findViewById(R.id.btn_right)
        btnRight.onNoDoubleClickListener {
            val inputAmount = etAmountInput.text.toString()
            confirmAmount(inputAmount, tvErrorDesc, llAmountInput)
        }
        //左边按钮 ->取消
        val btnLeft: View = findViewById(R.id.btn_left)
        btnLeft.onNoDoubleClickListener {
            dismissDialog()
        }
        //cash back 信息
        val tvCashBack = findViewById<AppCompatTextView>(R.id.tv_cash_back)
        tvCashBack.isVisible = false
        // Called here for the prefilled amount because the text listener is attached after
        // setText, so the prefill does not trigger it. A missing or unparsable amount counts as
        // 0.0.
        initCashBack(
            amountViewModel.amount?.toDoubleOrNull() ?: 0.0,
            amountViewModel.cashBackRule,
            tvCashBack
        )
        //金额输入框填充上一次的金额
        etAmountInput.setText(amountViewModel.amount.trimTrailingZeros())
        // Deferred with post so the cursor lands at the end of the prefilled text. An empty field
        // gives position 0.
        etAmountInput.post {
            etAmountInput.setSelection(etAmountInput.text?.length ?: 0)
        }
        etAmountInput.hint = context.getString(
            R.string.wallet_recharge_custom_hint,
            amountViewModel.currency + amountViewModel.displayMin(),
            amountViewModel.currency + amountViewModel.displayMax()
        )
        //金额输入框监听
        etAmountInput.doAfterTextChanged {
            // Any edit hides the error message, restores the normal border and recomputes cash
            // back for the new text. Empty or non-numeric text counts as 0.0.
            tvErrorDesc.isVisible = false
            llAmountInput.background = normalInputBgDrawable
            initCashBack(
                it?.toString()?.toDoubleOrNull() ?: 0.0,
                amountViewModel.cashBackRule,
                tvCashBack
            )
        }
    }

    /**
     * 金额确认
     */
    private fun confirmAmount(
        inputAmount: String,
        tvErrorDesc: AppCompatTextView,
        llAmountInput: LinearLayout
    ) {
        // The run block always ends in return, so the elvis branch below runs only when the text
        // does not parse as a number, such as an empty field.
        inputAmount.toDoubleOrNull()?.run {
            // Bounds are inclusive: with min 10 and max 500, both 10 and 500 are accepted, 9.99
            // shows the minimum message and 500.01 shows the maximum message.
            if (this < amountViewModel.min) {
                tvErrorDesc.text = context.getString(
                    R.string.wallet_recharge_input_min_confirm,
                    amountViewModel.currency + amountViewModel.displayMin()
                )
                tvErrorDesc.isVisible = true
                llAmountInput.background = errorInputBgDrawable
            } else if (this > amountViewModel.max) {
                tvErrorDesc.text = context.getString(
                    R.string.wallet_recharge_input_max_confirm,
                    amountViewModel.currency + amountViewModel.displayMax()
                )
                tvErrorDesc.isVisible = true
                llAmountInput.background = errorInputBgDrawable
            } else {
                tvErrorDesc.isVisible = false

                // The callback receives the original input passed through trimTrailingZeros, not
                // the parsed Double. The dialog closes only on this path.
                confirmClickBlock?.invoke(inputAmount.trimTrailingZeros())
                dismissDialog()
            }
            return
        }?:let {
            // Unparsable input reuses the range hint text as its error message.
            tvErrorDesc.text = context.getString(
                R.string.wallet_recharge_custom_hint,
                amountViewModel.currency + amountViewModel.displayMin(),
                amountViewModel.currency + amountViewModel.displayMax()
            )
            tvErrorDesc.isVisible = true
            llAmountInput.background = errorInputBgDrawable
        }
    }

    /**
     * 初始化 cash back 信息
     */
    private fun initCashBack(amount: Double, cashBackRules: List<WalletCashBackRule>?, tvCashBack: AppCompatTextView){
        // The possibly null rule list is asked for text at the current amount. The view is shown
        // only when that text is not null, empty or blank, and its text is assigned either way.
        cashBackRules.getCashBackText(amount).run {
            tvCashBack.isVisible = this.isNotNullOrEmptyOrBlank()
            tvCashBack.text = this
        }
    }

    private fun startAnimation() {
        // 创建平移动画，从左到右
        val translateAnimation = TranslateAnimation(
            0f, // fromXDelta
            10f, // toXDelta
            0f, // fromYDelta
            0f // toYDelta
        )

        // 设置动画持续时间和插值器
        translateAnimation.duration = 200 // 动画持续时间（毫秒）
        translateAnimation.interpolator = CycleInterpolator(1f) // 循环一次

        findViewById<LinearLayout>(R.id.ll_amount_input)
            .startAnimation(translateAnimation)
    }

}
