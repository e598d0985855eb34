/*
 * Activity extensions that hide the soft keyboard for a given view or the current focus, and that
 * focus an edit field and then force the keyboard open.
 */
package ca.jalvabex.android.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun Activity.hideSoftKeyboard(focusView: View? = null) {
    // With no view passed and nothing focused, nothing is hidden.
    val v = focusView ?: currentFocus
    v?.let {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

/**
 * Focuses [editText] and shows the soft keyboard after [delay] ms.
 */
fun Activity.showSoftKeyboard(editText: EditText, delay: Long = 300) {
    // The delay, 300 ms by default, runs the focus and show steps later on the field's message
    // queue.
    editText.postDelayed({
        editText.requestFocus()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }, delay)
}
