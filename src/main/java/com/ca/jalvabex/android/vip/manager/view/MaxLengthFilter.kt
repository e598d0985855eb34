package com.ca.jalvabex.android.vip.manager.view

import android.text.InputFilter

/**
 * Caps the close-reason detail at [maxLength] characters; longer input is cut.
 */
class MaxLengthFilter(maxLength: Int = MAX_REASON_LENGTH) : InputFilter.LengthFilter(maxLength) {

    companion object {
        // Chosen: the tree gives no limit for the reason text; 100 is the default of the common
        // setMaxLengthInputFilter.
        const val MAX_REASON_LENGTH = 100
    }
}
