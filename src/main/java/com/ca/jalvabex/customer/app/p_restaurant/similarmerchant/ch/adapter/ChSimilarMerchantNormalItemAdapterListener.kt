/*
 * Binds restaurant rows in the similar-merchant list. `onCreate` inflates the layout into a
 * `NormalItemVH`, which records the height declared on the layout root. `onBind` collapses a row
 * to zero height when its data is not a `MiniRestaurantItemBean`; otherwise it restores that
 * height, builds a display module from the bean and pushes it into the item view, with a click
 * opening the restaurant.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.ch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.databinding.SimilarMerchantChNormalItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * ch 相似商家列表单列商家item
 */
class ChSimilarMerchantNormalItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, ChSimilarMerchantNormalItemAdapterListener.NormalItemVH> {


    override fun onBind(
        holder: NormalItemVH,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {
        val dataBean = item?.data
        // This catches both a null item and data of another type, so the row stays in the list but
        // takes no space.
        if (dataBean !is MiniRestaurantItemBean) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // A recycled holder may have been collapsed by an earlier bind, so the recorded height
        // must be restored here.
        holder.itemView.layoutParams.height = holder.initialHeight

        val listItemData = dataBean.getRestaurantItemModule(dataBean.isTagFlowSelected)
        // This cast holds because `onCreate` always builds the holder with this binding type.
        val viewBinding = (holder.viewBinding as SimilarMerchantChNormalItemLayoutBinding)
        // This installs a listener that overrides none of the interface's methods, replacing
        // whatever listener the view had before.
        viewBinding.vSimilarMerchantItem.setRestaurantItemLabelsListener(
            object : RestaurantItemLabelsListener {
            }
        )
        // Feedback is turned off for this list before `updateViewWithData`, so the view reads the
        // flag when it renders.
        listItemData.nameModule.showFeedbackFunction = false
        viewBinding.vSimilarMerchantItem.updateViewWithData(listItemData)

        viewBinding.vSimilarMerchantItem.onNoDoubleClickListener {
            dataBean.clickRestaurantItem(holder.itemView.context)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NormalItemVH {
        return NormalItemVH(
            SimilarMerchantChNormalItemLayoutBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    inner class NormalItemVH(viewBinding: SimilarMerchantChNormalItemLayoutBinding) :
        FTQuickViewHolderCompat<SimilarMerchantChNormalItemLayoutBinding>(viewBinding) {
        /**
         * This is the height from the layout root's params at inflation, which may be a constant
         * such as `WRAP_CONTENT` rather than a pixel size.
         */
        val initialHeight = viewBinding.root.layoutParams.height
    }

}
