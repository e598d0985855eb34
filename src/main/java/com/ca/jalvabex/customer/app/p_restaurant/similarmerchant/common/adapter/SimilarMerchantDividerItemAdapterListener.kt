/*
 * Supplies the divider row type for a BaseMultiItemAdapter: onCreate inflates the divider layout
 * into a holder, and onBind colours that holder from the item's data.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.databinding.SimilarMerchantChDividerItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class SimilarMerchantDividerItemAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, SimilarMerchantDividerItemAdapterListener.DividerItemVH> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DividerItemVH {
        return DividerItemVH(SimilarMerchantChDividerItemLayoutBinding.inflate(LayoutInflater.from(context), parent,false))
    }

    override fun onBind(holder: DividerItemVH, position: Int, item: MultiTypeItemData<*>?) {
        // Only an Int payload is used, as a colour resource id resolved against the holder's
        // context. A null item or other data leaves the background unchanged, so a recycled holder
        // keeps its earlier colour.
        if (item?.data is Int){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, item.data as Int))
        }
    }

    inner class DividerItemVH(viewBinding : SimilarMerchantChDividerItemLayoutBinding) :  FTQuickViewHolderCompat<SimilarMerchantChDividerItemLayoutBinding>(viewBinding)
}
