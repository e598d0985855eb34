/*
 * Shows the banner image at the top of the restaurant's activity goods page, as one item type of a
 * BaseMultiItemAdapter. onCreate inflates the banner layout into a view holder. The full onBind
 * loads the BannerData url into the image, using one placeholder for loading and failure. The
 * payload onBind repeats that full bind only for a plain refresh or a BannerUpdate payload, and
 * ignores any other partial update.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.content.Context
import android.view.ViewGroup

import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsMultiTypeData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsUpdatePayload
import com.ca.jalvabex.customer.databinding.RestaurantGoodsActivityBannerProviderLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 * 餐厅详情-活动菜品页顶部的 banner 图
 */
class RestaurantGoodsActivityBannerProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsMultiTypeData,
        FTQuickViewHolderCompat<RestaurantGoodsActivityBannerProviderLayoutBinding>> {

    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantGoodsActivityBannerProviderLayoutBinding>,
        position: Int,
        item: GoodsMultiTypeData?
    ) {
        // A missing or non-banner item leaves the image as it was.
        val data = item as? GoodsMultiTypeData.BannerData ?: return
        holder.viewBinding.ivGoodsActivityBanner.loadThumbnail(
            data.url,
            placeHolder = R.drawable.common_icon_banner_place_big,
            error = R.drawable.common_icon_banner_place_big
        )
    }

    /**
     * Only payloads[0] is checked, and only when it is a List. A BannerUpdate sent as a bare
     * payload or in a later entry does not rebind the image.
     */
    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantGoodsActivityBannerProviderLayoutBinding>,
        position: Int,
        item: GoodsMultiTypeData?,
        payloads: List<Any>
    ) {
        // The only banner payload is a new url, which needs the same bind as a full one.
        if (payloads.isEmpty() || (payloads[0] as? List<*>)?.contains(GoodsUpdatePayload.BannerUpdate) == true) {
            onBind(holder, position, item)
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FTQuickViewHolderCompat<RestaurantGoodsActivityBannerProviderLayoutBinding> {
        // The binding is inflated without attaching to the parent, because RecyclerView adds the
        // item view itself.
        return FTQuickViewHolderCompat(
            RestaurantGoodsActivityBannerProviderLayoutBinding.inflate(context.getInflater(), parent, false)
        )
    }
}
