/*
 * Screen showing the recommend switch and a tappable description. On start it asks the presenter
 * for the switch state, and updateSwitch, called through the view interface, stores it and sets
 * the icon's selected state. Tapping the icon when the switch is on asks for confirmation before
 * closing it. When the switch is off, a tap opens it at once.
 */
package com.ca.jalvabex.customer.app.setting.privacy.view

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.setting.privacy.dialog.PrivacyManagerDialog
import com.ca.jalvabex.customer.app.setting.privacy.presenter.PrivacyManagerPresenter
import com.ca.jalvabex.customer.databinding.ActivityPrivacyManagerBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class PrivacyManagerActivity: KTXSupportBaseActivity<ActivityPrivacyManagerBinding, PrivacyManagerPresenter>(),
    PrivacyManagerIView {

    /**
     * Starts true, so a tap before the first updateSwitch shows the close confirmation rather than
     * calling open.
     */
    private var switchOn = true
    override fun createViewBinding(): ActivityPrivacyManagerBinding {
        return ActivityPrivacyManagerBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<PrivacyManagerPresenter> {
        return IPresenter.Factory { PrivacyManagerPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(object :CusToolBar.ClickListener{
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }
        })
        initPrivacyText()
        initSwitch()

    }

    private fun initSwitch() {
        mViewBinding.ivSwitchRecommend.setOnClickListener {
            if(switchOn){
                showConfirmDialog()
            }else{
                supportPresenter.openRecommendSwitch()
            }
        }
    }

    private fun showConfirmDialog() {
        PromptDialog.Builder()
            .setTitle(getString(R.string.privacy_manager_recommend_title))
            .setContent(getString(R.string.privacy_manager_recommend_close_dialog_content))
            .setLeftButton(getString(R.string.privacy_manager_recommend_close_dialog_cancel)) { _, basePopupView ->
                    basePopupView.dismiss()
            }
            .setRightButton(getString(R.string.privacy_manager_recommend_close_dialog_close)) { _, basePopupView ->
                basePopupView.dismiss()
                // Close is sent only from the right button; the left button just dismisses the
                // dialog and leaves the switch untouched.
                supportPresenter.closeRecommendSwitch()
            }
            .build(this)
            .showDialog()
    }

    private fun initPrivacyText() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(getString(R.string.privacy_manager_recommend_content_normal))
        val foregroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_13C2C2))
        val sSpannableString =
            SpannableString(getString(R.string.privacy_manager_recommend_content_light))
        // The span covers the whole highlighted string, from 0 to its length. Once appended, it
        // keeps its place after the normal text: for example, with normal text of 10 chars and a
        // highlight of 4, chars 10 to 14 of the result are colored.
        sSpannableString.setSpan(
            foregroundColorSpan,
            0, sSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(sSpannableString)
        mViewBinding.tvDescRecommend.text = spannableStringBuilder
        // The listener is on the whole text view, so a tap on the uncolored part also opens the
        // dialog.
        mViewBinding.tvDescRecommend.setOnClickListener {
            //点击文字弹出dialog
            PrivacyManagerDialog.showDialog(supportFragmentManager)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryRecommendSwitch()
    }

    override fun updateSwitch(on: Boolean) {
        mViewBinding.ivSwitchRecommend.isSelected = on
        // Stored so that the next icon tap chooses between confirm-and-close and open.
        this.switchOn = on
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

}
