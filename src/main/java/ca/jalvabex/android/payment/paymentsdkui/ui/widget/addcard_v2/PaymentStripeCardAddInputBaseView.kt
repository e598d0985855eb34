package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout
import ca.jalvabex.android.payment.vm.bind.addcard_v2.InputFieldState

/**
 * Shared UI scaffolding for the new "add bank card" input rows.
 *
 * Subclasses bind a concrete inputField view in their XML layout and can override
 * [isInputCompleteAndValid] to decide when focus should move to the next field.
 *
 * @param V concrete ViewBinding type
 * @param S VM state type that extends [InputFieldState]
 */
abstract class PaymentStripeCardAddInputBaseView<V : ViewBinding, S : InputFieldState> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<V, S>(context, attrs, defStyleAttr) {

    /**
     * Concrete views come from each subclass's binding. The setters below and the XML attributes
     * applied in init all write through them.
     */
    protected abstract val inputContainerLayout: ConstraintLayout
    protected abstract val inputTitleView: TextView
    abstract val inputEditText: EditText
    protected abstract val inputErrorView: TextView

    /** Wires automatic focus movement and the returned next field becomes the ime target. */
    var nextInput: (() -> PaymentStripeCardAddInputBaseView<*, *>?)? = null
    /**
     * Runs each time the edit text loses focus, before the background is repainted.
     */
    var onFocusLost: (() -> Unit)? = null
    /**
     * Called when the keyboard “done” action is pressed. If null, the default
     * behavior hides the IME from the current field.
     */
    var onImeDone: (() -> Unit)? = null

    /**
     * Each drawable is resolved lazily on first use and then reused for every later background
     * update.
     */
    private val normalInputBackground: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.payment_shape_stripe_card_add_input_bg)
    }
    private val focusInputBackground: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.payment_shape_stripe_card_add_input_bg_focus)
    }
    private val errorInputBackground: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.payment_shape_stripe_card_add_input_bg_error)
    }

    /** Override to describe “complete and valid” for this field. */
    protected open fun isInputCompleteAndValid(text: String): Boolean = false

    protected fun tryAutoFocusToNext(currentText: String, previousText: String, isDeletion: Boolean) {
        // Trigger the jump only when:
        // 1) the user is adding characters (not deleting)
        // 2) the field just transitioned from invalid to valid
        // 3) the current field has a dedicated valid case
        // 4) the next field is visible and empty
        if (isDeletion) return

        // The default check always returns false, so a field that doesn't override it never
        // auto-jumps.
        val isValid = isInputCompleteAndValid(currentText)
        val wasValid = isInputCompleteAndValid(previousText)
        // Comparing against the previous text makes the jump fire once, on the invalid-to-valid
        // edge. For example, typing more after the field is already valid leaves both checks true,
        // so focus stays put.
        if (isValid && !wasValid) {
            // A next field that already has text is left alone. Focus moves in a posted call,
            // after the current text change has finished.
            nextInput?.invoke()
                ?.takeIf { it.visibility == VISIBLE && it.getText().isEmpty() }
                ?.let { next -> post { next.focusEditTextAtEnd() } }
        }
    }

    /** Applies the provided title or hides the label when the text is blank. */
    open fun setInputViewTitle(title: String?) {
        inputTitleView.text = title
        inputTitleView.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
    }

    /** Sets the hint displayed inside the input field. */
    open fun setEditViewHint(hint: String?) {
        inputEditText.hint = hint
    }

    /** Overrides the input variation applied to the inner EditText. */
    open fun setEditViewInputType(inputType: Int) {
        inputEditText.inputType = inputType
    }

    /**
     * Never null: a missing Editable yields an empty string.
     */
    fun getText(): String = inputEditText.text?.toString().orEmpty()

    private fun focusEditTextAtEnd() {
        inputEditText.requestFocus()
        // Places the cursor after the last character, or at 0 when the field is empty.
        inputEditText.setSelection(inputEditText.text?.length ?: 0)
    }

    /** Focuses the configured next input (used by IME action next). */
    fun focusNextInputFromIme() {
        // Unlike the auto-jump, the IME next action moves focus even when the next field already
        // holds text.
        nextInput?.invoke()
            ?.takeIf { it.visibility == VISIBLE }
            ?.focusEditTextAtEnd()
    }

    /** Dynamically updates the IME options so the keyboard “next/done” action tracks the chain. */
    fun updateImeOptions() {
        // The chain is evaluated on every call, so call this again after a following field's
        // visibility changes. A null or hidden next field gives DONE.
        val next = nextInput?.invoke()
        val isNextVisible = next?.visibility == VISIBLE
        inputEditText.imeOptions = if (isNextVisible) {
            EditorInfo.IME_ACTION_NEXT
        } else {
            EditorInfo.IME_ACTION_DONE
        }
    }

    private fun hideIme() {
        // If the service lookup returns null, the keyboard is simply left open.
        val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(inputEditText.windowToken, 0)
    }

    private fun setupFocusChangeListener() {
        // Replaces any focus listener set earlier on this edit text, so reattaching does not stack
        // listeners.
        inputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onFocusLost?.invoke()
            }
            updateInputBackground()
        }
        // Paint the initial background so the field reflects focus state immediately after load.
        updateInputBackground()
    }

    private fun setupImeAction() {
        inputEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    focusNextInputFromIme()
                    true
                }

                EditorInfo.IME_ACTION_DONE -> {
                    // A supplied onImeDone replaces the default hiding. The action is consumed
                    // either way.
                    onImeDone?.invoke() ?: hideIme()
                    true
                }

                else -> false
            }
        }
        // Align the IME button (next vs done) with whether a next field exists.
        updateImeOptions()
    }

    private fun setError(error: String?) {
        // An empty or whitespace-only message counts as no error and hides the error view.
        val errorText = error?.takeIf { it.isNotNullOrEmptyOrBlank() }
        inputErrorView.text = errorText
        inputErrorView.visibility = if (errorText != null) VISIBLE else GONE
        updateInputBackground()
    }

    /**
     * Updates the focus state background
     */
    private fun updateInputBackground() {
        // The error view's visibility is the single source of truth for the error state.
        val hasError = inputErrorView.visibility == VISIBLE
        val hasFocus = inputEditText.hasFocus()
        val showErrorAsBorder = viewData?.showErrorBorderWithoutFocus == true
        // Without the flag, an unfocused field that has an error keeps the normal background while
        // its error text stays visible.
        val shouldShowErrorState = hasError && (hasFocus || showErrorAsBorder)
        inputContainerLayout.background = when {
            shouldShowErrorState -> errorInputBackground
            hasFocus -> focusInputBackground
            else -> normalInputBackground
        }
    }

    /**
     * Both listeners are installed on every attach. Each setter replaces the previous listener, so
     * this is repeatable.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupFocusChangeListener()
        setupImeAction()
    }

    override fun initData(data: S?) {
        // A null state leaves the view exactly as it was.
        data ?: return
        applyFieldState(data)
    }

    protected open fun applyFieldState(state: S) {
        visibility = if (!state.isVisible) {
            // Collapse when the field is hidden.
            GONE
        } else {
            VISIBLE
        }

        // While hidden, the earlier error text and background are left unchanged.
        if (!state.isVisible) return
        setError(state.errorMessage)
        if (state.playBindErrorFeedback && state.errorMessage.isNotNullOrEmptyOrBlank()) {
            // The shake is posted so it runs after this state pass.
            post { playBindFieldErrorFeedback() }
        }
    }

    private fun playBindFieldErrorFeedback() {
        // A newer state may have cleared the error before the posted call runs. In that case, skip
        // the vibration and the shake.
        if (inputErrorView.visibility != VISIBLE) return
        PaymentBindCardErrorFeedback.vibrateOnce(context)
        PaymentBindCardErrorFeedback.playHorizontalShake(inputErrorView)
    }

    /**
     * Null when the view is built in code, so no XML defaults are applied.
     */
    private fun applyXmlAttrs(attrs: AttributeSet?) {
        attrs ?: return

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.PaymentStripeCardAddInputBaseView
        )

        try {
            val inputViewTitle = typedArray.getString(R.styleable.PaymentStripeCardAddInputBaseView_inputViewTitle)
            val editViewHint = typedArray.getString(R.styleable.PaymentStripeCardAddInputBaseView_editViewHint)
            // Only the value 1 selects numeric input. A missing attribute (default 0) or any other
            // value falls back to text.
            val editViewInputType = when (typedArray.getInt(R.styleable.PaymentStripeCardAddInputBaseView_editViewInputType, 0)) {
                1 -> {
                    InputType.TYPE_CLASS_NUMBER
                }

                else -> {
                    InputType.TYPE_CLASS_TEXT
                }
            }
            setInputViewTitle(inputViewTitle)
            setEditViewHint(editViewHint)
            setEditViewInputType(editViewInputType)
        } finally {
            // The typed array is recycled in finally, so it is released even if one of the setters
            // throws.
            typedArray.recycle()
        }
    }

    init {
        // Consume layout attributes right away so callers don't have to remember to call us.
        applyXmlAttrs(attrs)
    }
}
