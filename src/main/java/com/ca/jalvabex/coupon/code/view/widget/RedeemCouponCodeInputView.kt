/*
 * A rounded input box for typing a coupon code. It inflates its layout into itself during
 * construction. A clear icon is shown only while the field holds text, and the keyboard's search
 * action is forwarded to a block the owner sets. The owner reads the text through getEditContent
 * or isNullOrEmpty, and moves focus and the keyboard with requestInputFocus and clearInputFocus.
 */
package com.ca.jalvabex.coupon.code.view.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.coupon.R
import com.ca.jalvabex.customer.databinding.RedeemCouponCodeInputViewBinding
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showSoftKeyboard

import org.jetbrains.anko.backgroundDrawable

class RedeemCouponCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in initView, which runs from init, so every public method can use it after
     * construction.
     */
    private lateinit var viewBinding: RedeemCouponCodeInputViewBinding
    private var searchClickBlock: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        backgroundDrawable = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_F5F7FA))
            setCornerRadius(20f.dp2px().toFloat())
        }
        // Passing this as the parent attaches the inflated children directly to this
        // RelativeLayout.
        viewBinding = RedeemCouponCodeInputViewBinding.inflate(LayoutInflater.from(context), this)
        viewBinding.etCouponCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Typing one character shows the clear icon, and deleting back to empty hides it
                // again.
                s?.let {
                    viewBinding.ivClearContent.visibility =
                        if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        viewBinding.etCouponCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchClickBlock?.invoke()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        viewBinding.ivClearContent.setOnClickListener {
            // Clearing the field fires the watcher, which hides the clear icon. Refocusing
            // afterwards keeps the keyboard up for new input.
            viewBinding.etCouponCode.setText("")
            requestInputFocus()
        }

    }

    /**
     * True when the field is empty.
     */
    fun isNullOrEmpty() = viewBinding.etCouponCode.text.isNullOrEmpty()

    fun getEditContent() = viewBinding.etCouponCode.text.toString()

    fun setSearchClickBlock(block: (() -> Unit)?) {
        searchClickBlock = block
    }

    fun requestInputFocus() {
        viewBinding.etCouponCode.run {
            // Focusability is forced on first, because requestFocus does not succeed on a view
            // that cannot take focus.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showSoftKeyboard()
        }
    }

    fun clearInputFocus() {
        viewBinding.etCouponCode.run {
            //只有context是activity时才隐藏软键盘
            (context as? Activity)?.hideSoftKeyboard(this)
            // Focus is cleared even when the keyboard could not be hidden.
            clearFocus()
        }
    }

}
