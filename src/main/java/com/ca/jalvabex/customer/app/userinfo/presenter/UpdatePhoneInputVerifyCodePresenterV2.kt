/*
 * Rebinds the user's phone number after SMS verification by sending the mobile, code and country
 * fields to ChangeBindPhoneUseCase. On success it stores the returned user data, logs an analytics
 * event, shows a toast and returns to UserInfoV2Activity.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter

import android.content.Context
import android.content.Intent

import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.ktxExecute
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoV2Activity
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.ChangeBindPhoneUseCase
import com.ca.jalvabex.domain.user.request.LoginCommonRequest

class UpdatePhoneInputVerifyCodePresenterV2 : UpdateUserSmsCodePresenter() {


    private val apiRepository by lazy { UserApiRepository() }
    /**
     * Lazy, so the use case is built on first use from lifecycleOwnerCompat as it stands then.
     */
    private val mBindPhoneCase by lazy { ChangeBindPhoneUseCase(lifecycleOwnerCompat, apiRepository) }

    /**
     * The parent sends this tag as the source of the SMS code check request.
     */
    override fun businessSource(): String {
        return "change_bind_mobile"
    }

    override fun onCheckVerifyCodeComplete(verifyCode: String, mobile: String?, countryCode: String?, countryName: String?) {
        mBindPhoneCase.ktxExecute(
            LoginCommonRequest.Builder()
                .mobile(mobile)
                .captcha(verifyCode)
                .mobileCountryCode(countryCode)
                .mobileCountryName(countryName)
                .build()
        ) {
            // A null response skips everything. A null data field skips only the holder update,
            // and the toast and navigation still run.
            onSuccess = {
                if (it != null) {
                    it.data?.apply {
                        UserInfoHolder.getmInstance().setUserCenterBean(this)
                    }
                    GrowingIOUtils.initGrowingIo(GioBaseEventTracker.accountPagePhoneChangeSuccess())
                    R.string.user_info_modify_successfully.showToast()
                    finishAndBackToUserInfoActivity(view?.getPageContext())
                }
            }
        }
    }


    /**
     * A null context, such as no view being attached, means no navigation happens.
     */
    private fun finishAndBackToUserInfoActivity(context: Context?) {
        if (context != null) {
            val intent = Intent(context, UserInfoV2Activity::class.java).createIntent()
            // CLEAR_TOP with SINGLE_TOP finishes activities above an existing UserInfoV2Activity
            // and gives that instance the intent instead of creating a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

}
