/*
 * Mirrors TextWatcher's callbacks. Each has an empty default, so implementers override only what
 * they need.
 */
package ca.jalvabex.android.login.view.cardView

import android.text.Editable

interface NormalInputChangedListener {
    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun onAfterTextChanged(s: Editable?) {}
}
