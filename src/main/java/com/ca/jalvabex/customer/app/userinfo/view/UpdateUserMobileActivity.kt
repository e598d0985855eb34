/*
 * Changes the user's contact mobile. It prefills the country code, country name and number from
 * UserInfoHolder, keeps the country name as a view tag on countryCodeTv, and reformats the number
 * on every edit according to that name. Tapping the code opens SelectCountryActivity, whose result
 * replaces the code and name and clears the number. Tapping get-code hides the keyboard and asks
 * UpdateUserMobilePresenter to send a verification code. On success it shows a toast and calls the
 * overridable onAfterSendVerifyCode, which by default opens UpdateUserSmsCodeActivity.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import ca.jalvabex.android.login.utils.InputValidator
import ca.jalvabex.android.login.view.SelectCountryActivity
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.presenter.UpdateUserMobilePresenter
import com.ca.jalvabex.customer.databinding.ActivityUserinfoUpdateMobileLayoutBinding
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

open class UpdateUserMobileActivity : KTXSupportBaseActivity<ActivityUserinfoUpdateMobileLayoutBinding, UpdateUserMobilePresenter>(), UpdateUserMobileView {


    /**
     * One instance is kept so onTextChanged can detach and reattach the same watcher.
     */
    private val phoneTextWater = PhoneTextWater()
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires. Only RESULT_OK with a CountryCodeBean under "INTENT_COUNTRY_DATA"
     * changes anything; a cancel or a missing extra leaves the screen as it was.
     */
    private val selectCountryCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            val countryCodeBean = it.data?.getParcelableExtra<CountryCodeBean>("INTENT_COUNTRY_DATA")
            if (countryCodeBean is CountryCodeBean){
                        with(viewBinding.countryCodeTv){
                            text = resources.getString(R.string.ft_login_common_country_code_placeholder, countryCodeBean.getCountry_code())
                            setTag(R.id.update_user_info_mobile_country_code_tag, countryCodeBean.getCountry_name())
                        }
                // The old number was formatted for the previous country, so it is cleared; this
                // also passes an empty string through PhoneTextWater.
                viewBinding.etInputContent.setText("")
            }
        }
    }

    override fun createViewBinding(): ActivityUserinfoUpdateMobileLayoutBinding {
        return ActivityUserinfoUpdateMobileLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<UpdateUserMobilePresenter> {
        return IPresenter.Factory { UpdateUserMobilePresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBarView.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finishActivityWithKeyboard()
            }

            // The right button does nothing on this screen.
            override fun onRightClickCallback() {
            }
        })


        viewBinding.countryCodeTv.onClick {
            startSelectedCountryCode()
        }

        viewBinding.etInputContent.addTextChangedListener(phoneTextWater)

        with(viewBinding.tvGetCodeUserInfo) {
            onClick {
                hideSoftKeyboard(this@UpdateUserMobileActivity, viewBinding.etInputContent)
                // Each as? String cast yields null instead of throwing when the value is not a
                // String; the number is trimmed.
                supportPresenter.requestSendVerifyCode(
                    viewBinding.countryCodeTv.text as? String,
                    viewBinding.countryCodeTv.getTag(R.id.update_user_info_mobile_country_code_tag) as? String,
                    viewBinding.etInputContent.text.toString().trim()
                )
            }
        }

        showSoftKeyboard(viewBinding.etInputContent)
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(viewBinding.countryCodeTv){
            text = UserInfoHolder.getmInstance().userInfoContactMobileCountryCode
            // The country name lives only in this tag; the formatter and the code request both
            // read it back.
            setTag(R.id.update_user_info_mobile_country_code_tag, UserInfoHolder.getmInstance().userInfoContactMobileCountryName)
            textColor = getCompatColor(R.color.common_color_13C2C2)
            setCompoundDrawablesWithIntrinsicBounds(null,null,getDrawable(R.drawable.icon_country_code),null)
         }
        with(viewBinding.etInputContent){
            setText(UserInfoHolder.getmInstance().userInfoContactMobile)
        }
    }


    private fun finishActivityWithKeyboard() {
        hideSoftKeyboard(this, viewBinding.etInputContent)
        finish()
    }




    override fun startSelectedCountryCode() {
        hideSoftKeyboard(this, viewBinding.etInputContent)
        val intent = Intent(this, SelectCountryActivity::class.java)
        selectCountryCodeLauncher.launch(intent)
    }

    override fun onSendVerifyCodeSuccess(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    ) {
        showToast(this,R.string.user_info_tips_pass_code_had_send)
        onAfterSendVerifyCode(countryCode, countryName, mobile, result)
    }



    /**
     * Open hook between the success toast and navigation; subclasses can override it to act
     * differently after the code is sent.
     */
    open fun onAfterSendVerifyCode(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    ) {
        startVerifyCodeActivity(countryCode, countryName, mobile, result)
    }

    override fun startVerifyCodeActivity(
        countryCode: String?,
        countryName: String?,
        mobile: String,
        result: SendVerifyCodeResultBean?
    ) {
        // "change_bind_mobile" marks the purpose; the send kind, kind list and countdown are null
        // when the presenter gave no result.
        UpdateUserSmsCodeActivity.startSmsCodeActivity(
            this,
            "change_bind_mobile",
            mobile,
            countryCode,
            countryName,
            result?.sendKind,
            result?.allKind,
            result?.countDown
        )
    }



   /**
    * Inner so it can reach viewBinding and the country tag.
    */
   inner class PhoneTextWater:TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            with(viewBinding.etInputContent){
                // Detached before setText, because setText fires onTextChanged again and would
                // recurse without end; it is reattached below.
                removeTextChangedListener(this@PhoneTextWater)
                val formatPhone = InputValidator.formatPhoneNumber(s.toString())
                // Two passes: a general phone format, then one that depends on the tagged country
                // name, which may be null.
                val newPhone =  InputValidator.validateAndFormatPhoneViaCountryCode(
                    formatPhone,
                    viewBinding.countryCodeTv.getTag(R.id.update_user_info_mobile_country_code_tag) as? String
                )
                setText(newPhone)
                // The cursor always jumps to the end, even after an edit in the middle; a null
                // result gives length 0.
                setSelection(newPhone?.length ?: 0)
                addTextChangedListener(this@PhoneTextWater)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
