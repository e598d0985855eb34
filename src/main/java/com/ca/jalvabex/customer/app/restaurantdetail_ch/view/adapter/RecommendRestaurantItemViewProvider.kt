/*
 * Binds recommended restaurant rows in a multi-type adapter. onCreate inflates the row layout, and
 * onBind skips any item whose data is not a MiniRestaurantItemBean. The holder then builds a
 * display module from the bean. Each provider instance keeps a map from restaurant id to the row's
 * tag-arrow selection. The holder reads that map when building the module, and the label listener
 * writes to it on tap, so a row bound again later gets the same state back. Row taps go to
 * clickRestaurantItem with the row's context.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.view.ViewGroup
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.databinding.HomeFlowRestaurantItemViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class RecommendRestaurantItemViewProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, RecommendRestaurantItemViewProvider.ViewHolder> {

    /**
     * Rows with a null restaurant id never get an entry, so they are always built with a null
     * selected status.
     */
    private val mFlowTagSelectedStatusCache = mutableMapOf<String, Boolean>()

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val viewBinding = HomeFlowRestaurantItemViewBinding.inflate(getInflater(context), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBind(
        holder: ViewHolder,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {
        val data = item?.data as? MiniRestaurantItemBean
        data ?: return
        holder.bindView(data)
    }

    /**
     * The holder is inner so that it can read and write the provider's shared selection map.
     */
    inner class ViewHolder(viewBinding: HomeFlowRestaurantItemViewBinding) :
        FTQuickViewHolderCompat<HomeFlowRestaurantItemViewBinding>(viewBinding) {

        fun bindView(data: MiniRestaurantItemBean) {
            val restaurantItemModule: RestaurantItemModule = getRestaurantItemModule(
                data,
                mFlowTagSelectedStatusCache[data.restaurantId]
            )

            viewBinding.root.updateViewWithData(restaurantItemModule)
            viewBinding.root.setRestaurantItemLabelsListener(object : RestaurantItemLabelsListener {
                override fun onTagArrowClick(isSelected: Boolean) {
                    // The listener is replaced on every bind, so it always captures the bean
                    // currently shown.
                    data.restaurantId?.apply {
                        mFlowTagSelectedStatusCache[this] = isSelected
                    }
                }

                override fun onRestaurantItemClick() {
                    clickRestaurantItem(data, viewBinding.root.context)
                }
            })
        }
    }
}
