/*
 * Shows a header row followed by recommended restaurant rows in a RecyclerView. The constructor
 * registers one provider per view type, and each provider inflates its own binding and binds its
 * own holder. Restaurant rows take a RestaurantListItemBean from the item's data and convert it
 * for the root view. They also record tag-arrow selections in a map keyed by restaurant id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.android.restaurant.databinding.RestaurantDetailStatusBottomSheetTopItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRestaurantNormalModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.databinding.EnHomeInformationNormalRestaurantLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import com.jalvabex.ca.dapter.provider.OnMultiTypeItemViewTypeListener

class RestaurantStatusEnRecommendListAdapter: FTBaseMultiItemAdapterCompat {

    /**
     * Only types 0 and 1 are registered, so the listener given to onItemViewType must map every
     * item to one of them: 0 for the header and 1 for restaurants.
     */
    constructor(): super() {
        addItemType(0,TopTitleItemViewProvider())
        addItemType(1,RecommendRestaurantItemViewProvider())
        onItemViewType(OnMultiTypeItemViewTypeListener.get())
    }

    class TopTitleItemViewProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, TopTitleItemViewProvider.ViewHolder>{
        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // attachToParent is false because RecyclerView adds the returned view to the parent
            // itself.
            val viewBinding = RestaurantDetailStatusBottomSheetTopItemLayoutBinding.inflate(
                LayoutInflater.from(context), parent,  false
            )
            return ViewHolder(viewBinding)
        }

        override fun onBind(
            holder: ViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?,
        ) {

        }

        class ViewHolder(viewBinding: RestaurantDetailStatusBottomSheetTopItemLayoutBinding) : FTQuickViewHolderCompat<RestaurantDetailStatusBottomSheetTopItemLayoutBinding>(viewBinding)

    }

    class RecommendRestaurantItemViewProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, RecommendRestaurantItemViewProvider.ViewHolder>{

        /**
         * The provider is created once in the adapter constructor, so this map is shared by all
         * restaurant holders and outlives holder recycling. It keeps the last isSelected value for
         * each restaurant id.
         */
        private val mFlowTagSelectedStatusCache = mutableMapOf<String,Boolean>()

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val viewBinding = EnHomeInformationNormalRestaurantLayoutBinding.inflate(context.getInflater(), parent, false)
            return ViewHolder(viewBinding)
        }

        override fun onBind(
            holder: ViewHolder,
            position: Int,
            item: MultiTypeItemData<*>?,
        ) {
            // A null item, or data of any other type, returns without binding the holder.
            val restaurant = item?.data as? RestaurantListItemBean
            restaurant ?: return
            holder.bindView(restaurant)
        }

        /**
         * Declared inner so that bindView can write to the enclosing provider's
         * mFlowTagSelectedStatusCache.
         */
        inner class ViewHolder(viewBinding: EnHomeInformationNormalRestaurantLayoutBinding) : FTQuickViewHolderCompat<EnHomeInformationNormalRestaurantLayoutBinding>(viewBinding){
            fun bindView(data: RestaurantListItemBean){
                viewBinding.root.apply {
                    updateViewWithData(data.convertToEnRestaurantNormalModel())
                    setOnRestaurantTagArrowClick { isSelected ->
                        data.restaurantId?.let {
                            mFlowTagSelectedStatusCache[it] = isSelected
                        }
                    }

                }
            }
        }
    }

}
