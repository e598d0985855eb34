/*
 * Shows a selectable delivery-time card on the order-creation screen and puts the chosen time into
 * the order request. initData hands the model to initViewDisplayed. That method caches the time
 * item by shipping type, hides the card when the model or its time item is null, and sets the text
 * and its weight from the item's selected flag. Tapping the card reports the item to the listener
 * only while the card is unselected, and tapping the title opens a hint dialog built from the
 * model's desc. toRequest reads the cache for a shipping type, so initData must have run for that
 * type first.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderImmediatelyTimeClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.popup.OrderCreateTimePopupWindow
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.attachPromptIcon
import com.ca.jalvabex.customer.app.p_order.create.view.widgets.clearPromptIcon
import com.ca.jalvabex.customer.databinding.OrderCreateTimeCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

/**
 * Create Order 页面    立即/预约 送货时间展示并选择。
 */
class OrderImmediatelyTimeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<OrderCreateTimeCardLayoutBinding, OrderImmediatelyTimeCardModel>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator, IRequestParamsChecker {

    /**
     * Set through setOnOrderTimeChangeClickListener; while it is null, taps on the card report
     * nothing.
     */
    private var mCardViewClickListener: OnOrderImmediatelyTimeClickListener? = null

    /**
     * Holds the latest time item for each shipping type; toRequest reads it back. It is written on
     * every initData call with a non-null model, including when the item is null.
     */
    private val mShippingTypeTimeCache = SparseArray<OrderDeliveryTimeEntity.TimeItemEntity?>()

    /**
     * Marks the shipping types whose bubble has already been queued; once a type is true,
     * displayTimePopupWindow skips it for the life of this view.
     */
    private val mShippingTypeBubbleStatusCache = SparseBooleanArray()

    override fun createViewBinding(): OrderCreateTimeCardLayoutBinding {
        return OrderCreateTimeCardLayoutBinding.inflate(context.getInflater(), this)
    }

    fun setOnOrderTimeChangeClickListener(listener: OnOrderImmediatelyTimeClickListener?) {
        mCardViewClickListener = listener
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // An already selected card does not report again; an unselected card reports only when
            // the model has a time item.
            if (isSelected) return@onNoDoubleClickListener
            viewData?.data?.let {
                mCardViewClickListener?.onSelectedImmediately(it)
            }
        }
        viewBinding.apply {
            arrowIcon.isVisible = false
            root.setBackgroundResource(R.drawable.order_create_option_card_bg_shape_selector)
            root.setPadding(
                8.dp2px(), 11.dp2px(),
                12.dp2px(), 11.dp2px()
            )

            llConfirmOrderAppointTimeTitle.onNoDoubleClickListener {
                // The dialog needs an activity, so the tap does nothing when the context does not
                // resolve to one, or when desc is null.
                val activity = context.asActivity() ?: return@onNoDoubleClickListener
                viewData?.desc?.let {
                    HintDialog.Builder(activity).apply {
                        setTitle(it.title)
                        setButton(it.button)
                        // Each content entry of desc becomes one dialog item, carrying its content
                        // text.
                        setItems(it.content?.map { item -> HintDialog.Builder.Item(null, item.content) })
                    }.show()
                }
            }
        }
    }

    override fun initData(data: OrderImmediatelyTimeCardModel?) {
        // Shown first; initViewDisplayed may hide it again.
        visibility = View.VISIBLE
        initViewDisplayed(data)
    }

    private fun initViewDisplayed(data: OrderImmediatelyTimeCardModel?) {
        val selectedTime = data?.data
        //  更新时间缓存
        data?.let { mShippingTypeTimeCache.put(it.shippingType, selectedTime) }
        if (data == null || selectedTime == null) {
            this.visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        //  flash time 的位置上有展示时间
        if (data.flashEstimatedTime.isNotNullOrEmptyOrBlank()) {
            viewBinding.flashDeliveryTv.visibility = View.VISIBLE
            viewBinding.flashDeliveryTv.text = buildIconSpanText(data.flashEstimatedTime!!)
        } else {
            viewBinding.flashDeliveryTv.visibility = View.GONE
        }

        // The card's selected state follows the item and drives both the background selector and
        // the text weight below.
        isSelected = selectedTime.isSelected
        viewBinding.confirmOrderAppointTimeTitle.apply {
            textStyleCompat =
                if (isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL
            // The prompt icon is attached when desc exists and cleared otherwise, which matches
            // whether a title tap opens the dialog.
            data.desc?.let { attachPromptIcon(this) } ?: clearPromptIcon(this)
        }
        viewBinding.timeContentTv.apply {
            textStyleCompat =
                if (this@OrderImmediatelyTimeCardView.isSelected) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL
        }
        // A blank left_title leaves the title text from the previous bind in place.
        if (selectedTime.left_title.isNotNullOrEmptyOrBlank()) {
            viewBinding.confirmOrderAppointTimeTitle.text = selectedTime.left_title
        }

        // A non-empty rightTitleText is shown with the hint cleared; when it is null or empty the
        // chain yields null, so the text is cleared and the "select delivery time" hint is shown.
        if (selectedTime.rightTitleText?.takeIf { it.isNotEmpty() }?.let {
                viewBinding.timeContentTv.apply {
                    hint = null
                    text = it
                }
            } == null
        ) {
            viewBinding.timeContentTv.apply {
                text = null
                hint = context.getString(R.string.confirmOrder_select_delivery_time)
            }
        }
    }

    private fun buildIconSpanText(text: String): SpannedString {
        val builder = SpannableStringBuilder()
        val span: ImageSpan = CustomImageSpan(
            context, R.drawable.common_icon_flash_delivery,
            8.dp2px(), 12.dp2px(),
            marginEnd = 2.dp2px(),
        )
        // An en space at index 0 acts as a placeholder; the span over range 0 to 1 draws the icon
        // in place of that character, just before the text.
        builder.append("\u2002")
        builder.append(text)
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    private fun initDisplayBubbleLayout(
        shippingType: Int,
        selectedTime: OrderDeliveryTimeEntity.TimeItemEntity
    ) {
        displayTimePopupWindow(shippingType, selectedTime.bubble_message)
    }

    /**
     * 展示popupWindow
     */
    private fun displayTimePopupWindow(shippingType: Int, bubbleMessage: String?) {
        // A blank message returns without marking the type, so a later non-blank message for that
        // type can still show.
        if (bubbleMessage.isNullOrEmptyOrBlank() || mShippingTypeBubbleStatusCache.get(shippingType)) return
        mShippingTypeBubbleStatusCache.put(shippingType, true)
        // Waits 800 ms, then checks the context again so that no bubble appears after the page is
        // gone.
        postDelayed({
            //  防止页面跳转完成，气泡还存在
            if (!context.isAvailable()) return@postDelayed
            val popupWindow = OrderCreateTimePopupWindow(context, bubbleMessage!!)
            popupWindow.show(viewBinding.timeContentTv, 26.dp2px())
        }, 800)
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // The request is filled only when the cached item is selected; otherwise it is left as it
        // was.
        mShippingTypeTimeCache.get(shippingType)?.let {
            if (it.isSelected) it else null
        }?.let {
            request.orderDeliveryTime(it.start_timestamp, it.end_timestamp)
            request.isExpress(it.isExpress)
            request.timeSlot(it.isTimeSlot)
            request.bulkSn(it.extData?.groupSn)
        }
    }

    /**
     * Uses the default priority from IRequestParamsChecker.
     */
    override fun priority(): Int = super<IRequestParamsChecker>.priority()

    override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
        // Returns true when the model has no time item or the item is not selected.
        return viewData?.data.let {  it == null || !it.isSelected}
    }
}
