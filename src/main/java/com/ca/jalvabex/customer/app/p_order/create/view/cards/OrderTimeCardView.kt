/*
 * Shows the appointed delivery time card during order creation and feeds the chosen time into the
 * create-order request. When data arrives, initData sets visibility, then clickability and the
 * arrow, then the texts. initViewDisplayed also saves the reservation entity it shows, keyed by
 * shipping type. toRequest later reads that saved entity, so it only adds anything after initData
 * has run for that shipping type. predicate works from the current viewData instead of the saved
 * entity.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderTimeEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderTimeChangeClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.popup.OrderCreateTimePopupWindow
import com.ca.jalvabex.customer.databinding.OrderCreateTimeCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class OrderTimeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<OrderCreateTimeCardLayoutBinding, OrderTimeCardModel>(
        context,
        attrs,
        defStyleAttr
    ), IOrderRequestCreator, IRequestParamsChecker {

    private var mCardViewClickListener: OnOrderTimeChangeClickListener? = null

    /**
     * Keyed by shipping type and holds null when appointed time is unsupported. A type that was
     * never displayed, or whose entry is null, adds no time fields in toRequest.
     */
    private val mShippingTypeTimeCache = SparseArray<OrderDeliveryTimeEntity.TimeItemEntity?>()
    private val mShippingTypeBubbleStatusCache = SparseBooleanArray()

    override fun createViewBinding(): OrderCreateTimeCardLayoutBinding {
        return OrderCreateTimeCardLayoutBinding.inflate(context.getInflater(), this)
    }

    fun setOnOrderTimeChangeClickListener(clickListener: OnOrderTimeChangeClickListener?) {
        mCardViewClickListener = clickListener
    }

    override fun initViews() {
        // Uses the same condition that sets isClickable below, so the listener is told about a
        // change only when appointed time is supported and the order time can be edited.
        onNoDoubleClickListener {
            viewData?.data?.takeIf { it.supportsAppointedTime() && it.couldEditOrderTime() }
                ?.let { mCardViewClickListener?.onChangeTime(it) }
        }

        // These defaults are the same title and hint that initViewDisplayed restores when the data
        // has no usable content.
        viewBinding.confirmOrderAppointTimeTitle.setText(R.string.order_create_reservation_delivery_time)
        viewBinding.timeContentTv.hint = context.getString(R.string.confirmOrder_select_delivery_time)
        setBackgroundResource(R.drawable.order_create_option_card_bg_shape_selector)
        setPadding(8.dp2px(), 11.dp2px(), 12.dp2px(), 11.dp2px())
    }

    override fun initData(orderTimeCard: OrderTimeCardModel?) {

        // Only an explicit false hides the card. A null model, or null data, leaves it visible
        // with the default texts.
        this.visibility = if (orderTimeCard?.data?.supportsAppointedTime() == false) {
            View.GONE
        } else {
            View.VISIBLE
        }

        initViewClickable(orderTimeCard)

        initViewDisplayed(orderTimeCard)
    }

    private fun initViewClickable(orderTimeCard: OrderTimeCardModel?) {
        // Null data gives false, so the card cannot be clicked and the arrow is hidden.
        isClickable =
            orderTimeCard?.data?.run { supportsAppointedTime() && couldEditOrderTime() } ?: false
        viewBinding.arrowIcon.visibility = if (!isClickable) View.GONE else View.VISIBLE
    }

    private fun initViewDisplayed(orderTimeCard: OrderTimeCardModel?) {
        // Null when appointed time is unsupported, even if the data holds an entity.
        val reservationEntity = orderTimeCard?.data?.takeIf { it.supportsAppointedTime() }?.reservationTimeEntity
        // The entry is written even when it is null, so a time chosen earlier for this shipping
        // type is cleared.
        orderTimeCard?.let {
            mShippingTypeTimeCache.put(it.shippingType, reservationEntity)
        }

        // Sets the view's selected state and, just below, picks MIDDLE or NORMAL text style for
        // both labels.
        isSelected = reservationEntity != null


        viewBinding.confirmOrderAppointTimeTitle.setTextStyleCompat(if (isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
        viewBinding.timeContentTv.setTextStyleCompat(if (isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)

        // left_title replaces the title only when it is non-blank. Otherwise the title keeps
        // whatever an earlier bind or initViews set. A non-empty right title becomes the text with
        // the hint cleared; without one, the text is cleared and the default hint returns.
        if (reservationEntity != null) {
            if (reservationEntity.left_title.isNotNullOrEmptyOrBlank()) {
                viewBinding.confirmOrderAppointTimeTitle.text = reservationEntity.left_title
            }
            val rightContent = reservationEntity.rightTitleText
            if (rightContent != null && rightContent.isNotEmpty()) {
                viewBinding.timeContentTv.hint = null
                viewBinding.timeContentTv.text = rightContent
            } else {
                viewBinding.timeContentTv.text = null
                viewBinding.timeContentTv.hint = viewBinding.timeContentTv.context.getString(R.string.confirmOrder_select_delivery_time)
            }
        } else {
            val leftContent = orderTimeCard?.data?.reservationTimeLeftContent
            val rightContent = orderTimeCard?.data?.reservationTimeRightContent

            // Both strings must be non-blank. The right content goes into the hint, not the text.
            // Example: left "A", right "" gives the default title and hint instead.
            if (leftContent.isNotNullOrEmptyOrBlank() && rightContent.isNotNullOrEmptyOrBlank()) {
                viewBinding.confirmOrderAppointTimeTitle.text = leftContent
                viewBinding.timeContentTv.text = null
                viewBinding.timeContentTv.hint = orderTimeCard?.data?.reservationTimeRightContent
            } else {
                viewBinding.confirmOrderAppointTimeTitle.setText(R.string.order_create_reservation_delivery_time)
                viewBinding.timeContentTv.text = null
                viewBinding.timeContentTv.hint = viewBinding.timeContentTv.context.getString(R.string.confirmOrder_select_delivery_time)
            }
        }
    }

    private fun initDisplayBubbleLayout(
        shippingType: Int, timeEntity: PreOrderTimeEntity, reservationEntity: OrderDeliveryTimeEntity.TimeItemEntity?
    ) = displayTimePopupWindow(shippingType, timeEntity.getTimePopupText(reservationEntity))

    private fun displayTimePopupWindow(shippingType: Int, content: String?) {
        if (content.isNullOrEmptyOrBlank() || mShippingTypeBubbleStatusCache[shippingType])
            return

        mShippingTypeBubbleStatusCache.put(shippingType, true)
        postDelayed({
            if (context.isAvailable()) {
                OrderCreateTimePopupWindow(context, content!!).show(viewBinding.timeContentTv, 26.dp2px())
            }
        }, 800L)
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // Only an entry whose isSelected is true fills in the delivery window, express flag, time
        // slot flag and group serial. An unselected entry leaves the request unchanged.
        mShippingTypeTimeCache[shippingType]?.takeIf { it.isSelected }?.let {
            request.orderDeliveryTime(it.start_timestamp, it.end_timestamp)
            request.isExpress(it.isExpress)
            request.timeSlot(it.isTimeSlot)
            request.bulkSn(it.extData?.groupSn)
        }
    }

    override fun priority(): Int = super<IRequestParamsChecker>.priority()

    /**
     * Returns false only when the data supports appointed time and its reservation entity is
     * selected. Null data, unsupported time, and a missing or unselected entity all return true.
     * block and blockParams are not read.
     */
    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        viewData?.data?.let {
            if (!it.supportsAppointedTime()) return true
            it.reservationTimeEntity?.let { entity ->
                if (entity.isSelected) return false
            }
        }

        return true
    }
}
