/*
 * Lists the selectable values of one attribute group, where each value carries a count the user
 * raises or lowers. The adapter keeps its own copy of the values and redraws every row whenever
 * data is set or appended. Each bind derives the row's look from the bean: a count above zero
 * marks the row as selected and shows the number and the reduce icon. Reduce taps, add-icon taps
 * and taps on the row itself go to a single GoodsAttributesMultiListener, which is expected to
 * change the count and push the data back in.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.view.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.databinding.GoodsAttributesMutilItemListLayoutBinding

class GoodsAttributesMultiAdapter : RecyclerView.Adapter<GoodsAttributesMultiAdapter.Holder>() {

    /**
     * Owned by the adapter: elements of the callers' lists are copied in, so later changes to
     * those lists stay hidden until setNewData or addData runs.
     */
    private val multiList = mutableListOf<GoodsDetailAttrEntity.ValuesBean>()
    private var listener: GoodsAttributesMultiListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(multiList: List<GoodsDetailAttrEntity.ValuesBean>) {
        this.multiList.clear()
        this.multiList.addAll(multiList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(multiList: List<GoodsDetailAttrEntity.ValuesBean>) {
        this.multiList.addAll(multiList)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, so edits to it change what binds next without
     * notifying the view.
     */
    fun getData() = multiList

    inner class Holder(private val viewBinding: GoodsAttributesMutilItemListLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            // Binding happens only when checkPosition accepts the position; otherwise the holder
            // keeps whatever it showed before.
            if (multiList.checkPosition(position)) {
                val bean = multiList[position]
                viewBinding.run {
                    // For example, count 2 marks the row selected, shows "2", the reduce icon and
                    // the mask, while count 0 hides all three.
                    val isSelected = bean.count > 0
                    root.isSelected = isSelected
                    //name and recommend info
                    tvGoodsAttributesMultiItemName.text = bean.nameAndRecommendInfo
                    tvGoodsAttributesMultiItemName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            if (isSelected) R.color.common_color_222222 else R.color.common_color_666666
                        )
                    )
                    //attribute price
                    val attributePrice = bean.attributePrice
                    // The price and the add marker are shown or hidden together, driven only by
                    // attributePrice.
                    if (attributePrice.isNotNullOrEmptyOrBlank()) {
                        tvGoodsAttributesMultiItemPrice.isVisible = true
                        tvGoodsAttributesMultiItemPrice.text = attributePrice
                        tvGoodsAttributesMultiItemAdd.isVisible = true
                    } else {
                        tvGoodsAttributesMultiItemPrice.isVisible = false
                        tvGoodsAttributesMultiItemAdd.isVisible = false
                    }
                    //attribute dash price
                    val attributeDashPrice = bean.attributeDashPrice
                    if (attributeDashPrice.isNotNullOrEmptyOrBlank()) {
                        tvGoodsAttributesMultiItemDashPrice.isVisible = true
                        tvGoodsAttributesMultiItemDashPrice.text = attributeDashPrice
                        // The strike-through flag is ORed in so that the paint's other flags stay
                        // set.
                        tvGoodsAttributesMultiItemDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    } else {
                        tvGoodsAttributesMultiItemDashPrice.isVisible = false
                    }
                    //del add
                    if (isSelected) {
                        //number
                        tvGoodsAttributesMultiItemNumber.text = bean.count.toString()
                        tvGoodsAttributesMultiItemNumber.isVisible = true
                    } else tvGoodsAttributesMultiItemNumber.isVisible = false

                    ivGoodsAttributesMultiItemReduceIcon.isVisible = isSelected
                    // The add icon looks selected only below max and when isPlusUnCheck is false,
                    // and a null max means no limit; with max 3 and count 3 it looks unselected,
                    // though its click handler below is still set.
                    ivGoodsAttributesMultiItemAddIcon.isSelected = bean.count < (bean.max ?: Int.MAX_VALUE) && !bean.isPlusUnCheck
                    // Handlers are set again on every bind so that they capture this bind's bean
                    // rather than an earlier item's.
                    ivGoodsAttributesMultiItemReduceIcon.onNoDoubleClickListener {
                        listener?.onClickReduce(bean)
                    }
                    ivGoodsAttributesMultiItemAddIcon.onNoDoubleClickListener {
                        listener?.onClickAdd(bean)
                    }
                    ivGoodsAttributesNumberMaskBg.isVisible = isSelected
                    //root
                    root.onNoDoubleClickListener {
                        listener?.onClickAdd(bean)
                    }
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            GoodsAttributesMutilItemListLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = multiList.size

    /**
     * All binding logic lives in the holder, which reads multiList directly.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    /**
     * Only one listener is kept and a later call replaces it; taps made before any call are
     * dropped by the safe calls.
     */
    fun setGoodsAttributesMultiListener(listener: GoodsAttributesMultiListener) {
        this.listener = listener
    }
}
