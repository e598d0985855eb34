/*
 * Renders one order-task card from an OrderTaskStatusModule and runs its receive, refresh, close
 * and countdown flows. initViews wires the card and close clicks, and initData shows or hides the
 * card, then fills the reward icon, description, progress or condition line, and the action
 * button. Tapping an unreceived card sends a receive request whose success triggers a silent
 * refresh; the refreshed module goes to updateViewWithData and to the listener's onChangeData. One
 * CountDownTimerUseCase is shared by binding, the resume observer and detach, so each path stops
 * or cancels it before starting another. Outcomes are reported to the optional
 * OrderTaskStatusListener.
 */
package ca.jalvabex.common.ui.widgets.ordertask

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.usecase.CountDownTimerUseCase
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiOrderTaskStatusViewBinding
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.OrderTaskCloseUseCase
import com.ca.jalvabex.domain.common.OrderTaskReceiveUseCase
import com.ca.jalvabex.domain.common.OrderTaskRefreshUseCase
import com.ca.jalvabex.domain.common.request.OrderTaskGetTaskRequest
import com.ca.jalvabex.domain.common.request.OrderTaskRefreshRequest
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskRewardType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule
import java.util.Locale

/**
 *
 * @Description:     领取任务的组件
 */
class OrderTaskStatusView : KTXSupportConstraintLayout<UiOrderTaskStatusViewBinding, OrderTaskStatusModule> {

    /**
     * Optional receiver of card events. Every call site uses a safe call, so with no listener set
     * through setOrderTaskStatusListener the events are dropped.
     */
    private var listener: OrderTaskStatusListener? = null

    /**
     * One repository instance, created on first use, backs the receive, refresh and close use
     * cases.
     */
    private val repository: CommonApiRepository by lazy { CommonApiRepository() }

    /*****************领取任务********************/
    /**
     * 网络请求用例
     */
    private val orderTaskGetTaskUseCase: OrderTaskReceiveUseCase by lazy {
        // Lazy, so the view-tree lifecycle owner is looked up when the first receive request runs,
        // not at construction. The same holds for the refresh and timer use cases below.
        OrderTaskReceiveUseCase(ViewTreeLifecycleOwner.get(this), repository)
    }

    /**
     * 刷新内容用例
     */
    private val orderTaskRefreshUseCase: OrderTaskRefreshUseCase by lazy {
        OrderTaskRefreshUseCase(ViewTreeLifecycleOwner.get(this), repository)
    }
    private val orderTaskCloseUseCase: OrderTaskCloseUseCase by lazy {
        // Unlike the other use cases, this one is built with a null first argument instead of the
        // view-tree lifecycle owner.
        OrderTaskCloseUseCase(null,repository)
    }

    /**
     * Registered on the host lifecycle in onAttachedToWindow and removed in onDetachedFromWindow.
     */
    private val lifecycleObserver = DefaultLifecycleObserverImpl()

    /**
     * One instance serves binding, the resume observer and detach, so stopping or cancelling it
     * from any of them affects the same countdown.
     */
    private val countDownTimerUseCase: CountDownTimerUseCase by lazy {
        CountDownTimerUseCase(ViewTreeLifecycleOwner.get(this))
    }

    /**
     * Filled orange pill for the receive button. The drawables below are built once and reused on
     * every rebind.
     */
    private val btnUnReceiveBg by lazy {
        shapeDrawable {
            cornerRadius = dp2px(14f)
            setColor(getCompatColor(context, R.color.common_color_FF7A00))
        }
    }
    /**
     * Outlined variant with a 1 dp orange stroke and no fill, used once the task is received.
     */
    private val btnReceivedBg by lazy {
        shapeDrawable {
            cornerRadius = dp2px(14f)
            setStroke(1.dp2px(), getCompatColor(context, R.color.common_color_FF7A00))
        }
    }
    /**
     * This orange is used for the countdown, the progress text, the received button text and the
     * arrow tint.
     */
    private val receivedTextColor by lazy {
        getCompatColor(context, R.color.common_color_FF7A00)
    }

    /**
     * Light tile behind the reward icon. Coupon and super coupon both use this one, while VIP and
     * score each have their own.
     */
    private val couponIconBackground by lazy {
        shapeDrawable {
            setColor(getCompatColor(context, R.color.common_color_FEEBE5))
            cornerRadius = dp2px(7f)
        }
    }
    private val vipIconBackground by lazy {
        shapeDrawable {
            setColor(getCompatColor(context, R.color.common_color_FFF7DB))
            cornerRadius = dp2px(7f)
        }
    }
    private val scoreIconBackground by lazy {
        shapeDrawable {
            setColor(getCompatColor(context, R.color.common_color_FEF5E5))
            cornerRadius = dp2px(7f)
        }
    }

    /**
     * Both shorter constructors delegate to the three-argument one, passing null attributes and a
     * zero default style.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflating with attachToParent true makes the layout's views children of this view.
     */
    override fun createViewBinding(): UiOrderTaskStatusViewBinding {
        return UiOrderTaskStatusViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {

        // Sets the card background: 12 dp corners, a white fill and a 1 dp light-grey stroke.
        this.background = shapeDrawable {
            cornerRadius = dp2px(12f)
            setColor(getCompatColor(context, R.color.common_color_FFFFFF))
            setStroke(1.dp2px(), getCompatColor(context, R.color.common_color_F3F3F3))
        }

        viewBinding.clOrderTaskCard.onNoDoubleClickListener {
            // With no viewData the click does nothing. Otherwise the status flag decides between
            // claiming the task and opening it.
            viewData?.let { data ->
                //未领取状态 需要领取任务
                if (data.orderTaskStatusBean?.isUnReceiveStatus == true) {
                    //领取任务
                    requestOrderTaskGetTask(data)
                } else {
                    //已领取跳转到任务详情
                    listener?.onSkipOrderTaskActivity(data.orderTaskStatusBean)
                    // After the detail callback, a non-null link is also forwarded, so a received
                    // card with a link fires two listener calls per tap.
                    data.orderTaskStatusBean?.link?.let {
                        listener?.onSkipLink(it)
                    }
                }
            }
        }

        viewBinding.ivOrderTaskCardClose.onNoDoubleClickListener {

            // The listener hears onReceivedFailed before the close request is sent. The request
            // has no success handler, so the card does not wait for the server.
            listener?.onReceivedFailed()

            // Without bound data there is no task type, so no close request is made.
            viewData?.let {
                closeOrderTask(it.orderTaskGetTaskType)
            }

        }
    }

    override fun initData(data: OrderTaskStatusModule?) {

        // Stops any countdown from the previous data first, so rebinding to a task without
        // progress leaves no timer running.
        countDownTimerUseCase.stopTimer()

        // A null module, or a module without a status bean, hides the card (GONE) and leaves the
        // child views as they were.
        if (data != null && data.orderTaskStatusBean != null) {
            visibility = VISIBLE

            val orderTaskStatusBean = data.orderTaskStatusBean!!

            initTaskIcon(orderTaskStatusBean.subTaskOrderUserInfo?.rewardType)
            viewBinding.tvOrderTaskStatusDesc.text =
                orderTaskStatusBean.desc.getFTHtmlFormatValue()

            // Runs before initBtnView. If the end time is already too close, the listener gets
            // onReceivedFailed here, but the rest of the bind still completes.
            initProgressLayout(orderTaskStatusBean)

            initBtnView(orderTaskStatusBean.isUnReceiveStatus)

        } else {
            visibility = GONE
        }

    }


    private fun initProgressLayout(data: OrderTaskStatusBean) {
        // With progress, a countdown and a "completed/received" counter replace the
        // limiting-condition line. Without progress, the limiting-condition line shows subDesc
        // only when it has visible text.
        if (data.isHaveProgress) {
            initTaskCountDown(data.endTime)

            viewBinding.llProgressLayout.visibility = VISIBLE

            viewBinding.tvTaskCountDown.setTextColor(receivedTextColor)
            viewBinding.tvTaskProgress.run {
                visibility = VISIBLE
                setTextColor(receivedTextColor)

                val limitTime = context.getString(R.string.ui_order_task_time_left_suffix)
                // Counts default to 0 when the user info or a count is null. For example, 2
                // completed of 5 received gives "2/5" as the second format argument.
                val progressInfo = context.getString(
                    R.string.ui_order_task_progress_info,
                    limitTime,
                    "${data.subTaskOrderUserInfo?.completedOrderNum ?: 0}/${data.subTaskOrderUserInfo?.receivedOrderNum ?: 0}"
                )
                val spannableStr = SpannableString(progressInfo)
                // The span turns only the time-left suffix grey, from its first occurrence in the
                // formatted text to its end. The rest keeps the orange text colour set above.
                val limitTimeStartIndex = progressInfo.indexOf(limitTime)
                val limitTimeEndIndex = limitTimeStartIndex + limitTime.length
                spannableStr.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.common_color_757A7A)
                    ),
                    limitTimeStartIndex,
                    limitTimeEndIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                text = spannableStr
            }

            viewBinding.tvOrderTaskStatusLimitingCondition.visibility = GONE
        } else {
            if (isNotNullOrEmptyOrBlank(data.subDesc)) {
                viewBinding.tvOrderTaskStatusLimitingCondition.visibility = VISIBLE
                viewBinding.tvOrderTaskStatusLimitingCondition.text = data.subDesc
            } else {
                viewBinding.tvOrderTaskStatusLimitingCondition.visibility = GONE
            }

            viewBinding.llProgressLayout.visibility = GONE
        }

    }

    /**
     * Unreceived: receive label, streamer animation on, filled background, white text and no
     * arrow. Received: detail label, animation off, outlined background, orange text and an
     * orange-tinted arrow.
     */
    private fun initBtnView(isUnReceiveStatus: Boolean) {

        if (isUnReceiveStatus) {
            viewBinding.tvOrderTaskStatusBtn.text =
                context.getString(R.string.ui_order_task_receive)
            viewBinding.btnStreamer.setAllowAnimation(true)

            viewBinding.clOrderTaskBtnLayout.background = btnUnReceiveBg
            viewBinding.tvOrderTaskStatusBtn.setTextColor(
                getCompatColor(
                    context,
                    R.color.common_color_FFFFFF
                )
            )
            viewBinding.ivTaskArrow.visibility = GONE
        } else {

            viewBinding.tvOrderTaskStatusBtn.text =
                context.getString(R.string.ui_order_task_detail)
            viewBinding.btnStreamer.setAllowAnimation(false)

            viewBinding.tvOrderTaskStatusBtn.setTextColor(receivedTextColor)
            viewBinding.clOrderTaskBtnLayout.background = btnReceivedBg
            viewBinding.ivTaskArrow.run {
                visibility = VISIBLE

                ImageViewCompat.setImageTintList(
                    this,
                    ColorStateList.valueOf(receivedTextColor)
                )

            }
        }
    }

    private fun initTaskIcon(rewardType: String?) {

        // A non-null but blank type hides the icon and its tile. INVISIBLE keeps their space in
        // the layout.
        if (rewardType != null && isNullOrEmptyOrBlank(rewardType)) {
            viewBinding.ivOrderTaskStatusLogo.visibility = View.INVISIBLE
            viewBinding.flIconLayout.visibility = View.INVISIBLE
        }

        // Maps the reward type to an icon and a tile background. A null or unmatched type yields
        // null, which leaves the icon views as they were from the previous bind.
        val result = when (rewardType) {
            OrderTaskRewardType.COUPON.type -> {

                Pair(
                    R.drawable.ui_order_task_reward_type_coupon_icon,
                    couponIconBackground
                )

            }
            OrderTaskRewardType.COUPON_SUPER.type -> {

                Pair(
                    R.drawable.ui_order_task_reward_type_super_coupon_icon,
                    couponIconBackground
                )

            }
            OrderTaskRewardType.COUPON_VIP.type -> {

                Pair(
                    R.drawable.ui_order_task_reward_type_vip_icon,
                    vipIconBackground
                )

            }
            OrderTaskRewardType.JALVABEX_SCORE.type -> {
                Pair(
                    R.drawable.ui_order_task_reward_type_jalvabex_score_icon,
                    scoreIconBackground
                )
            }
            else -> {
                null
            }
        }

        // Only a matched type makes the icon views visible, which also undoes an earlier
        // blank-type hide.
        if ( result!=null){
            viewBinding.ivOrderTaskStatusLogo.visibility = View.VISIBLE
            viewBinding.flIconLayout.visibility = View.VISIBLE

            viewBinding.ivOrderTaskStatusLogo.setImageResource(result.first)
            viewBinding.flIconLayout.background = result.second
        }

    }

    /**
     * Needs more than 1000 ms left. An endTime 500 ms ahead, a null endTime or one in the past all
     * report onReceivedFailed and start no timer.
     */
    private fun initTaskCountDown(ts: Long?) {

        countDownTimerUseCase.stopTimer()

        val currentTime = System.currentTimeMillis()
        val fixedTs = ts?.takeIf { it - currentTime > 1000 }
        // The early return leaves only this method, so callers keep running.
        val remainingTime = fixedTs?.let { it - currentTime } ?: run {
            listener?.onReceivedFailed()
            return
        }

        // For an endTime 90 000 ms ahead, the timer starts with 90 000 ms.
        startTimer(remainingTime)
    }

    private fun startTimer(millisInFuture: Long) {
        countDownTimerUseCase.stopTimer()
        // Ticks every 100 ms, which matches the tenths digit shown by formatRemainingTime.
        countDownTimerUseCase.execute(
            millisInFuture,
            100L,
            object : CountDownTimerUseCase.OnCountDownTimerListener {
                override fun onStart() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    // A non-positive tick is handled like the end of the countdown.
                    if (millisUntilFinished <= 0) {
                        listener?.onReceivedFailed()
                    } else {
                        viewBinding.tvTaskCountDown.text = formatRemainingTime(millisUntilFinished)
                    }
                }

                // Both a finished timer and a non-positive tick report onReceivedFailed. The view
                // itself is not hidden or rebound here.
                override fun onFinish() {
                    listener?.onReceivedFailed()
                }

            })
    }

    /**
     * Formats milliseconds as optional days, optional zero-padded hours, then mm:ss.t. For
     * example, 65 300 gives 65 s and tenths 3 with no days or hours, so "01:05.3". 90 061 500
     * gives 1 day, 1 h, 1 min, 1 s and tenths 5, so "1", the day suffix, then "01:01:01.5".
     */
    fun formatRemainingTime(remainingMillis: Long): String {

        val seconds = remainingMillis / 1000
        // Milliseconds below one second are truncated to tenths, so 999 ms gives 9.
        val tenths = remainingMillis % 1000 / 100
        val days = seconds / (24 * 3600)
        val hours = (seconds % (24 * 3600)) / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        val stringBuilder = StringBuilder(20)

        if (days > 0) {
            stringBuilder.append("$days${context.getString(R.string.ui_order_task_time_left_day)}")
        }

        // Hours show whenever there are days, so one day and zero hours still prints "00:".
        if (hours > 0 || days > 0) {
            val hourFormat = String.format(Locale.getDefault(), "%02d:", hours)
            stringBuilder.append(hourFormat)
        }

        val minuteAndSecondFormat =
            String.format(Locale.getDefault(), "%02d:%02d.%d", minutes, remainingSeconds, tenths)
        stringBuilder.append(minuteAndSecondFormat)

        return stringBuilder.toString()
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOrderTaskStatusListener(listener: OrderTaskStatusListener) {
        this.listener = listener
    }

    private fun requestOrderTaskGetTask(data: OrderTaskStatusModule) {
        orderTaskGetTaskUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<OrderTaskGetTaskRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                // The request carries canReceiveTaskOrderId as the order id, plus the module's
                // task type.
                this.request = OrderTaskGetTaskRequest(
                    orderId = data.orderTaskStatusBean?.canReceiveTaskOrderId,
                    type = data.orderTaskGetTaskType.type,
                )


                // The response body is ignored. The refresh uses the ids from the bound bean, then
                // the success toast shows and the link, when present, is forwarded.
                this.onSuccess = { bean ->

                    requestOrderTaskUserInfo(
                        data.orderTaskStatusBean?.taskOrderId,
                        data.orderTaskStatusBean?.canReceiveTaskOrderId,
                        data.orderTaskGetTaskType,
                    )

                    context.getString(R.string.ui_order_task_claimed_successfully).showToast()
                    data.orderTaskStatusBean?.link?.let {
                        listener?.onSkipLink(it)
                    }
                }

                // A transport-level error only shows its message. Unlike a business error, the
                // listener is not told.
                this.apiError = { code, msg, throwable ->
                    context.showToast(msg)
                }

                // A business error shows the message and reports onReceivedFailed.
                this.businessError = { code, msg, response ->
                    context.showToast(msg)

                    listener?.onReceivedFailed()
                }
            }
        )
    }

    /**
     * Runs after a successful claim and fetches the latest status bean for the same task ids and
     * type.
     */
    private fun requestOrderTaskUserInfo(
        taskOrderId: String?,
        canReceiveTaskOrderId: String?,
        orderTaskGetTaskType: OrderTaskGetTaskType,
    ) {
        orderTaskRefreshUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<OrderTaskRefreshRequest, OrderTaskStatusBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                this.request = OrderTaskRefreshRequest(
                    taskOrderId = taskOrderId,
                    canReceiveTaskOrderId = canReceiveTaskOrderId,
                    type = orderTaskGetTaskType.type,
                )

                // A null response or null data leaves the card as it is. Otherwise the new module
                // keeps the original task type and goes both to this view and to the listener.
                this.onSuccess = { bean ->

                    bean?.data?.let { statusBean ->
                        val newData = OrderTaskStatusModule(statusBean, orderTaskGetTaskType)
                        //静默刷新，不需要提示
                        this@OrderTaskStatusView.updateViewWithData(newData)
                        listener?.onChangeData(newData)
                    }

                }

                // Login support and automatic API-error toasts are off, and the business and error
                // toast hooks are replaced by no-ops, so failures here show nothing.
                this.supportLogin = false
                this.apiErrorAutoToast = false

                this.supportLogin = false
                this.bizCommonToast = { }//静默刷新，不需要提示
                this.errorToast = { t -> } //静默刷新，不需要提示
            }
        )
    }


    /**
     * Sends only the task type string as the request. No success or error handler is set.
     */
    private fun closeOrderTask(orderTaskGetTaskType: OrderTaskGetTaskType) {


        orderTaskCloseUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<String?, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
                this.request = orderTaskGetTaskType.type


                this.supportLogin = false
                this.apiErrorAutoToast = false

                this.supportLogin = false
                this.bizCommonToast = { }//静默刷新，不需要提示
                this.errorToast = { t -> } //静默刷新，不需要提示
            }
        )
    }

    /**
     * The context must be a LifecycleOwner, or this cast throws ClassCastException. The observer
     * restarts the countdown on resume and cancels it on pause. It is held only while attached:
     * adding it replays onResume when the host is already resumed, so re-attaching recomputes the
     * remaining time from endTime and the current clock.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as LifecycleOwner).lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context as LifecycleOwner).lifecycle.removeObserver(lifecycleObserver)
        // Cancels the countdown so no tick updates the view while it is off-window.
        countDownTimerUseCase.cancelCountDown()
    }

    /**
     * Only onResume and onPause add behaviour; the other overrides just call the default
     * implementations.
     */
    private inner class DefaultLifecycleObserverImpl : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Restarts only for tasks with progress, recomputing the remaining time from endTime
            // so time spent paused is counted.
            viewData?.orderTaskStatusBean?.takeIf { it.isHaveProgress }?.let {
                initTaskCountDown(it.endTime)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // Stops ticking while the host is paused.
            countDownTimerUseCase.cancelCountDown()
        }
    }

}
