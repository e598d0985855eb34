/*
 * Draws the marketing ad banner rows of the order list. onCreate inflates the banner view and
 * wires its link tap to the provider's block. onBind hands the row's banner list to that view, or
 * collapses the row when the list is missing or empty. The link block is kept on the provider, so
 * one setter reaches every banner row.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.order.databinding.OrderListMarketingAdsBannerItemLayoutBinding
import ca.jalvabex.common.ui.marketingads.MarketingAdsBannerViewModel
import ca.jalvabex.common.ui.marketingads.enums.MarketingAdsViewType
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @des: 订单列表营销广告位 (MARKETING_ADS_BANNER_TYPE rows of the order list)
 */
class OrderListMarketingAdsBannerProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderListUIModel, OrderListMarketingAdsBannerProvider.ItemVH> {

    /**
     * Opens a banner's link; banners are not clickable until it is set.
     */
    private var bannerSkipLinkBlock: ((String?) -> Unit)? = null

    class ItemVH(val viewBinding: OrderListMarketingAdsBannerItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(OrderListMarketingAdsBannerItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)).apply {
            // The block is read at click time, so one set after the holder was made still works.
            viewBinding.vMarketingAdsBanner.skipLinkBlock = { bannerSkipLinkBlock?.invoke(it) }
        }
    }

    override fun onBind(holder: ItemVH, position: Int, item: OrderListUIModel?) {
        // A null item, a null banner model and a null list all fall into the same isNullOrEmpty
        // check below, together with an empty list.
        val banners = item?.markingAdsBannerModel?.adwareBannerList
        if (banners.isNullOrEmpty()) {
            holder.itemView.layoutParams.height = 0
            return
        }
        // Restored because a recycled holder may still have zero height from an earlier empty row.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.viewBinding.vMarketingAdsBanner.updateViewWithData(
            MarketingAdsBannerViewModel(banners, MarketingAdsViewType.ORDER_LIST_BANNER)
        )
    }

    /**
     * Reaches holders made both before and after this call, since they read the field on each tap.
     */
    fun setBannerSkipLinkBlock(block: (String?) -> Unit) {
        bannerSkipLinkBlock = block
    }
}
