/*
 * Shows a home-page flash-sale card with a title, a subtitle that carries a live countdown, and a
 * simplified goods list, all filled from a HomeFanDealsGoodsBean. initData registers the view as a
 * lifecycle observer, fills titles and goods, starts a one-second countdown toward
 * activityNextTime and sends a view track event. The stored end time lets ON_RESUME rebuild the
 * countdown, while ON_STOP and detaching cancel it. Clicks open moreLink when it has text,
 * otherwise the landing screen. When the countdown ends, the listener is asked to refresh.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.FanDealsGoodsTrackUtils
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime
import com.ca.jalvabex.customer.app.p_goods.group.model.HomeFanDealsGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.view.LandingFanDealsGoodsActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.HomeFanSaleGoodsSimplifyWidgetsLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import org.jetbrains.anko.backgroundDrawable

class HomeFanSaleGoodsSimplifyWidgets @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<HomeFanSaleGoodsSimplifyWidgetsLayoutBinding, HomeFanDealsGoodsBean>(
        context, attrs, defStyleAttr
    ), LifecycleEventObserver {

    override fun createViewBinding(): HomeFanSaleGoodsSimplifyWidgetsLayoutBinding {
        return HomeFanSaleGoodsSimplifyWidgetsLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // A null bean is ignored. The goodsId is passed along, but it is used only when moreLink
        // is blank.
        viewBinding.simplifyGoodsView.setGoodsClickBlock { bean ->
            bean?.let {
                startFanDealsGoodsLandingActivity(it.goodsId, viewData?.moreLink)
                FanDealsGoodsTrackUtils.fanDealsTrack("HomeFlashSaleClick")
            }
        }
        viewBinding.llTitleView.onNoDoubleClickListener {
            // The title click passes no goodsId, so with a blank moreLink the landing screen opens
            // with a null goodsId.
            startFanDealsGoodsLandingActivity(moreLink = viewData?.moreLink)
            FanDealsGoodsTrackUtils.fanDealsTrack("HomeFlashSaleClick")
        }
        viewBinding.llSubTitleLayout.apply {
            background =
                shapeDrawable {
                    // Draws a top-to-bottom linear gradient from common_color_FFF5F3 to
                    // color_00FFFFFF, with 4dp corners.
                    cornerRadius = 4f.dp2px();colors = intArrayOf(ContextCompat.getColor(FTApplication.app as Context,R.color.common_color_FFF5F3),ContextCompat.getColor(FTApplication.app,R.color.color_00FFFFFF))
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    shape = GradientDrawable.RECTANGLE
                }
        }
        // The isJumpCnHome flag picks which of the two background shapes the root uses.
        viewBinding.root.backgroundDrawable = if (ApplicationMemory.instance.isJumpCnHome){
            ContextCompat.getDrawable(context, R.drawable.home_flash_sale_simplify_bg_shape)
        }else{
            ContextCompat.getDrawable(context, R.drawable.home_flash_sale_simplify_en_bg_shape)
        }
    }

    private var countDownTimer: HomeFanDealsGoodsSimplifyDownTimer? = null
    /**
     * Holds the absolute end time so that ON_RESUME can recompute the remaining time after the app
     * returns from the background.
     */
    private var endTime: Long? = null
    override fun initData(data: HomeFanDealsGoodsBean?) {
        data?.let {
            // Runs on every non-null bind. LifecycleRegistry ignores an observer that is already
            // registered.
            lifecycleOwner?.lifecycle?.addObserver(this)
            initTitleView(it)
            initGoodsView(it)
            initGroBrowse()
        }
    }

    private fun initGroBrowse() {
        FanDealsGoodsTrackUtils.fanDealsTrack(
            "HomeFlashSaleView"
        )
    }

    private fun initTitleView(data: HomeFanDealsGoodsBean) {
        viewBinding.tvHomeFanDealsSubTitle.text = data.simplifySubTitle
        viewBinding.tvHomeFanDealsSmallTitle.text = data.thirdTitle

        // The subtitle first shows simplifySubTitle. The first tick that yields text replaces it
        // with subTitle plus the countdown.
        startCountDownTimer(data.activityNextTime)
    }

    private fun initGoodsView(data: HomeFanDealsGoodsBean) {
        viewBinding.simplifyGoodsView.updateViewWithData(data.simplifyList)
    }

    /**
     * 拓展Goods列表标题跳转
     */
    private fun startFanDealsGoodsLandingActivity(goodsId: String? = null, moreLink: String?) {
        if (isNotNullOrEmptyOrBlank(moreLink)) {
            LinkSkipActivityManager.getInstance().skipActivity(context, moreLink)
        } else {
            LandingFanDealsGoodsActivity.startAct(context, goodsId)
        }
    }

    private fun startCountDownTimer(endTime: Long?) {
        this.endTime = endTime
        // A null end time counts as 0, which gives a negative value and starts no timer. For
        // example, an end time 90,000 ms from now gives a 90 s countdown that ticks every 1000 ms.
        val leftTime = (endTime ?: 0) - System.currentTimeMillis()
        if (leftTime > 0) {
            // Cancels any running timer before replacing it, so two timers never write the
            // subtitle at once.
            cancelCountDownTimer()
            countDownTimer =
                HomeFanDealsGoodsSimplifyDownTimer(
                    leftTime,
                    1000
                )
            countDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    inner class HomeFanDealsGoodsSimplifyDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            val cutDownTimeText = getCutDownTime(millisUntilFinished)
            // A tick whose formatted time is empty leaves the subtitle unchanged. The non-breaking
            // space keeps the label and the time together on one line.
            if (cutDownTimeText.isHaveValue()) {
                viewBinding.tvHomeFanDealsSubTitle.text =
                    viewData?.subTitle.orEmpty() + "\u00A0" + cutDownTimeText
            }
        }

        override fun onFinish() {
            // The card does not reload data itself. With no listener set, nothing happens when the
            // countdown ends.
            listener?.refreshFanDealsGoods()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {//app到前台,重新计算倒计时
                // Recomputes from the absolute endTime, so time spent stopped is not counted
                // twice.
                startCountDownTimer(endTime)
            }
            Lifecycle.Event.ON_STOP -> {//app进到后台cancel掉Timer
                cancelCountDownTimer()
            }
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDownTimer()
        // Unregisters so the lifecycle no longer calls back into a detached view.
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Implemented by the host to reload flash-sale data when the countdown reaches zero.
     */
    interface HomeFanDealsGoodsSimplifyWidgetsListener {
        fun refreshFanDealsGoods()
    }

    private var listener: HomeFanDealsGoodsSimplifyWidgetsListener? = null
    fun setHomeFanDealsGoodsSimplifyWidgetsListener(listener: HomeFanDealsGoodsSimplifyWidgetsListener?) {
        this.listener = listener
    }
}
