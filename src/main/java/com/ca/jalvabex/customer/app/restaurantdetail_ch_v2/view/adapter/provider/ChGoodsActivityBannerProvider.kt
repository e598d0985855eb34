/*
 * Shows an activity banner carousel as a row of the goods list and sends each tap to a listener
 * according to the banner's kind. onCreate inflates the layout and installs a BGABanner adapter
 * that loads each model's photo. onBind installs the click delegate and supplies the item's banner
 * list. Attach and detach start and stop auto-play. The listener is mutable state read at tap
 * time, so setting it after binding still takes effect.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.widgets.bgabanner.BGABanner
import ca.jalvabex.android.widgets.image.GlideImageViewCompat

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListBannerProviderLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantBannerActivityItemModel
import com.chad.library.adapter4.BaseMultiItemAdapter

class ChGoodsActivityBannerProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, ChGoodsActivityBannerViewHolder> {
    /**
     * Nullable; each click branch uses a safe call, so taps do nothing until
     * setBannerItemClickListener supplies a listener.
     */
    private var bannerItemClickListener: OnGoodsViewClickListener? = null

    override fun onBind(
        holder: ChGoodsActivityBannerViewHolder,
        position: Int,
        item: ChRestaurantGoodsListItem?
    ) {
        val ivBanner = holder.viewBinding.ivBanner
        // The delegate is replaced on every bind. Kinds are checked in the order link, goods,
        // activity, so only the first match fires, and a model that matches none is ignored.
        ivBanner.setDelegate(BGABanner.Delegate<GlideImageViewCompat, RestaurantBannerActivityItemModel> { banner, imageView, model, position ->
            if (model != null) {
                if (model.isLinkType()) {
                    bannerItemClickListener?.onGoodsActivityLinkBannerClick(imageView, model)
                } else if (model.isGoodsType()) {
                    bannerItemClickListener?.onSingleGoodsActivityBannerClick(
                        imageView, model
                    )
                } else if (model.isActivityType()) {
                    bannerItemClickListener?.onGoodsActivityDetailBannerClick(
                        imageView, model
                    )
                }

            }
        })
        // A missing item, data or banner list falls back to an empty list instead of passing null.
        ivBanner.setData(
            R.layout.restaurant_goods_activity_banner_item,
            item?.data?.restaurantBannerActivityData?.list ?: emptyList<RestaurantBannerActivityItemModel>(),
            null
        )
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ChGoodsActivityBannerViewHolder {
        val binding = RestaurantGoodsListBannerProviderLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ChGoodsActivityBannerViewHolder(binding).apply {
            // The image adapter is installed once per holder because it needs nothing from the
            // bound item. A missing or failed photo shows the same placeholder image.
            viewBinding.ivBanner.setAdapter(BGABanner.Adapter<GlideImageViewCompat, RestaurantBannerActivityItemModel> { banner, itemView, model, position ->
                itemView?.loadThumbnail(
                    model?.photo,
                    placeHolder = R.drawable.common_icon_banner_place_big,
                    error = R.drawable.common_icon_banner_place_big
                )
            })
        }
    }

    /**
     * Auto-play runs only while the row is attached. The safe cast skips holders of any other
     * type.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ChGoodsActivityBannerViewHolder)?.viewBinding?.ivBanner?.startAutoPlay()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? ChGoodsActivityBannerViewHolder)?.viewBinding?.ivBanner?.stopAutoPlay()
    }

    fun setBannerItemClickListener(
        listener: OnGoodsViewClickListener?
    ) {
        this.bannerItemClickListener = listener
    }
}
