/*
 * Binds normal-style restaurant cards in the home information feed for a multi-item adapter.
 * onCreate inflates the card layout into a holder. onBind takes the item's
 * enRestaurantNormalModel, sets up the tag-arrow, feedback, click and long-click handlers on the
 * card view, then fills the view from the model. If the model is missing, or the root view is not
 * an EnRestaurantNormalView, the row collapses to zero height. A tap opens the restaurant screen
 * and then reports the click, and only when the item's restaurant data is non-null.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.databinding.EnHomeInformationNormalRestaurantLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 首页信息流餐厅卡片（普通样式）
 */
open class EnRestaurantNormalItemProvider: BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnRestaurantNormalItemVH> {

    /**
     * The feedback lambda reads this when the control is tapped, not at bind time, so a listener
     * set after binding still applies; until then null is passed through to the feedback manager.
     */
    internal var similarMerchantAdapterListener: SimilarMerchantAdapterListener<RestaurantListItemBean>? = null

    override fun onBind(holder: EnRestaurantNormalItemVH, position: Int, item: EnHomeInformationModuleBean?) {
        item?.enRestaurantNormalModel?.let { model ->
            (holder.itemView as? EnRestaurantNormalView)?.apply {
                // The height must be restored because a recycled holder may have been set to 0 by
                // the fallback branch for an earlier item.
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                // The unfold state is written to the model, so it stays with the data rather than
                // with the reused view.
                this.setOnRestaurantTagArrowClick { model.isTagsUnfold = it }
                this.setOnRestaurantFeedbackClick {
                    // The feedback view is anchored to the card's media container.
                    val mediaContainer = holder.itemView.findViewById<View>(R.id.fl_media_container)
                    RestaurantFeedbackManager.getInstance()
                        .showEnFeedbackFunctionView(mediaContainer, item.originalData?.restaurantData, position, it, similarMerchantAdapterListener)
                }
                this.updateViewWithData(model)
                // Uses the position captured when this item was bound.
                this.onNoDoubleClickListener {
                    onClickItemView(holder.itemView.context, item.originalData?.restaurantData, position)
                }
                // Gets the same item, holder, bind-time position and this provider as the click
                // handler.
                this.setOnLongClickListener(EnRestaurantNormalItemLongClickListener(item, holder, position, this@EnRestaurantNormalItemProvider))

            }
        } ?: kotlin.run {
            // 无数据或非餐厅卡片视图时隐藏该条目
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EnRestaurantNormalItemVH {
        // attachToRoot is false; the RecyclerView adds the view itself.
        return EnRestaurantNormalItemVH(EnHomeInformationNormalRestaurantLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    fun setSimilarMerchantAdapterListener(listener: SimilarMerchantAdapterListener<RestaurantListItemBean>) {
        this.similarMerchantAdapterListener = listener
    }

    /**
     * Does nothing when data is null; otherwise it navigates first and then sends the event.
     */
    private fun onClickItemView(context: Context, data: RestaurantListItemBean?, position: Int) {
        data?.apply {
            skipToRestaurantActivity(context)
            sendClickItemGioEvent(this, position)
        }
    }

    /**
     * Open so a subclass can send a different event; by default it reports through
     * HomeInformalFlowItemClickGioListener.
     */
    open fun sendClickItemGioEvent(data: RestaurantListItemBean, position: Int) {
        // 首页信息流，餐厅点击
        HomeInformalFlowItemClickGioListener().V2HomeAllRestsClick(data, position)
    }

}
