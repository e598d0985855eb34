/*
 * Nickname edit screen. It prefills the field with the cached nickname and places the cursor at
 * its end. Either the title bar's right button or the keyboard's done action hides the keyboard
 * and hands the field's text, untrimmed, to the presenter. On success, a toast is shown and the
 * screen closes; failure leaves the screen open.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.addEditorActionListener
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateNickNamePresenter
import com.ca.jalvabex.customer.databinding.ActivityUserinfoUpdateNicknameLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 修改昵称
 */
class UpdateNickNameActivity : KTXSupportBaseActivity<ActivityUserinfoUpdateNicknameLayoutBinding, UpdateNickNamePresenter>(),
    UpdateNickNameView {

    override fun createViewBinding(): ActivityUserinfoUpdateNicknameLayoutBinding {
        return ActivityUserinfoUpdateNicknameLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<UpdateNickNamePresenter> {
        return IPresenter.Factory { UpdateNickNamePresenter() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The nickname may be null; setText accepts null, but the selection is set only when there
        // is text to measure.
        val nickName = UserInfoHolder.getmInstance().userInfoNickName
        viewBinding.etInputContent.setText(nickName)
        if (nickName != null) {
            // Moves the cursor after the last character, so "Tom" puts it at index 3.
            viewBinding.etInputContent.setSelection(nickName.length)
        }
    }

    /**
     * 当页面需要展示loading状态时，需要覆盖此方法，内部写使用loading view显示的逻辑
     */
    override fun showLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the title bar's right side respond, since it acts as the save button.
        viewBinding.titleBarView.setRightLayoutClickable(true)
        viewBinding.titleBarView.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finishActivityWithKeyboard()
            }

            override fun onRightClickCallback() {
                saveUserNickName()
            }
        })

        // Lets the keyboard's done key save without reaching for the title bar.
        viewBinding.etInputContent.addEditorActionListener(EditorInfo.IME_ACTION_DONE) {
            saveUserNickName()
        }

        viewBinding.etInputContent.showSoftKeyboard()
    }

    private fun finishActivityWithKeyboard() {
        hideSoftKeyboard(viewBinding.etInputContent)
        finish()
    }

    private fun saveUserNickName() {
        hideSoftKeyboard(viewBinding.etInputContent)
        // The raw text is sent with no trimming or empty check here, so any validation is left to
        // the presenter.
        supportPresenter.updateUserNickName(viewBinding.etInputContent.text.toString())
    }

    /**
     * The keyboard is hidden again before finishing, which covers the path where the field still
     * has focus.
     */
    override fun updateUserInfoSuccess() {
        showToast(R.string.user_info_modify_successfully)
        finishActivityWithKeyboard()
    }

    override fun updateUserInfoFailed() {

    }
}
