package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.order.databinding.OrderDetailStatusInfoGroupCardLayoutBinding
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.android.orders.detail.views.widgets.OrderStatusSlotInfoLayout
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusInfoCardBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailStatusTrackBean
import com.ca.jalvabex.customer.app.orderdetail.view.card.OrderDetailStatusInfoCard
import com.ca.jalvabex.model.order.detail.OrderDetailBean

/**
 * Status area of the order detail header: the order status card (status text or unpaid
 * countdown, description, labels, progress, option buttons, pin code, top-up red packet) and,
 * under it, the pickup code / slot strip with its guide entry.
 *
 * The status card is the one that binds [OrderDetailBean.orderStatusInfo]
 * ([OrderDetailStatusInfoCard]); this group hands it the order's data and forwards its events to
 * the listeners of [OrderDetailStatusInfoBaseCardView] / [OrderDetailProcessingStatusCardView]. The
 * unpaid countdown runs here (the base class's timer) and is drawn by the status card.
 * The navigation listener of the base class is kept for the page, but no view of this group
 * carries an address to navigate to, so the group itself never calls it.
 */
class OrderDetailStatusInfoGroupCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OrderDetailProcessingStatusCardView<OrderDetailStatusInfoGroupCardLayoutBinding>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Set by the page when it switches to or from the additional-order list. Nothing in the tree
     * says what the status area changes in that mode, so the group only keeps the flag.
     */
    var isAdditionalOrderMode = false
        private set

    override fun createViewBinding(): OrderDetailStatusInfoGroupCardLayoutBinding {
        return OrderDetailStatusInfoGroupCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        viewBinding.orderDetailStatusInfoCard.apply {
            // Listeners are read at click time, so setters called after this still take effect.
            setOnStatusOptButtonClickListener { actionType, isStyle, title ->
                mOptBtnClickListener?.onBtnClick(actionType, isStyle, title ?: "")
            }
            setOnTrackingStatusClickListener { trackNodeList: List<OrderDetailStatusTrackBean>? ->
                // An order without tracking nodes opens no dialog.
                trackNodeList?.let { mTrackingStatusClickListener?.onShowTrackDialog(it) }
            }
            setOnTopUpRedPacketClickListener(object : OrderDetailStatusInfoCard.OnTopUpRedPacketClickListener {
                override fun onTopUpRedPacketClick() {
                    mOnTopUpRedPacketClickListener?.onTopUpRedPacketClick()
                }

                override fun onCloseTopRedPacketClick() {
                    mOnTopUpRedPacketClickListener?.onCloseTopRedPacketClick()
                }
            })
            // The status card asks for a countdown when it binds an unpaid order (1 s ticks) and
            // cancels it on every new bind; the timer of the base class runs it and calls
            // updateUnPayStatusString on each tick.
            setOnCountDownTimerListener(object : OrderDetailStatusInfoCard.OnCountDownTimerListener {
                override fun onStart(total: Long, inteval: Long) {
                    stopUnPayCountDownTimer()
                    startUnPayCountDownTimer(total)
                }

                override fun cancel() {
                    stopUnPayCountDownTimer()
                }
            })
        }
    }

    override fun initData(data: OrderDetailBean?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val statusInfo = data.orderStatusInfo
        // The red point of the contact-deliverer button is set here from the order's IM session;
        // the status card then keeps the flags as they are.
        markContactDeliveryUnread(statusInfo, data)
        viewBinding.orderDetailStatusInfoCard.bindData(
            data.status,
            statusInfo,
            data.trackingNodeList,
            null,
            statusInfo?.premiumDeliveryDesc,
            data.confirmationCode,
            data.addDeliveryRewardVo
        )
        // Hides itself when there is neither a pickup code nor a slot number.
        viewBinding.orderStatusSlotInfoView.updateViewWithData(data.slotInfo)
    }

    override fun updateUnPayStatusString(time: Long) {
        viewBinding.orderDetailStatusInfoCard.updateUnPayStatusString(time)
    }

    /**
     * Guide entry of the pickup slot strip (title/address, photos, content/guide image).
     */
    fun setOnGuideClickListener(listener: OrderStatusSlotInfoLayout.OnGuideClickListener) {
        viewBinding.orderStatusSlotInfoView.setOnGuideClickListener(listener)
    }

    fun setAdditionalOrderMode(isAdditionalOrder: Boolean) {
        isAdditionalOrderMode = isAdditionalOrder
    }

    /**
     * Redraws the option buttons of the bound order with the current unread count of its
     * deliverer IM session (called when IM messages arrive). Does nothing before the first bind.
     */
    fun updateOptionButtonIMUnReadStatus() {
        val data = viewData ?: return
        val statusInfo = data.orderStatusInfo ?: return
        markContactDeliveryUnread(statusInfo, data)
        viewBinding.orderDetailStatusInfoCard.updateOptButtonsView(statusInfo.buttons, null)
    }

    // Contact-deliverer buttons show a red point while the order's IM session has unread
    // messages; without a session the flag stays as the server sent it.
    private fun markContactDeliveryUnread(statusInfo: OrderDetailStatusInfoCardBean?, data: OrderDetailBean) {
        val sessionId = data.deliveryImInfo?.sessionId
        if (sessionId.isNullOrEmpty()) return
        statusInfo?.buttons?.forEach { button ->
            if (button.isContactDelivery) {
                button.setRedPoint(IMSdkHelper.getInstance().getUnreadMessageForSession(sessionId) > 0)
            }
        }
    }
}
