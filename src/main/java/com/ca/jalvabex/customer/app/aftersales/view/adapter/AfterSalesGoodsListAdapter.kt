/*
 * Shows after-sales goods so the user can pick which items, and how many pieces of each, to
 * include. The adapter keeps its own list of beans and changes it through the update, append and
 * remove methods, each of which notifies RecyclerView. Clicks in a row change the bean's selected
 * count in place and then refresh only that row. Binding then redraws the checkbox, the count
 * stepper and the plus icon from the bean alone, so the bean is the single source of that state.
 */
package com.ca.jalvabex.customer.app.aftersales.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.aftersale.adapter.AfterSaleGoodTagsAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsBean
import com.ca.jalvabex.customer.databinding.AfterSalesSubmitGoodsListItemLayoutBinding

class AfterSalesGoodsListAdapter : RecyclerView.Adapter<AfterSalesGoodsListAdapter.Holder>() {

    /**
     * Items from callers are copied in here rather than kept as the caller's list, so later edits
     * to a passed list only show after another update call.
     */
    private val goodsList = mutableListOf<AfterSalesGoodsBean>()

    fun updateGoodsList(goodsList: List<AfterSalesGoodsBean>) {
        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    fun appendGoodsList(goodsList: List<AfterSalesGoodsBean>) {
        val count = this.goodsList.size
        this.goodsList.addAll(goodsList)
        // The start index is the size before addAll; for example, with 5 rows and 3 new ones the
        // insert is reported at positions 5 to 7.
        notifyItemRangeInserted(count, goodsList.size)
    }
    fun removeGoodsList(goodsList: List<AfterSalesGoodsBean>) {
        // Matching uses the bean's equals, and every matching entry is removed; the whole list is
        // refreshed because the removed rows need not be next to each other.
        this.goodsList.removeAll(goodsList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = parent.context.inflater
        val viewBinding = AfterSalesSubmitGoodsListItemLayoutBinding.inflate(inflater, parent, false)
        return Holder(viewBinding)
    }

    override fun getItemCount(): Int = goodsList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }

    inner class Holder(private val viewBinding: AfterSalesSubmitGoodsListItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // Toggling the checkbox selects one piece or clears the selection
            viewBinding.goodsSelectedIv.onNoDoubleClickListener {
                // The position is read at click time rather than at bind time, because inserts and
                // removals can shift rows. NO_POSITION means the row is no longer bound to a valid
                // adapter position.
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                val currentGoods = goodsList[currentPosition]
                // The checkbox's selected state was set at bind time from count > 0, so a checked
                // row clears to 0 and an unchecked one starts at 1.
                currentGoods.selectedGoodsCount = if (viewBinding.goodsSelectedIv.isSelected) 0 else 1
                notifyItemChanged(currentPosition)
            }
            viewBinding.plusIcon.onNoDoubleClickListener {
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                val currentGoods = goodsList[currentPosition]
                // After the change, the row is rebound so that the minus button's visibility and
                // the plus icon's look and clickability follow the new count.
                currentGoods.plusSelectedGoodsCount()
                notifyItemChanged(currentPosition)
            }
            viewBinding.reduceIcon.onNoDoubleClickListener {
                val currentPosition = bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@onNoDoubleClickListener
                val currentGoods = goodsList[currentPosition]
                currentGoods.minusSelectedGoodsCount()
                notifyItemChanged(currentPosition)
            }
        }

        fun onBindViewHolder(position: Int) {
            val currentGoods = goodsList[position]
            viewBinding.goodsSelectedIv.isSelected = currentGoods.selectedGoodsCount > 0
            val goodsCount = currentGoods.goodsCount
            // With at most one piece, the stepper is hidden but keeps its space (INVISIBLE), so
            // the checkbox alone sets 0 or 1.
            if (goodsCount <= 1) {
                viewBinding.goodsCountLayout.visibility = View.INVISIBLE
            } else {
                viewBinding.goodsCountLayout.visibility = View.VISIBLE
                val selectedGoodsCount = currentGoods.selectedGoodsCount
                viewBinding.goodsCountTv.text = selectedGoodsCount.toString()
                viewBinding.goodsCountTv.visibility = if (selectedGoodsCount > 0) View.VISIBLE else View.INVISIBLE
                viewBinding.reduceIcon.visibility = if (selectedGoodsCount > 0) View.VISIBLE else View.INVISIBLE
                // For example, with goodsCount 3, a selected count of 3 shows the greyed icon and
                // stops taps, while 2 keeps the normal, clickable icon.
                viewBinding.plusIcon.setImageResource(if (selectedGoodsCount < currentGoods.goodsCount) {
                    R.mipmap.ic_plus_sign
                } else {
                    R.mipmap.ic_plus_sign_un_clikable
                })
                viewBinding.plusIcon.isClickable = selectedGoodsCount < currentGoods.goodsCount
            }
            viewBinding.goodsNameTv.text = currentGoods.goodsName
            viewBinding.goodsCountDesc.text = "x${currentGoods.goodsCount}"
            // The fallback is a lambda that is called at once. It runs only when the text is null
            // or blank, because the let block yields Unit, which is non-null.
            currentGoods.goodsAttrDesc.takeIf { isNotNullOrEmptyOrBlank(it) }?.let {
                viewBinding.goodsAttributesTv.text = it
                viewBinding.goodsAttributesTv.visibility = View.VISIBLE
            } ?: {
                viewBinding.goodsAttributesTv.visibility = View.GONE
            }()
            viewBinding.goodsPhotoIv.loadThumbnail(
                currentGoods.goodsUrl,
                placeholder = R.drawable.ic_placeholder_figure,
                error = R.drawable.ic_placeholder_figure
            )
            // The points line is removed from the layout (GONE) when there is no value, unlike the
            // stepper, which keeps its space.
            if (currentGoods.integralInfo.isHaveValue()) {
                viewBinding.goodsIntegral.visibility = View.VISIBLE
                viewBinding.goodsIntegral.text = currentGoods.integralInfo
            } else {
                viewBinding.goodsIntegral.visibility = View.GONE
            }
            // Null tags are dropped, and a null or empty list hides the tag view; a fresh tag
            // adapter is built on every bind.
            currentGoods.goodTagsList?.filterNotNull()
                ?.takeIf { it.isNotEmpty() }
                ?.let { goodsTag ->
                    viewBinding.goodsTagView.apply {
                        visibility = View.VISIBLE
                        setTagFlowAdapter(AfterSaleGoodTagsAdapter(goodsTag), -1)
                    }
                } ?: {
                viewBinding.goodsTagView.visibility = View.GONE
            }()
        }
    }
}
