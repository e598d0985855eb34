/*
 * Shows the pre-order discount entries in a RecyclerView, one card each, where a card can expand a
 * nested list of its own sub-discounts. updateDiscountList replaces the data and redraws every
 * row, onBindViewHolder passes each position to Holder.onBindView, and that method gives the
 * nested container a new SubDiscountListAdapter built from the entity's itemList. A card's
 * expanded state lives only in its arrow icon's selected flag.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateDiscountListCardItemLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderCreateDiscountListCardSubItemLayoutBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderGoodsDiscountEntity

@SuppressLint("NotifyDataSetChanged")
class OrderCreateDiscountListAdapter : RecyclerView.Adapter<OrderCreateDiscountListAdapter.Holder>() {

    private val discountList = mutableListOf<PreOrderGoodsDiscountEntity>()

    /**
     * Null and empty input both leave the list empty, which gives zero rows. The elements are
     * copied into discountList, so later changes to the caller's list object do not appear until
     * the next call. Every row is redrawn rather than diffed.
     */
    fun updateDiscountList(list: List<PreOrderGoodsDiscountEntity>?) {
        discountList.clear()
        if (!list.isNullOrEmpty()) {
            discountList.addAll(list)
        }
        notifyDataSetChanged()
    }


    inner class Holder(private val viewBinding: OrderCreateDiscountListCardItemLayoutBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * This setup runs once per holder, not once per bind. The click toggles
         * arrowIcon.isSelected and makes the sub list follow it, so the arrow serves as the
         * expanded flag for whichever entry the holder currently shows.
         */
        init {
            viewBinding.clDiscountLayout.onNoDoubleClickListener {
                viewBinding.arrowIcon.isSelected = !viewBinding.arrowIcon.isSelected
                viewBinding.llSubDiscountList.isVisible = viewBinding.arrowIcon.isSelected
            }

            viewBinding.llSubDiscountList.apply {
                orientation = LinearLayout.VERTICAL
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FBFBFB))
                    setCornerRadius(10f.dp2px())
                }
                // Dividers go only between sub rows, so three rows get two 19dp-tall dividers,
                // with none above the first row or below the last.
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawable = shapeDrawable {
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, 19.dp2px())
                }
            }
        }

        fun onBindView(position: Int) {
            val data = discountList[position]
            viewBinding.apply {
                discountNameTv.text = data.title
                val tvDiscountAmountText = data.amount.getFTHtmlFormatValue()
                discountAmountTv.text = tvDiscountAmountText

                val discountHtmlDesc = data.discountHtmlDesc.getFTHtmlFormatValue()
                discountHtmlDesc.takeIf { it.isNotEmpty() }?.let {
                    tvDiscountDesc.apply {
                        text = discountHtmlDesc
                        isVisible = true
                    }
                } ?: kotlin.run {
                    tvDiscountDesc.isVisible = false
                }

                // Holders are recycled, so every bind resets the arrow, the sub list and
                // clickability. An entry with sub-items always starts collapsed with a fresh
                // SubDiscountListAdapter, even if the holder's previous entry was left expanded.
                val itemList = data.itemList
                if (!itemList.isNullOrEmpty()) {
                    llSubDiscountList.apply {
                        isVisible = false
                        adapter = SubDiscountListAdapter(itemList)
                    }
                    arrowIcon.isSelected = false
                    arrowIcon.isVisible = true
                    clDiscountLayout.isClickable = true
                } else {
                    llSubDiscountList.isVisible = false
                    // isInvisible keeps the arrow's space in the layout. Turning off clickability
                    // stops the toggle set up in init from opening an empty list.
                    arrowIcon.isInvisible = true
                    clDiscountLayout.isClickable = false
                }
            }

        }

    }

    private inner class SubDiscountListAdapter(private val list: List<PreOrderGoodsDiscountEntity>)
        : AdapterLinearlayout.Adapter() {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View? {
            val layoutInflater = LayoutInflater.from(parent?.context)
            // Inflating with a null root drops the layout file's own root params, so full-width,
            // wrap-height params are set here explicitly.
            return layoutInflater.inflate(R.layout.order_create_discount_list_card_sub_item_layout, null)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
        }

        override fun onBindView(parent: AdapterLinearlayout?, view: View, position: Int) {
            OrderCreateDiscountListCardSubItemLayoutBinding.bind(view).apply {
                val data = list[position]
                tvDiscountTitle.text = data.title
                tvDiscountAmount.text = data.amount.getFTHtmlFormatValue()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            OrderCreateDiscountListCardItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindView(position)
    }

    override fun getItemCount(): Int {
        return discountList.size
    }
}
