/*
 * Fills an AdapterLinearlayout with settlement charge rows. Each row shows a title, an amount, an
 * optional struck-through original amount, an optional icon and an expandable list of sub-charges.
 * onCreateView inflates a row and wires its click handlers and sub-list styling once. onBindView
 * fills the row from dataList and decides which parts are visible and clickable. Clicking the
 * title or the doubt icon passes the model's labelDesc to the block set by
 * setOnChargeItemClickBlock, while clicking the amount or the arrow expands or collapses the
 * sub-list. Sub-rows are drawn by the private SubListAdapter with just a title and an amount.
 */
package com.ca.jalvabex.android.orders.detail.views.widgets

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailAdditionalChargeSubListItemLayoutBinding
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.detail.OrderDetailChargeDoubtModel
import com.ca.jalvabex.model.order.detail.OrderDetailSettlementInfoModel
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

internal class OrderDetailAdditionalChargeListAdapter : AdapterLinearlayout.Adapter() {
    var dataList: List<OrderDetailSettlementInfoModel> = mutableListOf()

    /**
     * Read when a click happens, so a block set after the views were created still receives
     * clicks.
     */
    private var itemClickBlock: ((OrderDetailChargeDoubtModel) -> Unit)? = null

    /**
     * Replaces the whole list and asks the layout to rebuild; there is no partial update.
     */
    fun setData(data: List<OrderDetailSettlementInfoModel>) {
        dataList = data
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * The model is read here, at creation time, and captured by the click handler below.
     */
    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.order_detail_additional_charege_item_layout, null)
        val model = dataList[position]
        // Does nothing when the captured model has no labelDesc or no block has been set.
        val onChargeClick: (View) -> Unit = { _: View ->
            model.labelDesc?.let {
                itemClickBlock?.invoke(it)
            }
        }
        view.findViewById<View>(R.id.tv_title).onNoDoubleClickListener(block = onChargeClick)
        view.findViewById<View>(R.id.iv_doubt_tag).onNoDoubleClickListener(block = onChargeClick)
        // Toggles the arrow's selected flag and the sub-list visibility together; both flip from
        // whatever state they are in.
        val onArrowClick = { _: View ->
            view.findViewById<AppCompatImageView>(R.id.iv_arrow).run {
                isSelected = !isSelected
            }
            view.findViewById<AdapterLinearlayout>(R.id.ll_sub_list).run {
                this.visibility = if (this.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        view.findViewById<View>(R.id.tv_amount).onNoDoubleClickListener(block = onArrowClick)
        view.findViewById<View>(R.id.iv_arrow).onNoDoubleClickListener(block = onArrowClick)

        // setup sub list interval
        view.findViewById<AdapterLinearlayout>(R.id.ll_sub_list).run {
            // Dividers at the start, between rows and at the end give a 12 dp transparent gap
            // above, between and below the sub-rows, which sit on a 10 dp rounded background.
            this.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING or
                    LinearLayout.SHOW_DIVIDER_MIDDLE or
                    LinearLayout.SHOW_DIVIDER_END)
            this.dividerDrawable = shapeDrawable {
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, 12.dp2px())
                setColor(this@run.context.getCompatColor(android.R.color.transparent))
            }
            this.background = shapeDrawable {
                setCornerRadius(10F.dp2px())
                setColor(ContextCompat.getColor(this@run.context, R.color.common_color_FBFBFB))
            }
        }

        return view
    }

    override fun onBindView(parent: AdapterLinearlayout?, itemView: View?, position: Int) {
        if (itemView == null) {
            return
        }
        val model = dataList[position]
        itemView.findViewById<AppCompatTextView>(R.id.tv_title).run {
            text = model.title
            // The title is clickable only when there is a labelDesc to report, and the doubt icon
            // below follows the same rule.
            isClickable = model.labelDesc != null
        }
        itemView.findViewById<AppCompatImageView>(R.id.iv_doubt_tag).run {
            visibility = if (model.labelDesc != null) View.VISIBLE else View.GONE
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_amount).run {
            text = model.amount
        }
        itemView.findViewById<GlideImageViewCompat>(R.id.iv_charge_tag).run {
            // The blank check cannot smart-cast rightIcon, so let unwraps it again before loading.
            if (model.rightIcon.isNotNullOrEmptyOrBlank()) {
                model.rightIcon?.let {
                    this.loadThumbnail(it)
                }
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
        itemView.findViewById<AppCompatTextView>(R.id.tv_origin_amount).run {
            if (model.originAmount.isNotNullOrEmptyOrBlank()) {
                this.visibility = View.VISIBLE
                // Adds the strike-through flag to the text's paint; it is set again on every bind
                // and is never cleared.
                this.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                this.text = model.originAmount
            } else {
                this.visibility = View.GONE
            }
        }
        val arrowView = itemView.findViewById<AppCompatImageView>(R.id.iv_arrow)
        val subListView = itemView.findViewById<AdapterLinearlayout>(R.id.ll_sub_list)
        val amountView = itemView.findViewById<AppCompatTextView>(R.id.tv_amount)
        // A non-empty nextList shows the arrow, starts the sub-list collapsed with a new
        // SubListAdapter and lets the amount toggle it.
        model.nextList?.takeIf { it.isNotEmpty() }?.let {
            arrowView.visibility = View.VISIBLE
            subListView.visibility = View.GONE // collapsed default
            subListView.setAdapter(SubListAdapter(it))
            amountView.isClickable = true
        } ?: run {
            arrowView.visibility = View.GONE
            subListView.visibility = View.GONE
            amountView.isClickable = false
        }
    }

    fun setOnChargeItemClickBlock(block: ((OrderDetailChargeDoubtModel) -> Unit)) {
        itemClickBlock = block
    }

    /**
     * Holds the sub-charges of one row; it has no click handling of its own.
     */
    private class SubListAdapter(private val subList: List<OrderDetailSettlementInfoModel>) : AdapterLinearlayout.Adapter() {
        override fun getItemCount(): Int = subList.size

        override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.order_detail_additional_charge_sub_list_item_layout, null)
        }

        override fun onBindView(parent: AdapterLinearlayout?, itemView: View, position: Int) {
            // Binds the view again on each call instead of keeping the binding on the view.
            val binding = OrderDetailAdditionalChargeSubListItemLayoutBinding.bind(itemView)
            val model = subList[position]
            binding.ivSubItemTitle.text = model.title
            binding.ivSubItemAmount.text = model.amount
        }
    }
}
