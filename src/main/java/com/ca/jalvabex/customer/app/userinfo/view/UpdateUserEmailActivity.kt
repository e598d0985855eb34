/*
 * Edits the signed-in user's email. The field is prefilled from UserInfoHolder, and the trimmed
 * text plus the page source go to UpdateUserEmailPresenter when the title bar's right button or
 * the keyboard's done action fires. The presenter answers through updateUserInfoSuccess, which
 * shows a toast and closes the screen, or through updateUserInfoFailed, which does nothing and
 * leaves the user on the page. Closing always hides the keyboard first and, when a request code
 * was passed, returns the email currently held in UserInfoHolder.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserEmailPresenter
import com.ca.jalvabex.customer.databinding.ActivityUserinfoUpdateEmailLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class UpdateUserEmailActivity : KTXSupportBaseActivity<ActivityUserinfoUpdateEmailLayoutBinding,UpdateUserEmailPresenter>(),UpdateUserEmailView{

    /**
     * Built from KEY_SOURCE_DATA with KEY_SOURCE_DOWNLOAD_TIPS as the second argument, and
     * forwarded unchanged with every save.
     */
    private var pageSource by IntentStringProperty(KEY_SOURCE_DATA,KEY_SOURCE_DOWNLOAD_TIPS)
    /**
     * Nullable: when it is absent, closing sets no result for the caller.
     */
    private var requestCode by IntentIntProperty(KEY_REQUEST_CODE)

    override fun createViewBinding(): ActivityUserinfoUpdateEmailLayoutBinding {
        return ActivityUserinfoUpdateEmailLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<UpdateUserEmailPresenter> {
        return IPresenter.Factory { UpdateUserEmailPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBarView.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finishActivityWithKeyboard()
            }

            override fun onRightClickCallback() {
                saveEmail()
            }
        })


        // Makes the keyboard offer the done action that the listener below checks for.
        viewBinding.etInputContent.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // The keyboard's "done" action saves the email
        viewBinding.etInputContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveEmail()
                // Consumes the event; other actions return false and keep their default handling.
                true
            } else {
                false
            }
        }
        showSoftKeyboard(viewBinding.etInputContent)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val emailAddress = UserInfoHolder.getmInstance().userInfoEmail;
        // A null email leaves the field empty and keeps the layout's own title.
        if (emailAddress != null){
            viewBinding.etInputContent.setText(emailAddress)
            viewBinding.etInputContent.setSelection(emailAddress.length)
            // An empty stored email shows the add title, and any other email shows the set title.
            viewBinding.titleBarView.setCenterTitle(getString(if (TextUtils.isEmpty(emailAddress)){R.string.title_addEmail} else  R.string.title_setEmail))
        }
    }


    internal fun saveEmail() {
        hideSoftKeyboard(this, viewBinding.etInputContent)
        supportPresenter.updateUserEmail(
            viewBinding.etInputContent.text.toString().trim(), pageSource
        )
    }


    private fun finishActivityWithKeyboard() {
        hideSoftKeyboard(this, viewBinding.etInputContent)
        requestCode?.let {
            Intent().apply {
                // Reads the holder at close time, not the typed text.
                putExtra(KEY_EXTRA_EMAIL, UserInfoHolder.getmInstance().userInfoEmail)
                setResult(RESULT_OK, this)
            }
        }
        finish()
    }

    override fun updateUserInfoSuccess() {
        showToast(this,R.string.user_info_modify_successfully)
        finishActivityWithKeyboard()
    }

    override fun updateUserInfoFailed() {
    }

    companion object {
        const val KEY_SOURCE_DATA = "key_source"
        const val KEY_EXTRA_EMAIL = "key_extra_email"
        const val KEY_REQUEST_CODE = "key_request_code"

        const val KEY_SOURCE_DOWNLOAD_TIPS = "downloadTips"
        const val KEY_SOURCE_NOTIFICATION = "msgPopEmail"
        const val KEY_SOURCE_CENTER = "self"
    }

}
