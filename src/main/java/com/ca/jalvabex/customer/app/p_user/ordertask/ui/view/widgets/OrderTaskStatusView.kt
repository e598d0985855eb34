/*
 * Shows one order task as a clickable card, with its reward, description, progress, condition
 * lines and a claim-style button, all filled in from an OrderTaskStatusModule. initData hides the
 * whole card when the module or its bean is null, and otherwise sets every child's visibility and
 * content on each call. Clicking an unclaimed task first calls the claim use case. On success it
 * silently fetches the task's new status, rebinds the card with it and opens the task link. In
 * other states the click goes straight to the link. Both use cases share one repository and take
 * the view tree's lifecycle owner.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskApiRepository
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskRequest
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskStatusRequest
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.usecase.OrderTaskGetTaskUseCase
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.usecase.OrderTaskUserInfoUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.getSmallCurrencyBigPrice
import com.ca.jalvabex.customer.databinding.OrderTaskStatusViewBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

import org.jetbrains.anko.textColor

/**
 * 描述：订单-任务状态 View
 */
class OrderTaskStatusView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<OrderTaskStatusViewBinding,
            OrderTaskStatusModule>(context, attrs, defStyleAttr) {

    /**
     * Optional callback receiver, replaced by setOrderTaskStatusListener. While it is null,
     * clicks, claim failures and refreshed data reach no one outside this view.
     */
    private var listener: OrderTaskStatusListener? = null

    /**
     * 订单Task Api
     */
    private val repository by lazy {
        OrderTaskApiRepository()
    }

    /**
     * 获取任务 Api
     */
    private val orderTaskGetTaskUseCase by lazy {
        // Being lazy, findViewTreeLifecycleOwner runs only on the first claim click, when the view
        // is normally attached. If it were read earlier, the owner could still be null.
        OrderTaskGetTaskUseCase(findViewTreeLifecycleOwner(), repository)
    }

    /**
     * 请求基础 UserInfo任务
     */
    private val orderTaskUserInfoUseCase by lazy {
        // Uses the same repository instance as the claim use case. It is first created inside the
        // claim success callback.
        OrderTaskUserInfoUseCase(findViewTreeLifecycleOwner(), repository)
    }

    override fun createViewBinding(): OrderTaskStatusViewBinding {
        // Inflates with this layout as parent and attaches it, so the binding's views become
        // direct children of the card.
        return OrderTaskStatusViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {
        // 点击跳转到相应的任务界面
        viewBinding.clOrderTaskCard.onNoDoubleClickListener {
            // A click before any data is bound does nothing.
            val data = viewData ?: return@onNoDoubleClickListener
            // 如果可领取，则先请求领取任务，此步完成后，则跳转到相应链接
            if (data.orderTaskStatusBean?.isUnReceiveStatus == true) {
                // Navigation for an unclaimed task happens only in the claim success callback, so
                // a failed claim leaves the user on the current screen.
                requestOrderTaskGetTask(data)
            } else {
                // The listener is told before navigation starts, and it gets the bean, which may
                // be null.
                listener?.onSkipOrderTaskActivity(data.orderTaskStatusBean)
                LinkSkipActivityManager.getInstance().skipActivity(context, data.orderTaskStatusBean?.link)
            }
        }
    }

    override fun initData(data: OrderTaskStatusModule?) {
        val orderTaskStatusBean = data?.orderTaskStatusBean
        // Either a null module or a null bean hides the card entirely, and the rest of the binding
        // is skipped.
        if (data == null || orderTaskStatusBean == null) {
            visibility = GONE
            return
        }
        // Restored on every valid bind, because an earlier bind may have set the card to GONE.
        visibility = VISIBLE
        // 设置背景
        setCardBackground(data.orderTaskGetTaskType)

        // 设置奖价信息
        val subTaskOrderUserInfo = orderTaskStatusBean.subTaskOrderUserInfo
        if (subTaskOrderUserInfo != null && subTaskOrderUserInfo.isCouponType) {
            // 展示红包放价
            viewBinding.ivOrderTaskStatusLogo.setImageResource(R.mipmap.order_task_award_price_bg)
            viewBinding.tvOrderTaskStatusAwardPrice.visibility = VISIBLE
            // Reads subTaskOrderUserInfo again through a safe call. If it is null, the price text
            // keeps its previous value.
            orderTaskStatusBean.subTaskOrderUserInfo?.let {
                viewBinding.tvOrderTaskStatusAwardPrice.text =
                    getSmallCurrencyBigPrice(it.currency, it.rewardAmount, 10, 13)
            }
        } else {
            // 非红包类型 展示
            viewBinding.ivOrderTaskStatusLogo.setImageResource(R.mipmap.order_task_award_normal_bg)
            viewBinding.tvOrderTaskStatusAwardPrice.visibility = GONE
        }

        // 设置主标题，文案
        viewBinding.tvOrderTaskStatusDesc.text = getFTHtmlFormatValue(orderTaskStatusBean.desc)

        // 设置进度
        if (orderTaskStatusBean.isHaveProgress) {
            viewBinding.vOrderTaskStatusProgress.visibility = VISIBLE
            // Both counts come from subTaskOrderUserInfo and are null when that object is missing,
            // even though isHaveProgress is true.
            viewBinding.vOrderTaskStatusProgress.updateViewWithData(OrderTaskProgressModule(
                orderTaskStatusBean.subTaskOrderUserInfo?.receivedOrderNum,
                orderTaskStatusBean.subTaskOrderUserInfo?.completedOrderNum))
        } else {
            viewBinding.vOrderTaskStatusProgress.visibility = GONE
        }

        // 设置限制条件

        // 限制条件 1
        if (isNotNullOrEmptyOrBlank(orderTaskStatusBean.subDesc)) {
            // Each condition line is shown only for non-blank text. Otherwise it is set to GONE,
            // so text from an earlier bind is never left visible.
            viewBinding.tvOrderTaskStatusLimitingCondition.visibility = VISIBLE
            viewBinding.tvOrderTaskStatusLimitingCondition.text = orderTaskStatusBean.subDesc
        } else {
            viewBinding.tvOrderTaskStatusLimitingCondition.visibility = GONE
        }
        // 限制条件 2
        if (isNotNullOrEmptyOrBlank(orderTaskStatusBean.subThirdDesc)) {
            viewBinding.tvOrderTaskStatusGetCondition.visibility = VISIBLE
            viewBinding.tvOrderTaskStatusGetCondition.text = orderTaskStatusBean.subThirdDesc
        } else {
            viewBinding.tvOrderTaskStatusGetCondition.visibility = GONE
        }
        // 设置按钮信息
        viewBinding.tvOrderTaskStatusBtn.text = orderTaskStatusBean.getStatusBtnInfo(context)

        // Both branches set the streamer animation, background and text colour. Rebinding from
        // unclaimed to claimed therefore leaves no gradient or white text behind.
        if (orderTaskStatusBean.isUnReceiveStatus) {
            // 领取
            viewBinding.btnStreamer.setAllowAnimation(true)
            // The same drawable instance is reused across binds rather than created for each call.
            viewBinding.tvOrderTaskStatusBtn.background = btnUnReceiveBg
            viewBinding.tvOrderTaskStatusBtn.textColor = context.getCompatColor(R.color.common_color_FFFFFF)
        } else {
            // 其他状态
            viewBinding.btnStreamer.setAllowAnimation(false)
            viewBinding.tvOrderTaskStatusBtn.textColor = context.getCompatColor(R.color.common_color_F54E2C)
            viewBinding.tvOrderTaskStatusBtn.background = btnReceivedBg
        }
    }


    /**
     * 普通的卡片背景
     */
    private val normalBgDrawable: GradientDrawable by lazy {
        // Built on first use, as a top-to-bottom gradient with 12dp corners. The stroke width goes
        // through toInt, so a pixel value under 1 gives a zero-width stroke.
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.common_color_FFFEFC),
                ContextCompat.getColor(context, R.color.common_color_FFFDF7)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = 12f.dp2px()
            setStroke(0.5f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_FFE1DB))
        }
    }

    /**
     * 可领取按钮背景
     */
    private val btnUnReceiveBg = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(
            ContextCompat.getColor(context, R.color.common_color_FF7F0F),
            ContextCompat.getColor(context, R.color.common_color_FE3810)
        )
        orientation = GradientDrawable.Orientation.LEFT_RIGHT
        cornerRadius = 14f.dp2px()
    }

    /**
     * 已领取等状态的背景
     */
    private val btnReceivedBg = shapeDrawable {
        setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        setStroke(1.dp2px(), context.getCompatColor(R.color.common_color_80F54E2C))
        cornerRadius = 14f.dp2px()
    }

    private fun setCardBackground(
        orderTaskGetTaskType: OrderTaskGetTaskType
    ) {
        // Only ORDER_SUCCESS gets the plain white card. Every other type, including types added
        // later, falls back to the gradient card.
        background = if (orderTaskGetTaskType == OrderTaskGetTaskType.ORDER_SUCCESS) {
            // 下单成功时的背景
            orderSuccessSourceBgDrawable
        } else {
            // 普通的卡片背景
            normalBgDrawable
        }
    }


    /**
     * 下单成功时的背景
     */
    private val orderSuccessSourceBgDrawable = shapeDrawable {
        setColor(context.getCompatColor(R.color.common_color_FFFFFF))
        cornerRadius = 12f.dp2px()
    }

    /**
     * Each call replaces the previous listener, and only one is kept.
     */
    fun setOrderTaskStatusListener(listener: OrderTaskStatusListener) {
        this.listener = listener
    }

    /**
     * 请求领取新任务
     */
    private fun requestOrderTaskGetTask(data: OrderTaskStatusModule) {
        orderTaskGetTaskUseCase.ktxExecute2 {
            // The claim targets canReceiveTaskOrderId, not taskOrderId, along with the type's
            // numeric code.
            request = OrderTaskGetTaskRequest(
                data.orderTaskStatusBean?.canReceiveTaskOrderId,
                data.orderTaskGetTaskType.type
            )
            // The status refresh is only started here and is not awaited. The toast and navigation
            // run at once, and the card may rebind after the user has left.
            onSuccess = {
                // 领取成功后刷新任务状态
                requestOrderTaskUserInfo(data.orderTaskStatusBean?.taskOrderId,
                    data.orderTaskStatusBean?.canReceiveTaskOrderId, data.orderTaskGetTaskType)
                showToast(context.getString(R.string.order_task_claimed_successfully))
                LinkSkipActivityManager.getInstance().skipActivity(context, data.orderTaskStatusBean?.link)
            }

            // Transport-level failures only show the message and do not notify the listener,
            // unlike business errors.
            apiError = { _, errorMsg, _ ->
                context.showToast(errorMsg)
            }

            // Only business rejections report onReceivedFailed, so the listener can react to a
            // refused claim.
            businessError = { _, errorMsg, _ ->
                context.showToast(errorMsg)
                listener?.onReceivedFailed()
            }
        }
    }

    /**
     * 静默请求任务状态并刷新视图
     */
    private fun requestOrderTaskUserInfo(
        taskOrderId: String?,
        canReceiveTaskOrderId: String?,
        orderTaskGetTaskType: OrderTaskGetTaskType
    ) {
        orderTaskUserInfoUseCase.ktxSilentExecute2 {
            // Sends both task ids and the type code, with the third field left null.
            request = OrderTaskStatusRequest(
                taskOrderId,
                canReceiveTaskOrderId,
                null,
                orderTaskGetTaskType.type
            )
            // A null result leaves the card as it was. A non-null bean is wrapped with the
            // original type so the background choice stays the same.
            onSuccess = {
                val data = it?.data as OrderTaskStatusBean?
                if (data != null) {
                    val module = OrderTaskStatusModule(
                        data,
                        orderTaskGetTaskType
                    )
                    updateViewWithData(module)
                    // The listener gets the same module the card was just rebound with, keeping
                    // outside state in step with what is shown.
                    listener?.onChangeData(module)
                }
            }

            supportLogin = false
        }
    }
}
