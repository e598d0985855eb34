/*
 * Renders a membership purchase panel from a MembershipPayInfoBean: title, rule checkbox, pay
 * button, selectable price packages, payment method row and an optional coupon countdown badge.
 * initData hides the whole view when the bean or its memberPayInfo is null; otherwise it fills
 * each section in turn. User actions go to the MemberPayBottomViewClickListener together with the
 * currently bound viewData. The countdown's target time is kept in endTime. As a
 * LifecycleEventObserver, the view uses it to restart the timer on ON_RESUME, and it cancels the
 * timer on ON_STOP and when detached from the window.
 */
package com.ca.jalvabex.android.vip.restaurant.view.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import com.ca.jalvabex.customer.databinding.VipMemberDetailPayBottomViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportShadowConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckView
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailPayRuleCheckViewModel
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberDetailPayButtonInfo
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.model.vip.PrimePackage
import com.ca.jalvabex.spi.ServiceRegistry

class MemberDetailPayBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportShadowConstraintLayout<VipMemberDetailPayBottomViewLayoutBinding, MembershipPayInfoBean>(
    context, attrs, defStyleAttr
), LifecycleEventObserver {

    /**
     * Set through setMemberPayBottomViewClickListener; while it is null, every forwarded click is
     * dropped.
     */
    private var payViewClickListener: MemberPayBottomViewClickListener? = null

    fun setMemberPayBottomViewClickListener(payViewClickListener: MemberPayBottomViewClickListener?) {
        this.payViewClickListener = payViewClickListener
    }

    override fun createViewBinding(): VipMemberDetailPayBottomViewLayoutBinding {
        return VipMemberDetailPayBottomViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setPadding(12.dp2px(), 14.dp2px(), 12.dp2px(), 15.dp2px())

        viewBinding.payPackageView.setPackageItemClickListener(object : HorizonCheckViewItemClickListener{
            override fun onItemClick(position: Int, isSelected: Boolean) {
                // The callback fires only when both the looked-up package item and the bound data
                // are non-null, and it fires whatever the value of isSelected.
                val item = viewBinding.payPackageView.getSelectItemValue(position)
                item?.apply {
                    viewData?.apply {
                        payViewClickListener?.onPackageItemClick(this, item)
                    }
                }
            }
        })

        viewBinding.clPayMethodView.onNoDoubleClickListener {
            // The whole bound bean is passed, not just its payment method data.
            viewData?.let {
                payViewClickListener?.onExpandClick(it)
            }
        }

        viewBinding.clPayButton.setOnPayButtonClickBlock {
            // Payment is forwarded only when checkRuleViewStatus returns true; otherwise the tap
            // ends here.
            if(viewBinding.ruleCheckView.checkRuleViewStatus()) {
                viewData?.let {
                    payViewClickListener?.onPayButtonClick(it)
                }
            }
        }

        viewBinding.ruleCheckView.setMemberDetailPayRuleViewClickListener(object : MemberDetailPayRuleCheckView.MemberDetailPayRuleClickListener {
            override fun onRuleViewClick(link: String?) {
                // The first FeatureMainProvider the ServiceRegistry yields opens the link; if none
                // is found, nothing happens. A null link is passed on as an empty string.
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()?.apply {
                    startLinkSkip(context, link ?: "")
                }
            }
        })

        viewBinding.tvFreeTime.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FE3810)
            shape = GradientDrawable.RECTANGLE
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the badge has 8dp corners except the square bottom-left one.
            cornerRadii = floatArrayOf(8F.dp2px(), 8F.dp2px(), 8F.dp2px(), 8F.dp2px(), 8F.dp2px(), 8F.dp2px(), 0F, 0F)
        }
    }

    override fun initData(data: MembershipPayInfoBean?) {
        // A null bean or null memberPayInfo hides the panel and skips every section update.
        if(data == null || data.memberPayInfo == null){
            visibility = GONE
            return
        }

        visibility = VISIBLE
        data.memberPayInfo?.apply {
            viewBinding.tvPayTitle.text = title
            viewBinding.ruleCheckView.updateViewWithData(
                MemberDetailPayRuleCheckViewModel(
                    desc,
                    ruleLink,
                    ruleCheckFlag
                )
            )
            updateButtonView(button)
            // Null entries are stripped before the list reaches the package view, and an empty
            // result hides that view.
            updatePrimePackageView(vipConfigPrices?.filterNotNull())
            showFreeTimeView(this)
            updatePayMethodData(data.payMethodData)
        }
    }

    private fun updatePayMethodData(result: PayMethodData?) {
        // With no payment method, the empty-state label is shown and the name, icon and discount
        // are all hidden.
        if(result == null){
            viewBinding.tvPayMethodLabel.setText(R.string.vip_buy_pay_method_label_empty)
            viewBinding.tvPayMethodName.isVisible = false
            viewBinding.ivPayMethodIcon.isVisible = false
            viewBinding.tvPayMethodDesc.isVisible = false
            return
        }

        viewBinding.tvPayMethodLabel.setText(R.string.vip_pay_method_label)
        viewBinding.tvPayMethodName.isVisible = true
        viewBinding.tvPayMethodName.text = result.name

        viewBinding.ivPayMethodIcon.isVisible = true
        viewBinding.ivPayMethodIcon.loadThumbnail(result.icon)

        // The discount row is visible only when the text is not null, empty or blank, but its text
        // is assigned in every case.
        viewBinding.tvPayMethodDesc.isVisible = isNotNullOrEmptyOrBlank(result.discount)
        viewBinding.tvPayMethodDesc.text = result.discount.getFTHtmlFormatValue()
    }

    /**
     * Reads the checkbox state from ruleCheckView itself rather than from the ruleCheckFlag passed
     * into initData.
     */
    fun getRuleCheckFlag():Boolean{
       return viewBinding.ruleCheckView.getRuleCheckValue()
    }

    fun setRuleCheckViewStatus(isCheck:Boolean){
       viewBinding.ruleCheckView.setRuleCheckFlagStatus(isCheck)
    }

    private fun updateButtonView(button: MemberDetailPayButtonInfo?) {
        viewBinding.clPayButton.updateViewWithData(button)
    }


    private fun showFreeTimeView(data: MemberDetailPayInfo) {
        // The badge appears only when isShowEndTime is exactly true; a null useCouponInfo counts
        // as false.
        if(data.useCouponInfo?.isShowEndTime == true){
            viewBinding.tvFreeTime.isVisible = true
            startCountDownTimer(data.useCouponInfo?.endTime)
        }else{
            viewBinding.tvFreeTime.isVisible = false
        }
    }

    private fun updatePrimePackageView(packageInfo: List<PrimePackage>?) {
        if(packageInfo.isNullOrEmpty()){
            viewBinding.payPackageView.isVisible = false
        }else{
            viewBinding.payPackageView.isVisible = true
            viewBinding.payPackageView.setData(packageInfo)
        }
    }

    /**
     * countDownTimer is kept so that a restart or ON_STOP can cancel it. endTime keeps the last
     * target, in the same epoch milliseconds as System.currentTimeMillis, so ON_RESUME can rebuild
     * the timer.
     */
    private var countDownTimer: FreeTimeDownTimer? = null
    private var endTime: Long? = null

    private inner class FreeTimeDownTimer internal constructor(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Nothing is done at zero, so the badge keeps the text from the last tick.
         */
        override fun onFinish() {
        }

        override fun onTick(millisUntilFinished: Long) {
            updateTimeInfo(millisUntilFinished)
        }
    }

    companion object {
        /**
         * All values are in milliseconds; TIME_INTERVAL makes the timer tick once per second.
         */
        const val DAY = 24 * 60 * 60 * 1000L
        const val HOUR = 60 * 60 * 1000L
        const val MINUTE = 60 * 1000L
        const val SECOND = 1000L
        const val TIME_INTERVAL = 1000L
    }

    /**
     * Removes whole days, then hours, then minutes from the remaining time. For example,
     * 90,061,000 ms gives 1 day (86,400,000) with 3,661,000 left, then 1 hour with 61,000 left,
     * then 1 minute with 1,000 left, then 1 second. That produces day "01" and time "01:01:01".
     */
    private fun updateTimeInfo(millsTime: Long) {
        var temp: Long = millsTime
        val day = (temp / DAY).toInt()
        temp -= day * DAY

        val hour = (temp / HOUR).toInt()
        temp -= hour * HOUR

        val minute = (temp / MINUTE).toInt()
        temp -= minute * MINUTE

        val second = (temp / SECOND).toInt()

        //time
        val hourText =
            if (hour < 10) "0$hour" else hour.toString()
        val minuteText =
            if (minute < 10) "0$minute" else minute.toString()
        val secondText =
            if (second < 10) "0$second" else second.toString()

        val timingText = "$hourText:$minuteText:$secondText"
        // Under a full day, the shorter v2 string with only hours, minutes and seconds is used.
        if (day <= 0) {
            viewBinding.tvFreeTime.text =
                context.getString(R.string.vip_coupon_personal_free_time_v2, timingText)
            return
        }

        //day
        val dayText = if (day < 10) "0$day" else day.toString()
        val freeText =
            context.getString(R.string.vip_coupon_personal_free_time, dayText, timingText)
        viewBinding.tvFreeTime.text = freeText
    }

    private fun startCountDownTimer(endTime: Long?) {
        this.endTime = endTime
        // A null endTime becomes 0, which makes the range negative, so no timer starts. If endTime
        // is 5,000 ms ahead of now, a 5-second timer ticking every second is created.
        val timeRange: Long = (endTime ?: 0L) - System.currentTimeMillis()
        if (timeRange > 0) {
            // The old timer is cancelled before being replaced, so two timers never write to the
            // badge at once.
            cancelCountDownTimer()
            countDownTimer = FreeTimeDownTimer(timeRange, TIME_INTERVAL)
            countDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_RESUME recomputes the remaining time from the stored endTime, so the display catches
        // up with time spent stopped. All events other than ON_RESUME and ON_STOP are ignored.
        if(event == Lifecycle.Event.ON_RESUME){
            startCountDownTimer(endTime)
        }else if(event == Lifecycle.Event.ON_STOP){
            cancelCountDownTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDownTimer()
        // The timer is cancelled and this observer is removed from lifecycleOwner, if there is
        // one, once the view leaves the window.
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Each callback receives the bean bound at the moment of the click; onPackageItemClick also
     * receives the tapped package.
     */
    interface MemberPayBottomViewClickListener {
        fun onPayButtonClick(data: MembershipPayInfoBean)
        fun onExpandClick(data: MembershipPayInfoBean)
        fun onPackageItemClick(data: MembershipPayInfoBean, packageItem:PrimePackage)
    }
}
