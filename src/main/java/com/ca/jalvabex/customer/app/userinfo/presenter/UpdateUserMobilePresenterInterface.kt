package com.ca.jalvabex.customer.app.userinfo.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserMobileView

/**
 * 修改手机号: sends a verification code to the new mobile.
 */
interface UpdateUserMobilePresenterInterface : IPresenter<UpdateUserMobileView> {
    fun requestSendVerifyCode(countryCode: String?, countryName: String?, mobile: String?)
}
