/*
 * Bottom pay bar for the member detail card: initData spreads one MemberDetailPayInfo over a
 * title, a rule checkbox, a pay button, a package selector and a coupon countdown label, and hides
 * the whole bar when the data is null. User clicks are passed on to a single
 * MemberPayBottomViewClickListener, and a pay click goes through only when the rule view's check
 * succeeds. The countdown keeps endTime as shared state: startCountDownTimer stores it, ON_RESUME
 * restarts from it, and ON_STOP and detaching from the window cancel the running timer.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MemberDetailPayBottomViewLayoutBinding
import com.ca.jalvabex.customer.widget.guideredpackage.formatRedPackageAmount
import ca.jalvabex.common.ui.horizoncheckview.HorizonCheckViewItemClickListener
import com.ca.jalvabex.model.vip.MemberDetailPayButtonInfo
import com.ca.jalvabex.model.vip.MemberDetailPayInfo
import com.ca.jalvabex.model.vip.PrimePackage

class MemberDetailPayBottomView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : KTXSupportConstraintLayout<MemberDetailPayBottomViewLayoutBinding, MemberDetailPayInfo>(
    context,
    attributeSet,
    defStyle
), LifecycleEventObserver {

    /**
     * When this is null, every click handler below does nothing.
     */
    private var payViewClickListener:MemberPayBottomViewClickListener? = null

    //当前的结束时间
    private var endTime: Long? = null
    //倒计时
    private var countDownTimer: FreeTimeDownTimer? = null

    /**
     * All durations are in milliseconds; TIME_INTERVAL is the countdown tick period.
     */
    companion object {
        const val DAY = 24 * 60 * 60 * 1000L//一天的毫秒数
        const val HOUR = 60 * 60 * 1000L//一小时的毫秒数
        const val MINUTE = 60 * 1000L//一分钟的毫秒数
        const val SECOND = 1000L
        const val TIME_INTERVAL = 1000L
    }

    fun setMemberPayBottomViewClickListener(viewClickListener: MemberPayBottomViewClickListener?){
        payViewClickListener = viewClickListener
    }


    override fun createViewBinding(): MemberDetailPayBottomViewLayoutBinding =
        MemberDetailPayBottomViewLayoutBinding.inflate(LayoutInflater.from(context),this)

    override fun initViews() {
        // Turning off clipping lets children draw outside this layout's bounds; the bottom padding
        // is 15dp.
        clipChildren = false
        setPadding(0,0,0,15.dp2px())
        with(viewBinding){
            // The index and check flag are ignored, and the listener gets the whole bound pay info
            // instead.
            payPackageView.setPackageItemClickListener(object: HorizonCheckViewItemClickListener{
                override fun onItemClick(selectedIndex: Int, checkFlag: Boolean) {
                    payViewClickListener?.onPrimePackageClick(this@MemberDetailPayBottomView.getViewData())
                }
            })
            // The expand row and the title both raise the same expand callback.
            rlExpand.onNoDoubleClickListener {
                payViewClickListener?.onExpandClick(this@MemberDetailPayBottomView.getViewData())
            }
            tvPayTitle.onNoDoubleClickListener {
                payViewClickListener?.onExpandClick(this@MemberDetailPayBottomView.getViewData())
            }
            // When checkRuleViewStatus returns false, the pay click is dropped.
            clPayButton.onNoDoubleClickListener {
                if(ruleCheckView.checkRuleViewStatus()){
                    payViewClickListener?.onPayButtonClick()
                }
            }

            ruleCheckView.setMemberDetailPayRuleViewClickListener(object: MemberDetailPayRuleCheckView.MemberDetailPayRuleClickListener{
                override fun onRuleViewClick(ruleLink: String?) {
                    payViewClickListener?.onRuleClick(ruleLink)
                }
            })
        }
        // cornerRadii holds four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        viewBinding.tvFreeTime.background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FE3810))
            shape = GradientDrawable.RECTANGLE
            //左下角不设圆角
            cornerRadii = floatArrayOf(
                8f.dp2px(), 8f.dp2px(),
                8f.dp2px(), 8f.dp2px(),
                8f.dp2px(), 8f.dp2px(),
                0f, 0f
            )
        }
    }

    /**
     * A null value hides the entire view; a non-null value makes it visible and refreshes every
     * section.
     */
    override fun initData(data: MemberDetailPayInfo?) {
        data?.let {
            visibility = VISIBLE
            with(viewBinding){
                tvPayTitle.text = it.title
                ruleCheckView.updateViewWithData(MemberDetailPayRuleCheckViewModel(it.desc,it.ruleLink,it.ruleCheckFlag))
                updateButtonView(it.button)
                // filterNotNull removes null packages, so a list with only nulls becomes empty and
                // hides the selector.
                updatePrimePackageView(it.vipConfigPrices?.filterNotNull())
                showFreeTimeView(it)
            }
        }?: run {
            visibility = GONE
        }
    }

    fun getRuleCheckFlag():Boolean{
        return viewBinding.ruleCheckView.getRuleCheckValue()
    }

    fun setRuleCheckViewStatus(checkFlag:Boolean){
        viewBinding.ruleCheckView.setRuleCheckFlagStatus(checkFlag)
    }

    /**
     * A null button info leaves the previously shown button texts as they were.
     */
    private fun updateButtonView(info:MemberDetailPayButtonInfo?){
        info?.let {
            with(viewBinding){
                tvPayButtonUnit.text = it.unit
                tvPayButtonName.text = it.name
                tvPayButtonPrice.text = it.price.formatRedPackageAmount()
                tvPayButtonTitle.text = it.title
                tvPayButtonDashPrice.text = it.dashPrice
                // The dash price text is hidden when it is null, empty or blank.
                tvPayButtonDashPrice.visibility = if (it.dashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun showFreeTimeView(info: MemberDetailPayInfo){
        // The label shows only when isShowEndTime is exactly true; a null useCouponInfo hides it.
        if (info.useCouponInfo?.isShowEndTime==true) {
            viewBinding.tvFreeTime.visibility = VISIBLE
            startCountDownTimer(info.useCouponInfo?.endTime)
        } else {
            viewBinding.tvFreeTime.visibility = GONE
        }
    }

    private fun updatePrimePackageView(packageInfo: List<PrimePackage>?){
        if(!packageInfo.isNullOrEmpty()){
            viewBinding.payPackageView.visibility = View.VISIBLE
            viewBinding.payPackageView.setData(packageInfo)
        }else{
            viewBinding.payPackageView.visibility = View.GONE
        }
    }

    /**
     * Returns null when no package is selected or when the selected package has no primeType.
     */
    fun getSelectPackagePrimeType():String?{
        return viewBinding.payPackageView.getSelectedItemValue()?.primeType
    }


    //刷新UI
    private fun updateTimeInfo(millisUntilFinished: Long) {
        // Worked example: 90,061,000 ms gives day 1, leaving 3,661,000 for hour 1, then 61,000 for
        // minute 1 and 1,000 for second 1. Seconds are truncated, so 999 ms shows as 00.
        val day = (millisUntilFinished / DAY).toInt()
        val hour = ((millisUntilFinished - day * DAY) / HOUR).toInt()
        val minute = ((millisUntilFinished - day * DAY - hour * HOUR) / MINUTE).toInt()
        val second =
            ((millisUntilFinished - day * DAY - hour * HOUR - minute * MINUTE) / SECOND).toInt()

        //拼接时间，确保都是两位数，比如9小时，就拼接为09
        val dayStr = if (day < 10) {
            "0${day}"
        } else {
            day.toString()
        }
        // Hour, minute and second are each padded to two digits, giving for example "01:01:01"; a
        // day count above 99 shows three digits.
        val time = "${if (hour < 10) "0${hour}" else hour}:${if (minute < 10) "0${minute}" else minute}:${if(second <10) "0${second}" else second}"
        viewBinding.tvFreeTime.text = context.getString(R.string.coupon_personal_free_time,dayStr,time)
    }

    private fun startCountDownTimer(endTime: Long?) {
        // endTime is stored even when it has already passed, so that ON_RESUME works from the
        // latest value.
        this.endTime = endTime
        // A null endTime counts as 0, which gives a negative remaining time, so no timer starts
        // and the label keeps its last text.
        val millisInFuture = (endTime?:0L) - System.currentTimeMillis()

        if (millisInFuture > 0) {
            // The old timer is cancelled before it is replaced so that two timers never write to
            // the label at once.
            cancelCountDownTimer()
            countDownTimer = FreeTimeDownTimer(millisInFuture, TIME_INTERVAL)
            countDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer() {
        // Cancelling keeps the old instance; a restart always creates a new one.
        countDownTimer?.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME ->{
                // Restarting recomputes the remaining time from the stored endTime, so time spent
                // stopped is not shown on the label.
                startCountDownTimer(endTime)
            }
            Lifecycle.Event.ON_STOP ->{
                cancelCountDownTimer()
            }
            else ->{}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Besides stopping the ticks, this removes the view as an observer of the owner's
        // lifecycle so later resumes do not restart the countdown.
        cancelCountDownTimer()
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }


    /**
     * An inner class so that onTick can update this view's label each TIME_INTERVAL.
     */
    inner class FreeTimeDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            updateTimeInfo(millisUntilFinished)
        }

        /**
         * Nothing happens at the end, so the label keeps the text from the last tick.
         */
        override fun onFinish() {
        }
    }

    /**
     * The expand and package callbacks get the currently bound pay info, which may be null;
     * onRuleClick gets the link reported by the rule view.
     */
    interface MemberPayBottomViewClickListener{
        fun onExpandClick(memberDetailPayInfo: MemberDetailPayInfo?)
        fun onPrimePackageClick(memberDetailPayInfo: MemberDetailPayInfo?)
        fun onPayButtonClick()
        fun onRuleClick(link: String?)
    }

}
