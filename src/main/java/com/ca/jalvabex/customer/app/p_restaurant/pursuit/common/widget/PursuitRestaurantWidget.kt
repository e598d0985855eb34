/*
 * Shows a card of recommended restaurants in a horizontal list, with a title, an optional "more"
 * link and, for the pursuit type, a countdown that hides the whole card when the time runs out.
 * bindData is the entry point: it cancels any running timer, stores the bean and order number,
 * hides the card when there are no shops, then fills the title, countdown and list in that order.
 * Clicks on the head item, the shop items and the card itself notify the PursuitWidgetListener and
 * send a tracking event. For pursuit beans, they also send an operate log keyed by the stored
 * order number. The countdown only runs while the view is attached: attaching restarts it from
 * server time, and detaching cancels it and disposes the log use case.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.net.observer.IgnoreBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.adapter.PursuitRestaurantWidgetAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitOperateType
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitType
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitTrack
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogRequest
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitOperateLogUseCase
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.databinding.PursuitRestaurantWidgetLayoutBinding
import com.ca.jalvabex.customer.utils.DateUtils
import com.ca.jalvabex.customer.utils.ShadowDrawable

class PursuitRestaurantWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var viewBinding: PursuitRestaurantWidgetLayoutBinding
    private var restaurantAdapter: PursuitRestaurantWidgetAdapter? = null
    private var pursuitRestWidgetBean: PursuitRestWidgetBean? = null
    /**
     * The timer currently owned by the widget; ticks from any other instance compare themselves
     * with this field and are dropped once it is replaced or cleared.
     */
    private var countDownTimer: PursuitCountDownTimer? = null
    private var pursuitWidgetListener: PursuitWidgetListener? = null
    private var orderSn: String? = null

    /**
     * Lazy, so the lifecycle owner is looked up at the first operate log, when the view normally
     * sits in a tree; the use case built then is kept for the widget's lifetime.
     */
    private val pursuitOperateLogUseCase by lazy {
        PursuitOperateLogUseCase(this.findViewTreeLifecycleOwner())
    }

    init {
        initView()
    }

    /**
     * Property initializers run in declaration order, so this is set only after the init block;
     * initView must not use it.
     */
    private val paySuccessBg = shapeDrawable {
        setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        cornerRadius = dp2px(12f)
    }

    fun setListener(pursuitWidgetListener: PursuitWidgetListener?) {
        this.pursuitWidgetListener = pursuitWidgetListener
    }

    private fun initView() {
        viewBinding = PursuitRestaurantWidgetLayoutBinding.inflate(LayoutInflater.from(context), this)
        val managerHorizontal = object : LinearLayoutManager(context) {}
        managerHorizontal.orientation = LinearLayoutManager.HORIZONTAL
        restaurantAdapter = PursuitRestaurantWidgetAdapter().apply {
            // isHead marks the head item and acts like the "more" link; otherwise a non-null info
            // is a shop, and a null info with no head flag does nothing.
            setItemClickListener { info, isHead ->
                if (isHead) {
                    pursuitWidgetListener?.onMoreClick(pursuitRestWidgetBean?.type)
                    PursuitTrack.pursuitRecommendTrack(pursuitRestWidgetBean?.type, "AdditionalOrderViewMoreStoreClick")
                    operateLog(PursuitOperateType.OPERATE_APPEND_SHOP_MORE.type)
                } else if (info != null) {
                    pursuitWidgetListener?.restItemClick(info, pursuitRestWidgetBean?.type)
                    PursuitTrack.pursuitRecommendTrack(pursuitRestWidgetBean?.type, "AdditionalOrderSuggestStoreClick")
                    operateLog(PursuitOperateType.OPERATE_APPEND_SHOP_MORE.type)
                }
            }
        }
        viewBinding.rvRestaurant.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            // Keeps the horizontal list from taking part in a parent's nested scrolling.
            isNestedScrollingEnabled = false
            layoutManager = managerHorizontal
            adapter = restaurantAdapter
        }
    }

    fun setBackageView() {
        viewBinding.llLayout.background = paySuccessBg
    }

    /**
     * The pay-success page's card: the white background with 12dp corners of setBackageView, with a
     * soft shadow around it (the 6dp blur is chosen).
     */
    fun setLayoutShadow() {
        ShadowDrawable.setShadowDrawable(
            viewBinding.llLayout,
            ContextCompat.getColor(context, R.color.common_color_FFFFFF),
            dp2px(12),
            ContextCompat.getColor(context, R.color.common_color_33000000),
            dp2px(6),
            0,
            0
        )
    }

    fun bindData(data: PursuitRestWidgetBean?, orderSn: String?) {
        // Cancels first so a timer left from earlier data can neither tick into the new data nor
        // hide the card.
        cancelCountDownTimer()
        pursuitRestWidgetBean = data
        this.orderSn = orderSn
        // Null data or null/empty shops hides the card, but the bean is still stored, so
        // getPursuitType reflects it.
        if (data?.shops.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        initTitleView(data!!)
        // Runs after the card is made visible because it may hide it again when the deadline is
        // missing or past; the list is still filled either way.
        initCountDownView(data!!)
        initRestList(data!!)
        PursuitTrack.pursuitRecommendTrack(pursuitRestWidgetBean?.type, "AdditionalOrderSuggestStoreView")
    }

    private fun initTitleView(data: PursuitRestWidgetBean) {
        // The link shows only when a more entry exists and its title is non-blank.
        viewBinding.tvWidgetMore.isVisible = data.more != null && data.more?.title.isNotNullOrEmptyOrBlank()
        // The listener sits on the whole card, not the link, and does nothing while the link is
        // hidden; each bind sets it again.
        onNoDoubleClickListener {
            if (viewBinding.tvWidgetMore.isVisible) {
                pursuitWidgetListener?.onMoreClick(pursuitRestWidgetBean?.type)
                PursuitTrack.pursuitRecommendTrack(pursuitRestWidgetBean?.type, "AdditionalOrderViewAllStoreClick")
                operateLog(PursuitOperateType.OPERATE_APPEND_SHOP_MORE.type)
            }
        }
        if (data.type == PursuitType.TYPE_PURSUIT_REST.type) {
            viewBinding.tvWidgetTitle.text = createPursuitTitle()
        } else {
            viewBinding.tvWidgetTitle.text = createAgainOrderTitle()
        }
    }

    /**
     * Remaining time is the converted deadline minus the cached server time. For example, if the
     * server time is 1,000,000 ms and the converted deadline is 1,060,000, then 60,000 ms are
     * shown and counted down. A zero result, a negative one, or a missing or zero timestamp hides
     * the whole card, not only the countdown.
     */
    private fun initCountDownView(data: PursuitRestWidgetBean) {
        cancelCountDownTimer()
        val isPursuit = data.type == PursuitType.TYPE_PURSUIT_REST.type
        if (isPursuit) {
            viewBinding.countDownView.visibility = View.VISIBLE
            val currentTime = ApplicationMemory.getInstance().serverTimeStamp
            val timeStamp = data.timestamp
            if (timeStamp != null && timeStamp > 0) {
                val endTime = DateUtils.getThirteenTimeStamp(timeStamp) - currentTime!!
                if (endTime > 0) {
                    viewBinding.countDownView.updateData(endTime)
                    // When detached, only the initial value is shown; onAttachedToWindow calls
                    // this method again and starts the timer then.
                    if (isAttachedToWindow) {
                        startCountDownTimer(endTime)
                    }
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        } else {
            viewBinding.countDownView.visibility = View.GONE
        }
    }

    private fun initRestList(data: PursuitRestWidgetBean) {
        if (data.shops.isNullOrEmpty()) {
            return
        }
        // Null shop entries are dropped before the list and the more entry reach the adapter.
        restaurantAdapter?.setNewData(data.shops!!.filterNotNull().toMutableList(), data.more)
    }

    private fun startCountDownTimer(millisInFuture: Long) {
        cancelCountDownTimer()
        countDownTimer = PursuitCountDownTimer(millisInFuture, TIME_INTERVAL)
        countDownTimer?.start()
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun createPursuitTitle(): SpannableString {
        val originTitle = context.getString(R.string.pursuit_rest_widget_title)
        val title = SpannableString(originTitle)
        // The highlight applies only when the cached language is Chinese; other languages get the
        // plain title.
        if (!InternationalLanguageManager.instance.isCachedChineseLanguage(context)) {
            return title
        }
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FB4E44))
        // Highlight everything after the first four characters
        title.setSpan(colorSpan, 4, title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return title
    }

    private fun createAgainOrderTitle(): String {
        return context.getString(R.string.pursuit_rest_again_widget_title)
    }

    private fun operateLog(type: String) {
        // Only pursuit beans send operate logs; other clicks only notify the listener and track.
        if (pursuitRestWidgetBean != null && pursuitRestWidgetBean!!.isPursuit) {
            pursuitOperateLogUseCase.execute(PursuitOperateLogRequest(type, orderSn), object : IgnoreBizResultObserver<Any, ExtraData>() {
                // The result of the operate log is ignored.
                override fun success(response: BaseResponse2<Any, ExtraData>?) {}
            })
        }
    }

    fun getPursuitType(): String? {
        return pursuitRestWidgetBean?.type
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputes from server time on every attach, so time spent detached still counts, and a
        // deadline that passed meanwhile hides the card.
        if (pursuitRestWidgetBean != null && visibility == View.VISIBLE && !pursuitRestWidgetBean!!.shops.isNullOrEmpty()) {
            initCountDownView(pursuitRestWidgetBean!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the log use case together with the timer when the view leaves the window.
        pursuitOperateLogUseCase.dispose()
        cancelCountDownTimer()
    }

    /**
     * restItemClick receives the tapped shop; onMoreClick comes from either the head item or the
     * "more" link. Both carry the bean type, which is null when no bean is bound.
     */
    interface PursuitWidgetListener {
        fun restItemClick(data: RestaurantListItemBean, type: String?)
        fun onMoreClick(type: String?)
    }

    private inner class PursuitCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Ignores callbacks from a timer that has been replaced or cancelled, or that fire
            // while the view is detached.
            if (countDownTimer !== this || !isAttachedToWindow)
                return
            viewBinding.countDownView.updateData(millisUntilFinished)
        }

        override fun onFinish() {
            if (countDownTimer !== this || !isAttachedToWindow)
                return
            // Clears the field before hiding, so the finished timer is no longer treated as
            // current.
            countDownTimer = null
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * Tick period in milliseconds, so the countdown view is refreshed once a second.
         */
        private const val TIME_INTERVAL = 1000L
    }
}
