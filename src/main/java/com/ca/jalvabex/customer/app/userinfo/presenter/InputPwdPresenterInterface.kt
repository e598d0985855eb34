package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.userinfo.view.InputPwdView

/**
 * Sets the new password, with the SMS code that allowed it.
 */
interface InputPwdPresenterInterface : IPresenter<InputPwdView> {
    fun updateUserPasswordInfo(verifyCode: String?, password: String)
}
