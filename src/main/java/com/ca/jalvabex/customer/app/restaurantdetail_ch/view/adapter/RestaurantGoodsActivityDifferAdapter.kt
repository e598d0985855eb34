/*
 * Shows a restaurant's goods list with an optional banner row, diffing each new list on a
 * background thread through AsyncDifferConfig. Banner rows match each other, and goods rows match
 * by restaurant id plus goods id. A matched goods row counts as unchanged only when its cart count
 * and estimate flag are equal. The change payload lists which of those two fields changed, so a
 * bind can update just those parts. Two item types are registered: a banner provider, and a goods
 * provider whose click callbacks are forwarded to the listener set through
 * setOnGoodsViewClickListener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.RestaurantGoodsActivityBannerProvider
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider.RestaurantGoodsActivityItemProvider
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.jalvabex.ca.dapter.differ.BaseMultiItemDifferAdapter

/**
 * couldCommitOrder is only handed to the goods row provider; the adapter starts with an empty
 * list.
 */
class RestaurantGoodsActivityDifferAdapter(
    private val couldCommitOrder: Boolean = true
) : BaseMultiItemDifferAdapter<GoodsMultiTypeData>(
    AsyncDifferConfig.Builder(
        object : DiffUtil.ItemCallback<GoodsMultiTypeData>() {
            override fun areItemsTheSame(
                oldItem: GoodsMultiTypeData,
                newItem: GoodsMultiTypeData
            ): Boolean {
                // Any two banners count as the same row whatever their URL, so a URL change is a
                // content change on that row rather than a removal and an insertion.
                if (oldItem is GoodsMultiTypeData.BannerData && newItem is GoodsMultiTypeData.BannerData) {
                    return true
                }

                if (oldItem is GoodsMultiTypeData.GoodsData
                    && newItem is GoodsMultiTypeData.GoodsData
                ) {
                    // Both ids must match. A banner compared with a goods row falls through to
                    // false.
                    if (oldItem.data.resolvedRestaurantId == newItem.data.resolvedRestaurantId
                        && (oldItem.data).goodsId == newItem.data.goodsId
                    ) {
                        return true
                    }
                }
                return false
            }

            override fun areContentsTheSame(
                oldItem: GoodsMultiTypeData,
                newItem: GoodsMultiTypeData
            ): Boolean {
                if (oldItem is GoodsMultiTypeData.BannerData
                    && newItem is GoodsMultiTypeData.BannerData
                ) {
                    return oldItem.url == newItem.url
                }

                if (oldItem is GoodsMultiTypeData.GoodsData
                    && newItem is GoodsMultiTypeData.GoodsData
                ) {
                    // No other bean field is compared, so a change to any other field alone leaves
                    // the row as it is.
                    if (oldItem.data.shopCartCount == newItem.data.shopCartCount
                        && oldItem.data.isShowEstimated == newItem.data.isShowEstimated
                    ) {
                        return true
                    }
                }
                return false
            }

            /**
             * DiffUtil calls this only when areItemsTheSame is true and areContentsTheSame is
             * false. For example, a cart count going from 1 to 2 with the same estimate flag
             * yields [ShopCartNumber], and when both change it yields [ShopCartNumber,
             * IsShowEstimated].
             */
            override fun getChangePayload(
                oldItem: GoodsMultiTypeData,
                newItem: GoodsMultiTypeData
            ): Any? {
                val payloads = ArrayList<GoodsUpdatePayload>()

                if (oldItem is GoodsMultiTypeData.BannerData
                    && newItem is GoodsMultiTypeData.BannerData
                ) {
                    if (oldItem.url != newItem.url) {
                        payloads.add(GoodsUpdatePayload.BannerUpdate)
                        // A banner has only the URL to compare, so it returns right away with a
                        // single entry.
                        return payloads
                    }
                }

                if (oldItem is GoodsMultiTypeData.GoodsData
                    && newItem is GoodsMultiTypeData.GoodsData
                ) {
                    if (oldItem.data.shopCartCount != newItem.data.shopCartCount) {
                        payloads.add(GoodsUpdatePayload.ShopCartNumber)
                    }
                    if (oldItem.data.isShowEstimated != newItem.data.isShowEstimated) {
                        payloads.add(GoodsUpdatePayload.IsShowEstimated)
                    }

                }

                // The result is never null; an empty list comes back when no tracked field
                // differs.
                return payloads
            }
        }
    ).build(),
    listOf()
) {
    // These ids are registered in init and returned by onItemViewType, so the two must stay in
    // step.
    companion object {
        private const val TYPE_BANNER = 0
        private const val TYPE_GOODS = 1
    }

    // The listener is read on each click, so it may be null, or set or replaced after the provider
    // is built.
    private var goodsClickListener: OnGoodsViewClickListener? = null

    init {
        addItemType(TYPE_BANNER, RestaurantGoodsActivityBannerProvider())
        // The goods provider gets its own listener, which forwards every click to
        // goodsClickListener.
        addItemType(TYPE_GOODS, RestaurantGoodsActivityItemProvider(couldCommitOrder).apply {
            setOnGoodsViewClickListener(object : OnGoodsViewClickListener {
                override fun onGoodsAddClick(
                    view: View,
                    goodsDetail: GoodsDetailsBean,
                    position: Int,
                    location: IntArray
                ) {
                    // Each callback runs the interface's default implementation before forwarding
                    // to the outer listener.
                    super.onGoodsAddClick(view, goodsDetail, position, location)
                    goodsClickListener?.onGoodsAddClick(view, goodsDetail, position, location)
                }

                override fun onGoodsItemViewClick(
                    view: View,
                    goodsDetail: GoodsDetailsBean,
                    position: Int,
                    location: IntArray
                ) {
                    super.onGoodsItemViewClick(view, goodsDetail, position, location)
                    goodsClickListener?.onGoodsItemViewClick(view, goodsDetail, position, location)
                }

                override fun onGoodsReduceClick(
                    view: View,
                    goodsDetail: GoodsDetailsBean,
                    position: Int
                ) {
                    super.onGoodsReduceClick(view, goodsDetail, position)
                    goodsClickListener?.onGoodsReduceClick(view, goodsDetail, position)
                }

                override fun onGoodsAttributesClick(
                    view: View,
                    goodsDetail: GoodsDetailsBean,
                    position: Int,
                    location: IntArray
                ) {
                    super.onGoodsAttributesClick(view, goodsDetail, position, location)
                    goodsClickListener?.onGoodsAttributesClick(
                        view,
                        goodsDetail,
                        position,
                        location
                    )
                }
            })
        })

        // The when covers every subtype of the sealed class, so a new row kind will not compile
        // until it gets a view type here.
        onItemViewType { position, list ->
            when (list[position]) {
                is GoodsMultiTypeData.BannerData -> TYPE_BANNER
                is GoodsMultiTypeData.GoodsData -> TYPE_GOODS
            }
        }
    }

    // Passing null stops forwarding, while the default interface behaviour still runs.
    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener?) {
        goodsClickListener = listener
    }
}
