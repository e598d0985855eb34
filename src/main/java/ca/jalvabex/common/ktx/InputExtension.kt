package ca.jalvabex.common.ktx

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import ca.jalvabex.android.common.hideSoftKeyboard as commonHideSoftKeyboard
import ca.jalvabex.android.common.showSoftKeyboard as commonShowSoftKeyboard

/**
 * Focuses this view and shows the soft keyboard for it after [delay] ms.
 */
fun View.showSoftKeyboard(delay: Long = 0) {
    postDelayed({
        requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, delay)
}

@JvmName("showSoftKeyboardOf")
fun showSoftKeyboard(view: View) = view.showSoftKeyboard()

fun Activity.showSoftKeyboard(editText: EditText, delay: Long = 300) =
    commonShowSoftKeyboard(editText, delay)

fun Activity.hideSoftKeyboard(focusView: View? = null) = commonHideSoftKeyboard(focusView)

fun Fragment.hideSoftKeyboard(focusView: View? = null) {
    activity?.commonHideSoftKeyboard(focusView ?: view?.findFocus())
}

@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(activity: Activity, focusView: View?) = activity.commonHideSoftKeyboard(focusView)

/**
 * Runs [block] when the keyboard's [actionId] key (e.g. IME_ACTION_SEARCH) is pressed; that
 * action is consumed, others pass through.
 */
fun TextView.addEditorActionListener(actionId: Int, block: (TextView) -> Unit) {
    setOnEditorActionListener { v, id, _ ->
        if (id == actionId) {
            block(v)
            true
        } else {
            false
        }
    }
}

/**
 * Caps the text at [maxLength] characters; input that would pass it is cut and [onExceed] runs.
 */
fun TextView.setMaxLengthInputFilter(maxLength: Int = DEFAULT_MAX_INPUT_LENGTH, onExceed: () -> Unit) {
    val lengthFilter = object : InputFilter.LengthFilter(maxLength) {
        override fun filter(
            source: CharSequence?, start: Int, end: Int,
            dest: Spanned?, dstart: Int, dend: Int
        ): CharSequence? {
            val result = super.filter(source, start, end, dest, dstart, dend)
            // null keeps the input as is; anything else means it was cut.
            if (result != null) {
                onExceed()
            }
            return result
        }
    }
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + lengthFilter
}

private const val DEFAULT_MAX_INPUT_LENGTH = 100

/**
 * Restricts typing to the characters [acceptedChars] gives, with the keyboard of [inputType], and
 * passes each input through [filter] (whose return value replaces the input, as in
 * [InputFilter.filter]).
 */
fun TextView.setDigitsKeyListener(
    inputType: () -> Int,
    acceptedChars: () -> CharArray,
    filter: (source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int) -> CharSequence?
) {
    keyListener = object : DigitsKeyListener() {
        override fun getInputType(): Int = inputType()
        override fun getAcceptedChars(): CharArray = acceptedChars()
    }
    filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
        filter(source, start, end, dest, dstart, dend)
    }
}
