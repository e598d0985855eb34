/*
 * An input box for a redeem code that inflates its own layout into itself. It shows a clear button
 * only while the field has text. It forwards the keyboard's Search action to a callback set
 * through setSearchClickBlock. The host reads the text with getEditContent or isNullOrEmpty and
 * moves focus with requestInputFocus and clearInputFocus.
 */
package com.ca.jalvabex.customer.app.p_coupon.redeem.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.showSoftKeyboard

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RedeemCouponCodeInputViewBinding

class RedeemCouponCodeInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in initView, which runs from init, so it is ready once the constructor returns.
     */
    private lateinit var viewBinding: RedeemCouponCodeInputViewBinding
    private var searchClickBlock: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        setBackgroundResource(R.drawable.redeem_coupon_code_input_bg)
        // Passing this as the parent attaches the inflated layout directly to this RelativeLayout.
        viewBinding = RedeemCouponCodeInputViewBinding.inflate(LayoutInflater.from(context),this)
        viewBinding.etCouponCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // An empty Editable hides the clear icon, for example right after the clear
                    // button is tapped.
                    viewBinding.ivClearContent.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

        })
        // Returns true for Search even when no block is set, so that action is always consumed.
        // Other actions return false and keep their default handling.
        viewBinding.etCouponCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchClickBlock?.invoke()
                true
            } else {
                false
            }
        }
        viewBinding.ivClearContent.setOnClickListener {
            // Setting empty text triggers afterTextChanged, which also hides this clear icon.
            viewBinding.etCouponCode.setText("")
        }
    }

    fun isNullOrEmpty(): Boolean {
        // True for both null and empty text. Whitespace alone counts as content.
        return viewBinding.etCouponCode.text.isNullOrEmpty()
    }

    fun getEditContent(): String {
        // Returns the text exactly as typed, without trimming.
        return viewBinding.etCouponCode.text.toString()
    }

    fun setSearchClickBlock(block: (() -> Unit)?) {
        this.searchClickBlock = block
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    fun requestInputFocus() {
        viewBinding.etCouponCode.run {
            // requestFocus fails on a view that is not focusable, so that is set first.
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            showSoftKeyboard()
        }
    }

    /**
     * Drops the field's focus; the keyboard is hidden only when the context is an activity.
     */
    fun clearInputFocus() {
        viewBinding.etCouponCode.run {
            (context as? Activity)?.hideSoftKeyboard(this)
            clearFocus()
        }
    }
}
