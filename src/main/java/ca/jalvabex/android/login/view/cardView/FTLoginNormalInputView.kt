/*
 * A text input with a clear button. It inflates its binding, adds 20dp of horizontal padding, sets
 * its background and makes the clear icon empty the field. Every text-change callback is passed on
 * to an optional listener. After each change the clear icon is shown or hidden to match the
 * content, and then the listener's after-change hook runs. Callers can cap the length and read the
 * trimmed text.
 */
package ca.jalvabex.android.login.view.cardView

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginNormalInputViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import org.jetbrains.anko.horizontalPadding

/**
 * Input field with a clear button
 */
class FTLoginNormalInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<FtLoginNormalInputViewBinding, Void?>(
    context, attrs, defStyleAttr
) {
    /**
     * Optional. While it is null, the three forwarded callbacks do nothing, but the clear icon
     * still updates.
     */
    private var inputChangedListener: NormalInputChangedListener? = null

    /**
     * A null length keeps the current filters. A non-null length replaces the whole filter array
     * with a single length cap, so any earlier filters are dropped.
     */
    fun setEditMaxLength(length: Int?) {
        length?.let {
            viewBinding.etInviteCodeInput.filters = arrayOf(InputFilter.LengthFilter(it))
        }
    }

    fun setInputChangedListener(inputChangedListener: NormalInputChangedListener) {
        this.inputChangedListener = inputChangedListener
    }

    fun getInputContent(): String {
        // Surrounding whitespace is stripped, so "  ab " gives "ab".
        return viewBinding.etInviteCodeInput.text?.trim().toString()
    }

    override fun createViewBinding(): FtLoginNormalInputViewBinding {
        return FtLoginNormalInputViewBinding.inflate(context.inflater, this)
    }

    override fun initData(data: Void?) {}

    override fun initViews() {
        horizontalPadding = 20.dp2px()
        setBackgroundResource(R.drawable.ft_login_bg_input_shape)
        // Setting empty text fires the watcher below, which hides this icon and notifies the
        // listener of the change.
        viewBinding.ivClear.onNoDoubleClickListener {
            viewBinding.etInviteCodeInput.setText("")
        }
        viewBinding.etInviteCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                inputChangedListener?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputChangedListener?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text shows the clear icon. Empty or null text removes it from layout.
                viewBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                inputChangedListener?.onAfterTextChanged(s)
            }
        })
    }

}
