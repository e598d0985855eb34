package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.hideSoftKeyboard
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardAddInputBinding
import ca.jalvabex.android.payment.vm.bind.addcard_v2.InputFieldState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class PaymentStripeCardAddInput<S : InputFieldState, C>
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : PaymentStripeCardAddInputBaseView<PaymentViewStripeCardAddInputBinding, S>(context, attrs, defStyleAttr) {

    /** Callback with the input text after formatting. */
    var onTextChanged: ((String) -> Unit)? = null

    /**
     * Set while this class rewrites the text itself, so the setText call does not re-enter
     * afterTextChanged and format the text a second time.
     */
    private var suppressTextWatcher = false
    private var textBeforeChange = ""

    /**
     * False (the JVM default) while the base constructors run: the XML input type set there re-sets
     * the text before this class's fields exist, so the watcher skips it.
     */
    private var watcherReady = true

    override fun createViewBinding() : PaymentViewStripeCardAddInputBinding {
        return PaymentViewStripeCardAddInputBinding.inflate(LayoutInflater.from(context), this)
    }

    override val inputTitleView: TextView get() = viewBinding.tvInputViewTitle

    override val inputEditText: EditText get() = viewBinding.etInputView

    override val inputContainerLayout: ConstraintLayout get() = viewBinding.clInputLayout

    override val inputErrorView: TextView get() = viewBinding.tvInputViewError

    override fun initViews() {
        viewBinding.etInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (suppressTextWatcher || !watcherReady) return
                val raw = s?.toString().orEmpty()
                // A change counts as a deletion only when the text got shorter, compared with the
                // text last displayed.
                val isDeletion = raw.length < textBeforeChange.length
                val raw2 = formatAndApply(raw, isDeletion, textBeforeChange)
                // The snapshot is taken after formatting, so the next comparison uses the
                // displayed text, including inserted separators, not the raw keystrokes.
                textBeforeChange = inputEditText.text?.toString().orEmpty()
                onTextChanged?.invoke(raw2)
            }
        })
        viewBinding.ivInputViewTrailing.onNoDoubleClickListener {
            dismissKeyboardThenShowQuestionDialog()
        }
    }

    /**
     * Hides the keyboard if it is shown, then shows the question dialog.
     */
    private fun dismissKeyboardThenShowQuestionDialog() {
        val isImeVisible = isImeVisible()
        if (isImeVisible) {
            (context as? Activity)?.hideSoftKeyboard()
        }

        fun showIfAttached() {
            // The view can be detached during the delay, so showing the dialog is skipped in that
            // case.
            if (isAttachedToWindow) {
                showQuestionDialog()
            }
        }

        // Without a lifecycle owner, the dialog is shown at once, with no delay, even if the
        // keyboard was visible.
        lifecycleOwner?.lifecycleScope?.launch {
            if (isImeVisible) {
                // Gives the keyboard time to hide before the dialog appears.
                delay(QUESTION_DIALOG_DELAY_MS)
            }
            showIfAttached()
        } ?: showIfAttached()
    }

    private fun isImeVisible(): Boolean {
        val rootInsets = ViewCompat.getRootWindowInsets(rootView) ?: return false
        return rootInsets.isVisible(WindowInsetsCompat.Type.ime())
    }

    protected abstract fun showQuestionDialog()

    /**
     * Applies [newConfig] only if it differs from the current format config.
     */
    protected fun diffAndUpdateFormatConfig(newConfig: C) {
        // Relies on equals() of C, so an equal config never reapplies filters or reformats the
        // text.
        if (newConfig == currentFormatConfig()) {
            return
        }
        applyFormatConfig(newConfig)
    }

    fun setTrailingIconVisible(visible: Boolean) {
        viewBinding.ivInputViewTrailing.isVisible = visible
    }

    val trailingImageView: ImageView
        get() = viewBinding.ivInputViewTrailing

    // ===== Template method subclasses must implement =====

    /** Return the currently applied format config for diff comparison. */
    protected abstract fun currentFormatConfig(): C

    /** Apply the given format config. */
    protected abstract fun applyFormatConfig(config: C)

    /** Sync textBeforeChange with the current input text. */
    protected fun syncTextBeforeChange() {
        // Call this after changing the text with the watcher suppressed. Otherwise the next
        // deletion check compares against stale text.
        textBeforeChange = inputEditText.text?.toString().orEmpty()
    }

    // ===== Extension points subclasses can override or call =====

    /**
     * Execute an edit batch with TextWatcher suppressed.
     */
    protected fun withoutTextWatcher(block: () -> Unit) {
        suppressTextWatcher = true
        block()
        suppressTextWatcher = false
    }

    /**
     * Apply formatting to raw text and update the EditText display.
     */
    protected open fun formatAndApply(
        rawText: String,
        isDeletion: Boolean = false,
        textBeforeChange: String = ""
    ): String {
        val formatted = formatInputText(rawText, isDeletion, textBeforeChange)
        val editText = inputEditText
        // Leaves the text and caret untouched when formatting changes nothing.
        if (formatted != editText.text?.toString()) {
            withoutTextWatcher {
                editText.setText(formatted)
                // The caret always moves to the end of the formatted text.
                editText.setSelection(editText.text?.length ?: 0)
            }
        }
        // This is read back rather than returning the formatted value, because input filters such
        // as LengthFilter can shorten the text passed to setText.
        val after = editText.text?.toString().orEmpty()
        tryAutoFocusToNext(after, textBeforeChange, isDeletion)
        return after
    }

    /** Format raw input text for display. Default: no-op. */
    protected open fun formatInputText(
        rawText: String,
        isDeletion: Boolean = false,
        textBeforeChange: String = ""
    ): String = rawText

    /** Apply [InputFilter.LengthFilter] with the given max length. */
    protected fun applyMaxLengthInputFilter(maxLength: Int) {
        // This replaces every existing filter instead of appending one.
        inputEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /** Clear all input filters. */
    protected fun clearInputFilters() {
        inputEditText.filters = emptyArray()
    }

    /** Truncate current text to [maxLength] if it exceeds the limit. */
    protected fun trimInputToMaxLength(maxLength: Int) {
        val current = inputEditText.text?.toString().orEmpty()
        if (current.length > maxLength) {
            withoutTextWatcher {
                // For example, "12345" with a max length of 4 becomes "1234".
                inputEditText.setText(current.take(maxLength))
                inputEditText.setSelection(
                    inputEditText.text?.length ?: 0
                )
            }
        }
    }

    /** Re-apply formatting to current EditText content. */
    protected fun reformatCurrentInput() {
        val current = inputEditText.text?.toString().orEmpty()
        // Empty input is left alone, so formatting and auto-focus are not run.
        if (current.isEmpty()) return
        // Runs as a non-deletion with an empty previous text.
        formatAndApply(current)
    }

    companion object {
        private const val QUESTION_DIALOG_DELAY_MS = 200L
    }

}
