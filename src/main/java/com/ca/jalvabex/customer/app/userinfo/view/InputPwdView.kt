/*
 * Callbacks telling the new-password page whether saving the password succeeded or failed.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import ca.jalvabex.common.base.iml.IView

/**
 * The set-new-password page.
 */
interface InputPwdView : IView {
    fun onUpdatePasswordSuccess()

    fun onUpdatePasswordFailed()
}
