package com.ca.jalvabex

/**
 * The choices of the prompt offering a voucher package at checkout.
 */
interface OnVoucherPackageBuyPromptDialogClickListener {

    /** The user buys the package with the order. */
    fun buyVoucherPackage()

    /** The user goes on without it. */
    fun notBuyVoucherPackage()

    /** The user closes the prompt. */
    fun closeVoucherPromptDialog()
}
