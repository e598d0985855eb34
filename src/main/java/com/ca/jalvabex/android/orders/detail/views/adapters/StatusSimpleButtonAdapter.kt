/*
 * Shows an order's status action buttons in a RecyclerView and reports taps with the position and
 * button data. setNewData replaces the list and redraws everything; each bind then sets the
 * selected state, the points icon, the title colour, an evaluate bubble and a red point from the
 * same item. Bubbles are not part of the row layout: they are shown or hidden by position through
 * the shared BubbleOverlayController, so its positions stay in step with this list only as long as
 * rows are bound after each data change.
 */
package com.ca.jalvabex.android.orders.detail.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding
import com.ca.jalvabex.android.orders.detail.views.widgets.BubbleOverlayController
import com.ca.jalvabex.android.orders.detail.views.widgets.OrderDetailOptionButtonBubbleLayout
import com.ca.jalvabex.model.order.detail.OrderDetailStatusOptButton

/**
 * dataList is owned and mutated in place by setNewData, so a list passed in here is cleared and
 * refilled, not copied.
 */
class StatusSimpleButtonAdapter(
    private val controller: BubbleOverlayController,
    private val dataList: MutableList<OrderDetailStatusOptButton> = mutableListOf()
) : RecyclerView.Adapter<StatusSimpleButtonAdapter.StatusSimpleButtonViewHolder>() {

    /**
     * Exposes the live backing list; changing it from outside needs a matching notify call or rows
     * and bubbles fall out of sync.
     */
    val data: MutableList<OrderDetailStatusOptButton> get() = dataList
    private var mItemClickListener: ((position: Int, itemData: OrderDetailStatusOptButton) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int, itemData: OrderDetailStatusOptButton)->Unit) {
        mItemClickListener = listener
    }

    /**
     * A null or empty argument leaves the adapter empty; anything else is copied in, then every
     * row is rebound.
     */
    fun setNewData(newDataList: MutableList<OrderDetailStatusOptButton>?) {
        dataList.clear()
        if (!newDataList.isNullOrEmpty()) {
            dataList.addAll(newDataList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusSimpleButtonViewHolder {
        val viewBinding: OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding =
            OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
        return StatusSimpleButtonViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: StatusSimpleButtonViewHolder, position: Int) {
        holder.onBindViewHolder(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class StatusSimpleButtonViewHolder(
        private val viewBinding: OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The listener is set once per holder, so the position is read at tap time from
         * bindingAdapterPosition rather than captured at bind.
         */
        init {
            viewBinding.root.onNoDoubleClickListener {
                val position = bindingAdapterPosition
                // Guards against taps during layout changes, when the holder has no position or
                // the list has shrunk below it; such taps are dropped.
                if (position == RecyclerView.NO_POSITION || position !in dataList.indices) return@onNoDoubleClickListener
                mItemClickListener?.invoke(position, dataList[position])
            }
        }

        fun onBindViewHolder(position: Int) {
            val itemData = dataList[position]
            onBindItemView(itemData)
            onBindIconView(itemData)
            onBindTitleView(itemData)
            onBindBubbleView(itemData, position)
            onBindRedPointView(itemData)
        }

        private fun onBindItemView(itemData: OrderDetailStatusOptButton) {
            // Again-order buttons use the selected state, which the layout can use for a different
            // background.
            viewBinding.root.isSelected = itemData.isAgainOrderType()
        }

        private fun onBindIconView(itemData: OrderDetailStatusOptButton) {
            // Only action type 5 shows the points icon
            if (itemData.getActionType() == 5) {
                viewBinding.ivOptionButtonItemIcon.apply {
                    setImageResource(R.drawable.common_icon_integral_money)
                    // The icon is shown only when a type 5 button has a non-blank integral
                    // description or platform point; otherwise it stays hidden.
                    val isShowIcon = itemData.getIntegralDesc().isNotNullOrEmptyOrBlank()
                            || itemData.getPlatformPoint().isNotNullOrEmptyOrBlank()
                    isVisible = isShowIcon
                }
            } else {
                viewBinding.ivOptionButtonItemIcon.isVisible = false
            }
        }

        private fun onBindTitleView(itemData: OrderDetailStatusOptButton) {
            viewBinding.tvOptionButtonItemText.apply {
                text = itemData.getTitle()
                // Again-order buttons get the teal colour list, all others the dark grey one, so
                // recycled rows never keep a stale colour.
                setTextColor(if (itemData.isAgainOrderType()) {
                    ContextCompat.getColorStateList(itemView.context, R.color.common_color_13c2c2)
                } else {
                    ContextCompat.getColorStateList(itemView.context, R.color.common_color_333333)
                })
            }
        }

        private fun onBindBubbleView(itemData: OrderDetailStatusOptButton, position: Int) {
            // Only evaluate-type buttons can have a bubble; for every other type the text is null
            // and the bubble at this position is hidden.
            val bubbleText: String? = if (itemData.isEvaluateType()) itemData.getEvaluateBtnTagText() else null
            if (bubbleText.isNotNullOrEmptyOrBlank()) {
                // A new bubble view is created on each bind with text and handed to the
                // controller, keyed by the adapter position.
                controller.showBubbleForItemWithAnim(position, OrderDetailOptionButtonBubbleLayout(itemView.context).also { bubble ->
                    bubble.setText(bubbleText)
                })
            } else {
                controller.hideBubbleForItemWithAnim(position)
            }
        }

        private fun onBindRedPointView(itemData: OrderDetailStatusOptButton) {
            // The red point needs both the contact-delivery type and the item's own red point
            // flag.
            val isShowRedPointView = itemData.isContactDelivery() && itemData.isShowRedPoint()
            viewBinding.tvRedPoint.isVisible = isShowRedPointView
        }
    }
}
