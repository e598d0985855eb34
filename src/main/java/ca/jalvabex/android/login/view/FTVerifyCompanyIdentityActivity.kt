/*
 * Runs the company email verification screen, where the user enters an email address and a
 * six-character code, then confirms. Sending a code and verifying both go through the view model,
 * along with the institution id read from the launching intent. The view model reports back
 * through three flows that initStateObserver collects: a loading state that shows or hides the
 * dialog, one-off success events, and countdown events. A successful send starts the countdown,
 * which keeps the send-code button disabled and relabelled until it finishes. A successful
 * verification passes the result to the first registered FeatureMainProvider and closes the
 * screen.
 */
package ca.jalvabex.android.login.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.FtLoginVerifyCompanyIdentityActivityLayoutBinding
import ca.jalvabex.android.login.view.cardView.LoginTitleData
import ca.jalvabex.android.login.viewmodel.CountDownTimerEvent
import ca.jalvabex.android.login.viewmodel.VerifyCompanyIdentityEvent
import ca.jalvabex.android.login.viewmodel.VerifyCompanyIdentityViewModel
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean
import com.ca.jalvabex.spi.ServiceRegistry
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch

/**
 * Company email验证页面
 */
class FTVerifyCompanyIdentityActivity :
    KTXSupportMVVMActivity<FtLoginVerifyCompanyIdentityActivityLayoutBinding>() {

    companion object {
        private const val EXTRA_INSTITUTION_ID = "extra_institution_id"
        /**
         * Used both as the input length cap and as the exact length the confirm check demands, so
         * the code field can never hold more than a valid code.
         */
        private const val VERIFY_CODE_LENGTH = 6
        /**
         * Fallback used when the send result or its countDown is null.
         */
        private const val DEFAULT_COUNT_DOWN_SECONDS = 60L

        @JvmStatic
        fun startActivity(context: Context, institutionId: String?) {
            val intent = Intent(context, FTVerifyCompanyIdentityActivity::class.java)
            intent.putExtra(EXTRA_INSTITUTION_ID, institutionId)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the provider is queried on first use after the activity exists; the view model is
     * scoped to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VerifyCompanyIdentityViewModel::class.java)
    }

    /**
     * 通过Intent传递的institutionId
     */
    private val institutionId by IntentStringProperty(EXTRA_INSTITUTION_ID)

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true).setDarkMode(true)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    override fun createViewBinding(): FtLoginVerifyCompanyIdentityActivityLayoutBinding {
        return FtLoginVerifyCompanyIdentityActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Draws the status bar over the content, matching the transparent full-screen theme built
        // in createThemeData.
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true)

        // Every edit re-runs both checks, so the confirm button tracks the current email and code.
        viewBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                toggleConfirmButtonState()
            }
        })

        viewBinding.tvSendCode.apply {
            setTextColor(context.getColorStateList(R.color.ft_login_send_code_text_color_selector))
            onNoDoubleClickListener {
                startSendVerifyCode()
            }
        }

        viewBinding.etVerifyCode.apply {
            // LengthFilter truncates typed or pasted input beyond VERIFY_CODE_LENGTH characters.
            filters = arrayOf(InputFilter.LengthFilter(VERIFY_CODE_LENGTH))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    toggleConfirmButtonState()
                }
            })
        }

        viewBinding.ftLoginTitle.apply {
            // Tapping the title view closes the screen without verifying.
            setOnTitleViewClickListener {
                finish()
            }
            updateViewWithData(
                LoginTitleData(
                    getString(R.string.ft_login_company_identity_title),
                    R.mipmap.icon_login_back
                )
            )
        }

        viewBinding.tvVerifyConfirm.onNoDoubleClickListener {
            startVerifyCompanyIdentity()
        }

        // Collectors are registered once here, after all listeners are set.
        initStateObserver()
        viewBinding.etEmail.showSoftKeyboard()
    }

    private fun initStateObserver() {
        lifecycleScope.launch {
            // With CREATED, the collectors stay active while the activity is stopped and are
            // cancelled only on destroy. Events that arrive in the background are therefore still
            // handled.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each flow gets its own child coroutine because collect suspends
                    // indefinitely, and a single coroutine would block the flows after it.
                    viewModel.uiState.collect { uiState ->
                        if (uiState.isLoading) {
                            showLoadingDialog()
                        } else {
                            dismissLoadingDialog()
                        }
                    }
                }

                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            is VerifyCompanyIdentityEvent.SendCodeSuccess -> {
                                sendVerifyCodeSuccess(event.data)
                            }

                            is VerifyCompanyIdentityEvent.VerifySuccess -> {
                                verifyCompanyIdentitySuccess(event.data)
                            }
                        }
                    }
                }

                launch {
                    // Idle is dropped, so the initial countdown state never alters the button's
                    // enabled state or its label.
                    viewModel.remainingSeconds.filterNot {
                        it is CountDownTimerEvent.Idle
                    }.collect { event ->
                        when (event) {
                            is CountDownTimerEvent.Start -> {
                                // Start only disables the button; the label changes on the first
                                // Tick.
                                viewBinding.tvSendCode.isEnabled = false
                            }

                            is CountDownTimerEvent.Tick -> {
                                viewBinding.tvSendCode.apply {
                                    isEnabled = false
                                    // The remaining seconds are formatted into the label; for
                                    // example, Tick(42) shows the re-get text with 42.
                                    text = getString(
                                        R.string.ft_login_sms_code_re_get_after,
                                        event.remainingSeconds
                                    )
                                }
                            }

                            is CountDownTimerEvent.Finish -> {
                                viewBinding.tvSendCode.apply {
                                    // When the countdown finishes the button is usable again and
                                    // shows the re-get label instead of the original one.
                                    isEnabled = true
                                    text =
                                        getString(R.string.ft_login_company_identity_re_get_code)
                                }
                            }

                            else -> {}
                        }

                    }
                }

            }
        }
    }

    /**
     * 开始发送验证码
     */
    private fun startSendVerifyCode() {
        // An invalid email shows the email hint toast and sends nothing.
        if (!checkEmailAvailable()) {
            showToast(R.string.ft_login_company_identity_email_hint)
            return
        }
        // orEmpty turns a null Editable into an empty string.
        viewModel.sendVerifyCode(viewBinding.etEmail.text?.toString().orEmpty(), institutionId)
    }

    /**
     * 发送验证码成功，倒计时开始
     */
    private fun sendVerifyCodeSuccess(data: SendVerifyCodeResultBean?) {
        showToast(R.string.ft_login_company_identity_code_send_success)
        // Hides the dialog directly as well, not just through the uiState collector.
        dismissLoadingDialog()
        // For example, countDown 90 runs a 90-second countdown, and a null result or countDown
        // runs 60 seconds.
        startCountDownTimer(data?.countDown ?: DEFAULT_COUNT_DOWN_SECONDS)
    }

    private fun startCountDownTimer(totalSeconds: Long) {
        viewModel.startCountDownTimer(totalSeconds)
    }

    /**
     * 开始校验验证码
     */
    private fun startVerifyCompanyIdentity() {
        // Returns silently; in this state toggleConfirmButtonState has normally already disabled
        // the button.
        if (!checkEmailAvailable() || !checkVerifyCodeAvailable()) {
            return
        }
        // The result arrives later as a VerifySuccess event handled by
        // verifyCompanyIdentitySuccess.
        viewModel.verifyCompanyMobile(
            viewBinding.etEmail.text?.toString().orEmpty(),
            viewBinding.etVerifyCode.text?.toString().orEmpty(),
            institutionId,
        )
    }

    private fun verifyCompanyIdentitySuccess(data: CorporateDiningModel?) {
        dismissLoadingDialog()
        // Takes the first provider found. If none is registered, no screen opens, but this
        // activity still finishes. The second argument passed is an empty string.
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList()
            .toList().firstOrNull()
            ?.startCorporateDiningActivity(this, "", data)
        finish()
    }

    /**
     * 切换按钮Enable状态
     */
    private fun toggleConfirmButtonState() {
        // The button is enabled only when the email matches and the code has exactly
        // VERIFY_CODE_LENGTH characters.
        viewBinding.tvVerifyConfirm.isEnabled =
            checkEmailAvailable() && checkVerifyCodeAvailable()
    }

    private fun checkEmailAvailable(): Boolean {
        val email = viewBinding.etEmail.text?.toString().orEmpty()
        // Requires the whole text to match Patterns.EMAIL_ADDRESS, so empty text fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun checkVerifyCodeAvailable(): Boolean {
        val verifyCode = viewBinding.etVerifyCode.text?.toString().orEmpty()
        // Checks length only, so any characters of the right count pass.
        return verifyCode.length == VERIFY_CODE_LENGTH
    }

    /**
     * Nothing is loaded up front; all requests start from user taps.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

}
