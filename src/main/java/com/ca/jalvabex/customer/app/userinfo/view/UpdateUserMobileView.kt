/*
 * Callbacks the mobile-change presenter uses on its view. The failure and country-picker hooks
 * default to no-ops, so implementers must supply only the success and verify-screen methods.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

interface UpdateUserMobileView: IView {

    fun onSendVerifyCodeFail() {}

    fun onSendVerifyCodeSuccess(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    )

    fun startSelectedCountryCode() {}
    fun startVerifyCodeActivity(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    )
}
