package ca.jalvabex.android.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Patterns

import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginBindEmailActivityLayoutBinding
import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.UpdateUserInfoUseCase
import ca.jalvabex.android.login.view.cardView.FTLoginEmailInputView
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.entity.UserCenterInfo
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData as NetExtraData

/**
 * After a new account was created with the SMS code, the user may add an email. The login itself
 * was already accepted by the server; binding or skipping both end it with that answer.
 */
class FTLoginBindEmailActivity : BaseLoginActivity<FtLoginBindEmailActivityLayoutBinding, EmptyPresenter>() {

    companion object {
        private const val INTENT_USER_CENTER_DATA = "INTENT_USER_CENTER_DATA"

        @JvmStatic
        fun startActivity(activity: Activity, userCenterInfo: UserCenterInfo?) {
            activity.startActivity(
                Intent(activity, FTLoginBindEmailActivity::class.java)
                    .putExtra(INTENT_USER_CENTER_DATA, userCenterInfo)
            )
        }
    }

    private val userCenterInfo: UserCenterInfo? by lazy {
        intent?.getParcelableExtra<UserCenterInfo>(INTENT_USER_CENTER_DATA)
    }

    private val updateUserInfoUseCase by lazy { UpdateUserInfoUseCase(this) }

    override fun createViewBinding(): FtLoginBindEmailActivityLayoutBinding =
        FtLoginBindEmailActivityLayoutBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<EmptyPresenter> = IPresenter.Factory { EmptyPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.ftLoginTitle.updateViewWithData(
            LoginTitleData(getString(R.string.ft_login_bind_email_title), R.mipmap.icon_login_back)
        )
        viewBinding.ftLoginTitle.setOnTitleViewClickListener { finishLogin() }
        viewBinding.tvSkipBindEmail.onNoDoubleClickListener { finishLogin() }
        viewBinding.tvBindEmail.isEnabled = false
        viewBinding.ftLoginEmailInput.setOnEmailChangeListener(object : FTLoginEmailInputView.OnEmailChangeListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun onAfterTextChanged(s: Editable?) {
                viewBinding.tvBindEmail.isEnabled = isEmail(s?.toString())
            }
        })
        viewBinding.tvBindEmail.onNoDoubleClickListener { bindEmail() }
    }

    override fun initData(savedInstanceState: Bundle?) {}

    private fun isEmail(text: String?): Boolean =
        !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    private fun bindEmail() {
        val email = viewBinding.ftLoginEmailInput.emailContent?.trim()
        if (!isEmail(email)) return
        updateUserInfoUseCase.execute(
            UpdateUserInfoRequest.Builder().setEmail(email).build(),
            object : BizResultObserver<UserInfoVoBean, NetExtraData>() {
                override fun success(response: BaseResponse2<UserInfoVoBean, NetExtraData>?) {
                    // The server's user info replaces the one of the login, so it carries the email.
                    response?.data?.let { userCenterInfo?.userInfoVo = it }
                    finishLogin()
                }

                override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<UserInfoVoBean, NetExtraData>?) {
                    // The observer toasts the server's message; the user may correct the email or skip.
                }

                override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
                }
            }
        )
    }

    /**
     * Hands the login accepted by the server to the login manager, which closes the login pages.
     */
    private fun finishLogin() {
        // Without the login's answer there is nothing to hand over; the page only closes.
        val info = userCenterInfo ?: run {
            finish()
            return
        }
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(info, this)
    }
}
