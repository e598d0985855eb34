package com.ca.jalvabex.customer.app.p_order.create.presenter

/**
 * Error-code filter for the silent execution in reportPreferredDialogShow; no code is handled.
 */
fun reportPreferredDialogShowSilentExecute1(code: Int): Boolean {
    // Always false whatever the code, so no error code counts as handled.
    return false
}
