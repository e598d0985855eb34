/*
 * Reuses the mobile presenter's send-code flow for a password change, with its own request source
 * and a looser number check.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import android.text.TextUtils

import ca.jalvabex.android.login.request.SendAuthCodeRequest
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R

class UpdateUserPasswordPresenter : UpdateUserMobilePresenter() {

    override fun createSendAuthCodeRequest(countryCode: String?, countryName: String?, mobile: String): SendAuthCodeRequest {
        return SendAuthCodeRequest.Builder()
                .setMobile(mobile)
                .setMobileCountryCode(countryCode)
                .setSource("change_password")
                .setMobileCountryName(countryName)
                .build()
    }

    /**
     * Only an empty number is refused; unlike the parent's check, a number equal to the stored
     * contact mobile passes.
     */
    override fun checkMobile(mobile: String?): Boolean {
        return if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.user_info_tips_input_phone)
            false
        } else {
            true
        }
    }

}
