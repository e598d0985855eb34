/*
 * Shows voucher purchase records in a RecyclerView, one row per record. The adapter owns one
 * mutable list: setNewData replaces it, addData extends it, and both then refresh the whole list.
 * getItemCount and the inner Holder read that same list, so the rows follow its current contents.
 * Each Holder styles its name block once when it is created, then fills in text and images every
 * time a position is bound.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryListBean
import com.ca.jalvabex.customer.databinding.VoucherItemPurchaseHistoryLayoutBinding

class VoucherPurchaseHistoryAdapter : RecyclerView.Adapter<VoucherPurchaseHistoryAdapter.Holder>() {
    /**
     * Shared with the inner Holder. getData returns this same object, so later setNewData or
     * addData calls are visible to whoever holds that reference.
     */
    private val historyList = mutableListOf<VoucherPurchaseHistoryListBean>()

    /**
     * Clearing first means an empty input leaves the adapter with no rows.
     */
    fun setNewData(historyList: List<VoucherPurchaseHistoryListBean>) {
        this.historyList.clear()
        this.historyList.addAll(historyList)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing items. notifyDataSetChanged redraws every row, not just the added
     * range.
     */
    fun addData(historyList: List<VoucherPurchaseHistoryListBean>) {
        this.historyList.addAll(historyList)
        notifyDataSetChanged()
    }

    fun getData(): List<VoucherPurchaseHistoryListBean> = historyList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            VoucherItemPurchaseHistoryLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = historyList.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.onBindViewHolder(position)

    inner class Holder(private val viewBinding: VoucherItemPurchaseHistoryLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        // The rounded 6dp light background does not depend on the item, so it is set once per
        // holder rather than on every bind.
        init {
            viewBinding.clVoucherPurchaseHistoryName.background = shapeDrawable {
                cornerRadius = 6f.dp2px()
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_F8F8F8)
                shape = GradientDrawable.RECTANGLE
            }
        }

        fun onBindViewHolder(position: Int) {
            // Binding runs only when checkPosition accepts the position. Otherwise a recycled row
            // keeps the content it showed before.
            if (historyList.checkPosition(position)) {
                val bean = historyList[position]
                viewBinding.apply {
                    // Both the small and the big image load the same restaurantLogo.
                    this.ivVoucherPurchaseHistorySmallPhoto.loadThumbnail(
                        bean.restaurantLogo, options = getDefaultGoodsImageRequestOptions()
                    )
                    this.ivVoucherPurchaseHistoryBigPhoto.loadThumbnail(
                        bean.restaurantLogo, options = getDefaultGoodsImageRequestOptions()
                    )
                    this.tvVoucherPurchaseHistoryName.text = bean.restaurantName
                    this.tvVoucherPurchaseHistoryInfo.text = bean.cardTitle
                    this.tvVoucherPurchaseHistoryDesc.text = bean.paymentDate
                    // A null quantity is shown as "1" in the voucher_total string.
                    this.tvVoucherPurchaseHistoryNumber.text = this.root.context.getString(
                        R.string.voucher_total,
                        bean.quantity ?: "1"
                    )
                    this.tvVoucherPurchaseHistoryPrice.text = bean.payAmount
                }

            }
        }
    }
}
