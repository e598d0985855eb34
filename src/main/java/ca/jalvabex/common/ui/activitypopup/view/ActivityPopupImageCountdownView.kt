/*
 * Shows an image popup whose primary button stays disabled until an optional countdown ends, then
 * sends a show report for the data's behaviorCode and dismisses the dialog. initData fills the
 * title, button label and optional image, and either starts a CountDownTimer or enables the button
 * at once. Each tick rewrites the button text with the whole seconds left, and onFinish enables
 * it. The close button sends the same report before the base class closes the popup. The timer is
 * cancelled and dropped when the view leaves the window.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.activitypopup.parser.ActivityPopupImageCountdownData
import ca.jalvabex.common.ui.databinding.UiActivityPopupImageCountdownViewLayoutBinding
import com.bumptech.glide.request.RequestOptions
import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.domain.hybrid.ReportRedPackageShowUseCase
import com.ca.jalvabex.model.hybrid.request.ReportRedPackageShowRequest

/**
 * @description: 图片活动带倒计时的弹窗View
 */
class ActivityPopupImageCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseActivityPopupTypeView<UiActivityPopupImageCountdownViewLayoutBinding, ActivityPopupImageCountdownData>(
    context,
    attrs,
    defStyleAttr
) {

    companion object {
        /**
         * Tick interval in milliseconds for BtnCountDownTimer; one second matches the whole-second
         * suffix written by updateBtnCountdownContent.
         */
        const val BTN_TIME_INTERVAL: Long = 1000
    }

    private var countDownTimer: BtnCountDownTimer? = null
    /**
     * Button text without the seconds suffix; it stays empty when the data has no countdownMsg, so
     * the button would read just "(5s)".
     */
    private var countDownLabel = ""

    /**
     * Built on first use, so a popup closed without a behaviorCode never creates the repository.
     */
    private val reportRedPackageShowUseCase by lazy {
        ReportRedPackageShowUseCase(
            null,
            HybridApiRepository()
        )
    }

    override fun createViewBinding(): UiActivityPopupImageCountdownViewLayoutBinding {
        return UiActivityPopupImageCountdownViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        viewBinding.apply {
            activityPopupCountdownContent.background = shapeDrawable {
                setColor(context.getCompatColor(R.color.common_color_FFFFFF))
                cornerRadius = dp2px(16f)
            }
            activityPopupPrimaryBtn.apply {
                background = shapeDrawable {
                    setColor(context.getCompatColor(R.color.common_color_13C2C2))
                    cornerRadius = dp2px(8f)
                }
                // The button starts half transparent and disabled. Only enableSureBtn, called from
                // the timer's onFinish or when no countdown is needed, turns it on.
                alpha = 0.5f
                isClickable = false
                isEnabled = false
                onNoDoubleClickListener {
                    // Clicks with no bound data do nothing, so the report and the dismiss always
                    // happen together.
                    if (viewData != null) {
                        reportDialogShow()
                        dismissDialog()
                    }
                }
            }
        }
    }

    private fun enableSureBtn() {
        viewBinding.activityPopupPrimaryBtn.apply {
            alpha = 1.0f
            isClickable = true
            isEnabled = true
        }
    }

    /**
     * Sends the report before the base class handles the close, so both ways out of the popup are
     * reported.
     */
    override fun onDialogCloseBtnClickImpl() {
        reportDialogShow()
        super.onDialogCloseBtnClickImpl()
    }

    private fun reportDialogShow() {
        // Nothing is sent when there is no data or its behaviorCode is null.
        viewData?.behaviorCode?.let {
            reportRedPackageShowUseCase.ktxSilentExecute2 {
                request = ReportRedPackageShowRequest(it)
            }
        }
    }

    override fun initData(data: ActivityPopupImageCountdownData?) {
        data?.let {
            // A null countdownMsg keeps whatever label was set earlier instead of clearing it.
            it.countdownMsg?.let { msg ->
                countDownLabel = msg
            }
            viewBinding.apply {
                activityPopupTitle.text = it.title.getFTHtmlFormatValue()
                activityPopupPrimaryBtn.text = countDownLabel
                if (it.needShowCountDownTime()) {
                    // Seconds become milliseconds, e.g. 5 gives 5000; a null countdownSecond here
                    // throws.
                    startCountDownTimer(it.countdownSecond!! * 1000L)
                } else {
                    enableSureBtn()
                }
                if (it.imageUrl.isNotNullOrEmptyOrBlank()) {
                    activityPopupImage.apply {
                        visibility = View.VISIBLE
                        // The options fix the width at 240 dp; Int.MIN_VALUE is the value of
                        // Glide's Target.SIZE_ORIGINAL, passed here for the height.
                        load(
                            it.imageUrl,
                            RequestOptions()
                                .override(dp2px(240), Int.MIN_VALUE)
                                .fitCenter()
                        )
                    }
                } else {
                    // A missing or blank URL removes the image and its space from the layout.
                    activityPopupImage.visibility = View.GONE
                }
            }
        }
    }

    private fun startCountDownTimer(initTime: Long) {
        // Stops any earlier timer, so binding data a second time does not leave two timers writing
        // to the button.
        cancelCountDownTimer()
        countDownTimer = BtnCountDownTimer(initTime, BTN_TIME_INTERVAL).also {
            it.start()
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        cancelCountDownTimer()
        // Clearing the reference after cancelling means a later initData starts from a fresh
        // timer.
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    private fun updateBtnCountdownContent(time: Int) {
        // At zero or below, only the plain label is shown, which is also the text after the last
        // tick.
        if (time > 0) {
            viewBinding.activityPopupPrimaryBtn.text = "$countDownLabel(${time}s)"
        } else {
            viewBinding.activityPopupPrimaryBtn.text = countDownLabel
        }
    }

    /**
     * 按钮倒计时
     */
    private inner class BtnCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so a tick at 4990 ms shows "label(4s)".
            updateBtnCountdownContent((millisUntilFinished / 1000L).toInt())
        }

        override fun onFinish() {
            // With a countdown, this is where the button becomes usable.
            enableSureBtn()
        }
    }
}
