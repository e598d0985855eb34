/*
 * Shows a bottom-sheet offer for an exclusive voucher and reports the user's choice back to
 * whoever opened it. showDialog stores the VoucherExclusiveDiscountModule and an opaque payload
 * Bundle in the arguments. initView then builds the title, coupon card, expiry text or countdown,
 * and buttons from that data. Continue and Cancel send a fragment result under KEY, which
 * setResultListener decodes into an Action, card id and payload. A CountDownTimer counts down the
 * hours, minutes and seconds left when under a day remains; it is restarted in onResume and
 * cancelled in onStop and onClearContentView.
 */
package com.ca.jalvabex.customer.app.p_order.common.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.CouponLineView
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.customer.databinding.OrderCreateVoucherExclusiveDiscountDialogLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class VoucherExclusiveDiscountDialog :
    BaseBottomDialog<OrderCreateVoucherExclusiveDiscountDialogLayoutBinding>() {

    /**
     * Read again from the arguments on every access rather than cached; the !! throws if the
     * dialog was created without KEY_DATA, which showDialog always supplies.
     */
    private val data: VoucherExclusiveDiscountModule
        get()=BundleCompat.getParcelable(requireArguments(), KEY_DATA, VoucherExclusiveDiscountModule::class.java)!!

    private val tvTimeHour: AppCompatTextView
        get() = viewBinding.tvTimeHour
    private val tvTimeMinute: AppCompatTextView
        get() = viewBinding.tvTimeMinute
    private val tvTimeSecond: AppCompatTextView
        get() = viewBinding.tvTimeSecond

    override fun createViewBinding(inflater: LayoutInflater) =
        OrderCreateVoucherExclusiveDiscountDialogLayoutBinding.inflate(inflater)

    private fun publish(action: Action) {
        // Posted on parentFragmentManager, the manager passed to showNow, so a listener must be
        // registered with setResultListener on that same manager. The caller's payload is echoed
        // back unchanged.
        parentFragmentManager.setFragmentResult(
            KEY,
            bundleOf(
                KEY_ACTION to action.name,
                KEY_CARD_ID to data.discountCoupon.cardId,
                KEY_PAYLOAD to requireArguments().getBundle(KEY_PAYLOAD)
            )
        )
    }

    /**
     * Each init step finds its own views and reads data independently, so the order only affects
     * nothing but readability; the countdown started here is restarted again by onResume.
     */
    override fun initView() {
        initBgView()
        initCloseView()
        initTitleView()
        initCouponView()
        initContinueBtn()
        initCancelBtn()
        initExplanation()
    }

    private fun initBgView() {
        viewBinding.root.findViewById<ConstraintLayout>(R.id.cl_voucher_exclusive_discount_view).background =
            shapeDrawable {
                this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_F2F2F2))
                // The first four values round the top-left and top-right corners by 16dp and the
                // last four leave the bottom corners square, matching a sheet anchored to the
                // screen bottom.
                this.setCornerRadii(dp2px(16f),dp2px(16f),dp2px(16f),dp2px(16f),0f,0f,0f,0f)
            }
    }

    private fun initCloseView() {
        val tvExclusiveDiscountClose: AppCompatImageView =
            viewBinding.root.findViewById(R.id.iv_exclusive_discount_close)
        tvExclusiveDiscountClose.onNoDoubleClickListener {
            dismiss()
        }
    }

    private fun initTitleView() {
        val tvExclusiveDiscountTitle: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_exclusive_discount_title)
        tvExclusiveDiscountTitle.text = data.title.getHtmlFormatValue()

        val tvExclusiveDiscountSubTitle: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_exclusive_discount_sub_title)
        // The subtitle is shown only when it is non-null and not blank; otherwise the view is
        // hidden so it takes no space.
        data.subTitle?.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.let {
            tvExclusiveDiscountSubTitle.isVisible = true
            tvExclusiveDiscountSubTitle.text = it
        } ?: run {
            tvExclusiveDiscountSubTitle.isVisible = false
        }
    }

    private fun initCouponView() {
        val clExclusiveDiscountCouponView: ConstraintLayout =
            viewBinding.root.findViewById(R.id.cl_exclusive_discount_coupon)
        clExclusiveDiscountCouponView.background = shapeDrawable {
            this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            this.setCornerRadius(
                dp2px(16f)
            )
        }

        val tvExclusiveDiscountPrice: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_coupon_price)
        bindCouponPrice(tvExclusiveDiscountPrice)

        val tvExclusiveDiscountRule: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_coupon_discount_rule)
        data.discountCoupon.discountConditions?.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.let {
            tvExclusiveDiscountRule.isVisible = true
            tvExclusiveDiscountRule.text = it
        } ?: run {
            tvExclusiveDiscountRule.isVisible = false
        }

        val couponLineView: CouponLineView =
            viewBinding.root.findViewById(R.id.coupon_line_view)
        // Index 0 is passed as the only line model; the coupon divider drawing is left entirely to
        // CouponLineView.
        couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(0))
        val tvExclusiveDiscountInfo: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_coupon_discount_info)
        tvExclusiveDiscountInfo.text = data.discountCoupon.couponConditions
        // 优惠券倒计时
        val llTimer: LinearLayoutCompat =
            viewBinding.root.findViewById(R.id.ll_coupon_time)
        val mcTimer: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_coupon_day)

        bindExpiryTemplate()

        val expiryTemplate = expiryTemplate
        // The date row is hidden only when a template exists but there is no expiry time, because
        // the prefix and suffix would then wrap nothing; without a template a null expiry still
        // shows the row.
        viewBinding.clCouponDate.isVisible =
            !(expiryTemplate != null && data.discountCoupon.expireTime == null)

        // A null expiry counts as 0 remaining days, so it takes the countdown branch.
        // startCountDownTimer then shows it as already expired.
        if (isDisplayCountdownTimer(data.discountCoupon.expireTime)) {
            llTimer.isVisible = true
            mcTimer.isVisible = false
            initCountdownTimerView()
        } else {
            llTimer.isVisible = false
            mcTimer.isVisible = true

            // Here at least one full day remains, so exp is at least 1; integer division
            // truncates, e.g. 2.9 days left shows as 2.
            val exp = getRemainingDays(data.discountCoupon.expireTime).toInt()
            mcTimer.text = if (expiryTemplate != null) {
                val days = resources.getQuantityString(
                    R.plurals.order_create_voucher_detainment_remaining_days,
                    exp,
                    exp
                )
                // Only the days text. bindExpiryTemplate already shows the text around the
                // placeholder.
                days
            } else {
                getString(
                    R.string.order_create_expires_in_days,
                    exp
                )
            }
        }
    }

	private fun bindCouponPrice(couponPrice: AppCompatTextView) {
        // The 18 and 24 arguments are handed to getEstimatePrice unchanged; the resulting
        // spannable is adjusted below only when a template is in use.
        val spannableString = data.discountCoupon.currency.getEstimatePrice(
            data.discountCoupon.price,
            18,
            24
        )
        if (expiryTemplate != null) {
            // Each AbsoluteSizeSpan becomes a RelativeSizeSpan scaled against 24dp, so a span of
            // 24dp becomes 1.0 and one of 18dp becomes 0.75. Proportions then follow the view's
            // text size, which lets the auto-size below shrink the whole price uniformly.
            spannableString.getSpans(0, spannableString.length, AbsoluteSizeSpan::class.java).forEach {
                spannableString.setSpan(
                    RelativeSizeSpan(it.size / dp2px(24f)),
                    spannableString.getSpanStart(it),
                    spannableString.getSpanEnd(it),
                    spannableString.getSpanFlags(it)
                )
                // The absolute span is removed after copying its range and flags, otherwise it
                // would override the relative size and block auto-sizing.
                spannableString.removeSpan(it)
            }
            // Only on the template layout is the price forced onto one line and auto-sized between
            // 12sp and 24sp in 1sp steps, so long prices shrink instead of wrapping.
            couponPrice.maxLines = 1
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                couponPrice,
                12,
                24,
                1,
                TypedValue.COMPLEX_UNIT_SP,
            )
        }
        couponPrice.text = spannableString
    }

    private fun bindExpiryTemplate() {
        // expiryTemplate guarantees the placeholder is present, so indexOf below is never -1 and
        // both substrings are in range.
        val template = expiryTemplate ?: return
        val placeholder = template.indexOf(TIME_PLACEHOLDER)
        viewBinding.tvCouponExpiryPrefix.apply {
            // Only the first placeholder is used: for "Ends in %1$s today" the prefix is "Ends in
            // " and the suffix is " today", while the days or countdown fill the middle.
            text = template.substring(0, placeholder)
            // A blank prefix or suffix, such as when the placeholder starts or ends the template,
            // is hidden.
            isVisible = text.toString().isNotNullOrEmptyOrBlank()
        }
        viewBinding.tvCouponExpirySuffix.apply {
            text = template.substring(placeholder + TIME_PLACEHOLDER.length)
            isVisible = text.toString().isNotNullOrEmptyOrBlank()
        }
    }

    /**
     * Recomputed on each access; a template lacking the placeholder is treated the same as no
     * template, so every template branch falls back to the plain layout.
     */
    private val expiryTemplate: String?
        get() = data.expiryTextTemplate?.takeIf { it.contains(TIME_PLACEHOLDER) }

    private fun initCountdownTimerView() {
        // The hour, minute and second boxes get identical red rounded backgrounds.
        tvTimeHour.background = shapeDrawable {
            this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_F64545))
            this.setShape(GradientDrawable.RECTANGLE)
            this.setCornerRadius(dp2px(4f))
        }
		tvTimeMinute.background = shapeDrawable {
			this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_F64545))
			this.setShape(GradientDrawable.RECTANGLE)
			this.setCornerRadius(dp2px(4f))
		}
		tvTimeSecond.background = shapeDrawable {
			this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_F64545))
			this.setShape(GradientDrawable.RECTANGLE)
			this.setCornerRadius(dp2px(4f))
		}

        //初始化倒计时设置
        startCountDownTimer(data.discountCoupon.expireTime)
    }
    
    private fun isDisplayCountdownTimer(expireTime: Long?): Boolean {
        // True for anything under one whole day, including past expiry, since truncation maps e.g.
        // 23 hours left to 0 and 30 hours to 1.
        return getRemainingDays(expireTime) < 1
    }

    private fun getRemainingDays(expireTime: Long?): Long {
        return if (expireTime != null) {
            (expireTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
        } else {
            0
        }
    }

    private fun initContinueBtn() {
        val btnExclusiveDiscountContinue: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_exclusive_discount_continue)
        btnExclusiveDiscountContinue.background = shapeDrawable {
            this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_13C2C2))
            this.setShape(GradientDrawable.RECTANGLE)
            this.setCornerRadius(dp2px(22f))
        }
        btnExclusiveDiscountContinue.text = data.sureBtnName
        btnExclusiveDiscountContinue.onNoDoubleClickListener {
            publish(Action.CONTINUE)
        }
    }

    private fun initCancelBtn() {
        val tvExclusiveDiscountCancel: AppCompatTextView =
            viewBinding.root.findViewById(R.id.tv_exclusive_discount_cancel)
        tvExclusiveDiscountCancel.background = shapeDrawable {
            this.setColor(ContextCompat.getColor(requireContext(), R.color.common_color_DBDBDB))
            this.setShape(GradientDrawable.RECTANGLE)
            this.setCornerRadius(dp2px(22f))
        }
        tvExclusiveDiscountCancel.text = data.cancelBtnName
        tvExclusiveDiscountCancel.onNoDoubleClickListener {
            dismiss()
            publish(Action.CANCEL)
        }
    }

    private fun initExplanation() {
        val tvExclusiveDiscountExplanation: AppCompatTextView = viewBinding.root.findViewById(R.id.tv_exclusive_discount_explanation)
        data.explanation?.takeIf {
            it.isNotNullOrEmptyOrBlank()
        }?.let {
            tvExclusiveDiscountExplanation.isVisible = true
            tvExclusiveDiscountExplanation.text = it
        } ?: run {
            tvExclusiveDiscountExplanation.isVisible = false
        }
    }
    
    /**
     * Writes the three zero-padded fields produced by getExpireTime or the all-zero fallback.
     */
    private fun updateTimeInfo(time: Triple<String, String, String>) {
        tvTimeHour.text = time.first
        tvTimeMinute.text = time.second
        tvTimeSecond.text = time.third
    }

    /**
     * Holds the running timer so cancelCountDownTimer can stop it; null when none is running.
     */
    private var countDownTimer: SeckillDownTimer? = null

    /**
     * Inner so that ticks can reach the fragment's time views; each tick, one per TIME_INTERVAL,
     * reformats the milliseconds left.
     */
    inner class SeckillDownTimer(timeInMillis: Long) :
        CountDownTimer(timeInMillis, TIME_INTERVAL) {
        override fun onTick(millisUntilFinished: Long) {
            updateTimeInfo(getExpireTime(millisUntilFinished))
        }
        /**
         * Nothing happens on finish, so the display keeps whatever the last tick wrote.
         */
        override fun onFinish() {
        }
    }

    private fun startCountDownTimer(expireTime: Long?) {
        if (isDisplayCountdownTimer(expireTime)) {
            // Recomputed from the clock on each start, so a restart in onResume shows the time
            // actually left rather than resuming where the timer stopped. A null expiry gives 0.
            var mExpireTime: Long = if (expireTime != null) expireTime - System.currentTimeMillis() else 0L
            if (mExpireTime > 0) {
                // Cancelling first keeps at most one timer alive when both initView and onResume
                // start a countdown.
                cancelCountDownTimer()
                countDownTimer = SeckillDownTimer(mExpireTime).apply {
                    start()
                }
            } else {
                // Reached when there is no expiry, or when expiry is within the countdown window but
                // already past, so no timer is started.
                updateTimeInfo(Triple("00","00","00"))
            }
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, truncating partial seconds. For
     * 3,725,000 ms: 1 hour, 125,000 ms left gives 2 minutes, 5,000 ms left gives 5 seconds,
     * returned as "01", "02", "05". Hours are not capped, though the countdown is only used under
     * a day.
     */
    private fun getExpireTime(mExpireTime: Long): Triple<String, String, String> {
        val hours = (mExpireTime / HOUR).toInt()//计算小时
        var hourRest = mExpireTime - hours * HOUR
        val minutes =  (hourRest / MINUTE).toInt()
        var minuteRest = hourRest - minutes * MINUTE
        val second = (minuteRest / SECOND).toInt()//计算秒
        // Values under 10 get a leading zero so each box always shows at least two digits.
        val hourStr = if (hours < 10) {
            "0$hours"
        } else {
            "$hours"
        }
        val minuteStr =  if (minutes < 10) {
            "0$minutes"
        } else {
            "$minutes"
        }
        val secondStr =  if (second < 10) {
            "0$second"
        } else {
            "$second"
        }
        return Triple(hourStr, minuteStr,secondStr)
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The timer is stopped in onStop, so it is rebuilt here whenever the dialog returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        startCountDownTimer(data.discountCoupon.expireTime)
    }

    /**
     * Cancelled before super so no tick writes to views while the dialog is stopped.
     */
    override fun onStop() {
        cancelCountDownTimer()
        super.onStop()
    }

    /**
     * Stopping the timer here means no tick reaches the views after the content view is cleared.
     */
    override fun onClearContentView(contentView: View) {
        cancelCountDownTimer()
        super.onClearContentView(contentView)
    }

    enum class Action { CONTINUE, CANCEL }

    /**
     * Receives decoded results; cardId may be null, and payload is never null because an empty
     * Bundle is substituted when missing.
     */
    fun interface ResultListener {

        fun onResult(action: Action, cardId: String?, payload: Bundle)
    }

    companion object {

        const val TIME_INTERVAL = 1000L
        const val HOUR = (1000 * 60 * 60).toLong()
        const val MINUTE = (1000 * 60).toLong()
        const val SECOND = 1000.toLong()

        private const val KEY = "VoucherExclusiveDiscountDialog"
        private const val TIME_PLACEHOLDER = "%1\$s"

        private const val KEY_DATA = "data"
        private const val KEY_ACTION = "action"
        private const val KEY_CARD_ID = "card_id"
        private const val KEY_PAYLOAD = "payload"

        @JvmStatic
        fun setResultListener(manager: FragmentManager, owner: LifecycleOwner, listener: ResultListener) {
            // Tied to owner's lifecycle, so FragmentManager delivers a result only while the owner
            // is at least started and keeps it pending until then. Registering again for KEY
            // replaces the previous listener.
            manager.setFragmentResultListener(KEY, owner) { _, result ->
                val action = result.getString(KEY_ACTION)?.let { name ->
                    Action.entries.find {
                        // An action name that is missing or matches no entry drops the result
                        // without calling the listener.
                        it.name == name
                    }
                } ?: return@setFragmentResultListener
                val cardId = result.getString(KEY_CARD_ID)
                val payload = result.getBundle(KEY_PAYLOAD) ?: Bundle()
                listener.onResult(action, cardId, payload)
            }
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, data: VoucherExclusiveDiscountModule, payload: Bundle) {
            // Showing after state is saved would throw, so the call is silently skipped.
            if (manager.isStateSaved || manager.isDestroyed) return
            (manager.findFragmentByTag(KEY) as? VoucherExclusiveDiscountDialog)?.dismissNow()
            VoucherExclusiveDiscountDialog().apply {
                arguments = bundleOf(
                    KEY_DATA to data,
                    KEY_PAYLOAD to payload
                )
            }.showNow(manager, KEY)
        }

        @JvmStatic
        fun dismissDialogs(manager: FragmentManager) {
            // Clearing a pending result first keeps a listener registered later from receiving a
            // choice from a dismissed dialog.
            manager.clearFragmentResult(KEY)
            manager.fragments.filterIsInstance<VoucherExclusiveDiscountDialog>().forEach {
                // Allowing state loss lets this run even after the manager has saved its state,
                // unlike showDialog.
                it.dismissAllowingStateLoss()
            }
        }
    }
}
