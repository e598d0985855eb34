/*
 * Centered popup where the user types a custom tip amount and confirms it. setCustomTipInfo must
 * be called before the view is built, because initView reads the currency, the prefilled tip and
 * the subtitle from the fields it sets. The right button runs confirmInputTip on the text. Only if
 * that passes does it hand the currency and the text to the block from setTipInputComplete and
 * close the popup; the left button just closes it. Subclasses can change the texts and the
 * validation through the open methods.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.content.Context
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.widgets.dialog.CustomCenterDialog
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.edittext.MoneyEditText
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

open class OrderTipInputDialogV2(context: Context) : CustomCenterDialog(context) {
    /**
     * This holds the optional bounds and the subtitle. When it is null, the limits fall back to 0
     * and Double.MAX_VALUE, and the subtitle is hidden.
     */
    protected var customTipInfo: OrderTipCustomTipModel? = null
    private var tipInputCompleteBlock: ((currency: String, tipValue: String) -> Unit)? = null
    private var df: DecimalFormat = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
    private var currency: String = ""
    private var tips: String? = null

    fun setCustomTipInfo(customTipEntity: OrderTipCustomTipModel?, currency: String?, tips: String?) {
        this.customTipInfo = customTipEntity
        // A null currency falls back to the app-wide price unit; until this method is called,
        // currency stays empty.
        this.currency = currency ?: ApplicationMemory.getInstance().getPriceUnit()
        this.tips = tips
    }

    fun setTipInputComplete(block: (currency: String, tipValue: String) -> Unit) {
        this.tipInputCompleteBlock = block
    }

    override fun getLayoutId(): Int {
        return R.layout.order_confirm_tip_input_dialog_layout
    }

    open fun leftButtonTextRest(): Int {
        return R.string.order_confirm_tip_input_dialog_left_button
    }

    open fun rightButtonTextRest(): Int {
        return R.string.order_confirm_tip_input_dialog_right_button
    }

    open fun amountInputHintText(): String {
        return context.getString(R.string.order_confirm_order_input_tips)
    }

    open fun titleText(): String {
        return context.getString(R.string.order_confirm_tip_add_text)
    }

    open fun subTitleText(): String {
        return customTipInfo?.title ?: ""
    }

    override fun initView() {

        val titleView = findViewById<AppCompatTextView>(R.id.title_tv)
        titleView.text = titleText()
        // An empty subtitle, including one from a null customTipInfo or title, hides content_tv
        // instead of showing a blank line.
        subTitleText().takeIf { it.isNotEmpty() }?.apply {
            findViewById<AppCompatTextView>(R.id.content_tv)?.let { view ->
                view.text = this
                view.visibility =  View.VISIBLE
            } ?: let {
                findViewById<View>(R.id.content_tv).visibility = View.GONE
            }
        } ?: kotlin.run {
            findViewById<View>(R.id.content_tv).visibility = View.GONE
        }

        // currency
        val currencyView = findViewById<AppCompatTextView>(R.id.currency_tv)
        currencyView.text = currency

        // left button
        val leftButton = findViewById<AppCompatTextView>(R.id.left_btn)
        leftButton.setText(leftButtonTextRest())
        leftButton.isSelected = false
        leftButton?.onNoDoubleClickListener {
            dismissDialog()
        }

        // right button
        val rightButton = findViewById<AppCompatTextView>(R.id.right_btn)
        rightButton.setText(rightButtonTextRest())
        rightButton.isSelected = true
        rightButton?.onNoDoubleClickListener {
            findViewById<MoneyEditText>(R.id.tip_input_edit_text).let { editText ->
                // 确认输入的金额正确
                if (!confirmInputTip(editText.text.toString())) {
                    return@onNoDoubleClickListener
                }
                // The raw text is passed on, not a reformatted value: input "5" is delivered as
                // "5", not "5.00".
                tipInputCompleteBlock?.invoke(currency, editText.text.toString())
                dismissDialog()
            }
        }

        // 金额输入
        findViewById<MoneyEditText>(R.id.tip_input_edit_text).let { editText ->
            editText.hint = amountInputHintText()
            // The field is prefilled with the last entered tip and the cursor is placed at its
            // end. With null tips the field is cleared and the cursor goes to 0.
            editText.setText(tips)
            editText.setSelection(tips?.length ?: 0)
        }
    }

    open fun confirmInputTip(tip: String?): Boolean {
        if (tip.isNullOrEmptyOrBlank()) {
            context.showToast(R.string.order_confirm_order_input_tips)
            return false
        }
        // Text that is not a number, such as "1.2.3", fails to parse and gets the same prompt as
        // empty input.
        val value = tip?.toDoubleOrNull() ?: kotlin.run {
            context.showToast(R.string.order_confirm_order_input_tips)
            return false
        }
        val minValue = customTipInfo?.min ?: 0.0
        val maxValue = customTipInfo?.max ?: Double.MAX_VALUE
        // Both bounds are inclusive. With min 1.0, input "1" passes and "0.5" fails, and the
        // message shows the currency view's text together with "1.0" from Double.toString.
        if (value < minValue) {
            context.showToast(context.getString(R.string.order_confirm_tip_input_min_error,
                findViewById<AppCompatTextView>(R.id.currency_tv).text,
                minValue.toString()))
            return false
        }
        if (value > maxValue) {
            context.showToast(context.getString(R.string.order_confirm_tip_input_max_error,
                findViewById<AppCompatTextView>(R.id.currency_tv).text,
                maxValue.toString()))
            return false
        }
        return true
    }

    override fun configXPopup(builder: XPopup.Builder?): XPopup.Builder {
        // Both options are set on the incoming builder before the base class gets it. If the
        // builder is null, they are skipped and super receives null.
        builder?.autoOpenSoftInput(true)
        builder?.maxWidth(dp2px(300))
        return super.configXPopup(builder)
    }
}
