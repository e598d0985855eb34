/*
 * Adapter for product cells in the Store section. Each EnDineInStoreProductGoodModel fills a
 * photo, a name and a price. An optional dash price is shown with strike-through when it is not
 * blank and hidden otherwise.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.EnDineInStoreProductGoodItemLayoutBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * Store部分，Product栏商品
 */
class EnDineInStoreProductAdapter: BaseQuickAdapter<EnDineInStoreProductGoodModel, EnDineInStoreProductAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: EnDineInStoreProductGoodModel?) {
        item?.apply {
            holder.viewBinding.apply {
                // The same placeholder drawable is passed for both placeholder arguments.
                ivGoods.load(item.goodPhoto, R.drawable.middle_placeholder, R.drawable.middle_placeholder)
                tvGoodsName.setText(item.goodName)
                tvGoodsPrice.setText(item.goodPrice)

                // A null, empty or blank dash price takes the GONE branch, so no original price is
                // shown.
                if (item.dashPrice.isNotNullOrEmptyOrBlank()) {
                    tvGoodsDashPrice.visibility = View.VISIBLE
                    tvGoodsDashPrice.setText(item.dashPrice)
                    tvGoodsDashPrice.paint?.apply {
                        // Strike-through is added to the existing paint flags, which are kept
                        // as they are.
                        this.flags = this.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }else {
                    // The strike-through flag is not cleared here, so it stays on the recycled
                    // view's paint; it does not show while the view is GONE, and the visible
                    // branch sets it again on every bind.
                    tvGoodsDashPrice.visibility = View.GONE
                }
            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        return ViewHolder(EnDineInStoreProductGoodItemLayoutBinding.inflate(parent.context.inflater, parent, false))
    }

    inner class ViewHolder(viewBinding: EnDineInStoreProductGoodItemLayoutBinding) :
        FTQuickViewHolderCompat<EnDineInStoreProductGoodItemLayoutBinding>(viewBinding)
}
