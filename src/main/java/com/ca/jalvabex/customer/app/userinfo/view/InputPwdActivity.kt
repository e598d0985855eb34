/*
 * Screen where the user types a new password twice. On confirm, both fields must be non-blank and
 * equal after trimming. Only then is the presenter asked to update the password, together with the
 * verify code taken from the launching intent. On success, a toast is shown and the screen returns
 * to UserInfoV2Activity.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.presenter.InputPwdPresenter
import com.ca.jalvabex.customer.databinding.ActivityUserinfoUpdatePwdLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import org.jetbrains.anko.sdk27.coroutines.onClick

class InputPwdActivity :
    KTXSupportBaseActivity<ActivityUserinfoUpdatePwdLayoutBinding, InputPwdPresenter>(),
    InputPwdView {
    /**
     * Read from the intent extras that started this screen.
     */
    private val verifyCode by IntentStringProperty()

    override fun createViewBinding(): ActivityUserinfoUpdatePwdLayoutBinding {
        return ActivityUserinfoUpdatePwdLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<InputPwdPresenter> {
        return IPresenter.Factory { InputPwdPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBarView.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                hideSoftKeyboard()
                finish()
            }

            override fun onRightClickCallback() {
            }
        })
        // The keyboard is hidden before validation, so any toast appears over an uncovered screen.
        viewBinding.tvConfirmPswFinishedReset.onClick {
            hideSoftKeyboard()
            if (checkInputPwd()) {
                // The text is trimmed the same way the check compares it; the check has already
                // ruled out null, so toString never sees a null.
                supportPresenter.updateUserPasswordInfo(
                    verifyCode,
                    viewBinding.etInputPsw.text?.trim().toString()
                )
            }
        }

        viewBinding.etInputPsw.showSoftKeyboard()
    }

    /**
     * Checks run in order and stop at the first problem, showing one toast. For example, "abc "
     * and " abc" both trim to "abc" and pass, while "abc" and "abd" fail on the match step.
     */
    private fun checkInputPwd(): Boolean {
        val inputPsw1 = viewBinding.etInputPsw.text
        val inputPsw2 = viewBinding.etInputPswAgain.text
        if (inputPsw1.isNullOrBlank()) {
            showToast(R.string.loginToast_input_password)
            return false
        }

        if (inputPsw2.isNullOrBlank()) {
            showToast(R.string.loginToast_inputPasswordAgain)
            return false
        }
        val psw1 = inputPsw1.trim()
        val psw2 = inputPsw2.trim()
        return if (!TextUtils.equals(psw1, psw2)) {
            showToast(R.string.loginToast_inputPasswordNotMatch)
            false
        } else {
            true
        }
    }

    override fun onUpdatePasswordSuccess() {
        showToast(R.string.loginToast_setPasswordSuccess)
        finishAndBackToUserInfoActivity()
    }

    /**
     * SINGLE_TOP with CLEAR_TOP removes the activities above an existing UserInfoV2Activity and
     * reuses that instance instead of stacking a new one.
     */
    private fun finishAndBackToUserInfoActivity() {
        val intent = this.createIntent<UserInfoV2Activity>()
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun onUpdatePasswordFailed() {

    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
