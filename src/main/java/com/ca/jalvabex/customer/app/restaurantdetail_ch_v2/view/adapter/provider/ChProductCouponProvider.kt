/*
 * Binds product coupon rows in the goods list. The full onBind fills the photo, name, description,
 * exchange button, count and bottom info, and sets the click handler. The payload onBind turns
 * payloads into events and either rebinds fully or updates only the count or the exchange button.
 * couldCommitOrder is set from outside, is shared by every row and feeds only into the exchange
 * button's selected state. onItemClick reads that selected state to decide between calling the
 * listener and showing a toast, so the button must be bound before a click means anything.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent.CountChanged
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent.EstimatedPriceVisibilityChanged
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent.ProductCouponEnabledChanged
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent.RecommendGoodsChanged
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent.TopLeftTagChanged
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.toChRestaurantGoodsPayloadEvents
import com.ca.jalvabex.customer.databinding.RestaurantChProductCouponLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import jalvabex.common.android.prompt.toast.FTToast

class ChProductCouponProvider(
    private val goodsViewClickListener: OnGoodsViewClickListener? = null
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem,
        ChProductCouponViewHolder> {

    /**
     * Changing this does not refresh rows already bound; they pick it up on a full rebind or a
     * ProductCouponEnabledChanged payload.
     */
    private var couldCommitOrder = true

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    override fun onBind(
        holder: ChProductCouponViewHolder,
        position: Int,
        item: ChRestaurantGoodsListItem?
    ) {
        val data = item?.data ?: return
        // Rows without coupon data are left as a previous bind set them.
        val productCouponData = data.productCouponData ?: return

        holder.viewBinding.apply {
            ivProductCouponPhoto.loadThumbnail(
                productCouponData.url,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            tvProductCouponName.text = productCouponData.name
            tvProductCouponDesc.text = productCouponData.desc

            bindExchangeView(this, productCouponData)
            // A null skuCount counts as 0, which hides the count.
            bindCount(this, productCouponData.skuCount ?: 0)

            tvProductCouponInfo.apply {
                text = productCouponData.bottomInfo
                // The info line is visible only when isNotNullOrEmptyOrBlank holds for bottomInfo.
                isVisible = productCouponData.bottomInfo.isNotNullOrEmptyOrBlank()
            }

            // The click reads the exchange button's state at click time, so later partial rebinds
            // of the button also change what a click does.
            root.onNoDoubleClickListener {
                onItemClick(this, productCouponData, position)
            }
        }
    }

    override fun onBind(
        holder: ChProductCouponViewHolder,
        position: Int,
        item: ChRestaurantGoodsListItem?,
        payloads: List<Any>
    ) {
        val data = item?.data?.productCouponData
        val payloadEvents = payloads.toChRestaurantGoodsPayloadEvents()
        // Empty payloads or missing coupon data fall back to the full bind.
        if (data == null || payloadEvents.isEmpty()) {
            onBind(holder, position, item)
            return
        }

        // The partial path has nothing to update for these two events, so any one of them forces a
        // full rebind before other events are applied.
        if (payloadEvents.any {
                it is EstimatedPriceVisibilityChanged || it is RecommendGoodsChanged
            }
        ) {
            onBind(holder, position, item)
            return
        }

        // Events are applied in order. For example, CountChanged with count 3 shows "3", and with
        // count 0 hides the count.
        payloadEvents.forEach { event ->
            when (event) {
                is CountChanged -> {
                    bindCount(holder.viewBinding, event.count)
                }

                is RecommendGoodsChanged,
                is EstimatedPriceVisibilityChanged,
                is TopLeftTagChanged -> {
                    // TopLeftTagChanged needs no change in this row, and the other two events
                    // cannot reach here after the check above.
                    Unit
                }

                is ProductCouponEnabledChanged -> {
                    bindExchangeView(holder.viewBinding, data)
                }
            }
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ChProductCouponViewHolder {
        return ChProductCouponViewHolder(
            RestaurantChProductCouponLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    private fun bindExchangeView(
        binding: RestaurantChProductCouponLayoutBinding,
        data: ProductCouponBean
    ) {
        binding.tvProductCouponExchange.apply {
            // An enabled coupon that is sold out is not selected and shows the sold-out label. An
            // enabled coupon in stock is selected only while couldCommitOrder is true.
            isSelected = data.isEnable && couldCommitOrder && !data.isSoldOut
            text = context.getString(
                if (data.isSoldOut) {
                    R.string.restaurant_product_coupon_sold_out
                } else {
                    R.string.restaurant_product_coupon_exchange
                }
            )
        }
    }

    private fun bindCount(binding: RestaurantChProductCouponLayoutBinding, count: Int) {
        binding.tvProductCouponCount.apply {
            text = count.toString()
            // A zero or negative count hides the view.
            isVisible = count > 0
        }
    }

    private fun onItemClick(
        binding: RestaurantChProductCouponLayoutBinding,
        data: ProductCouponBean,
        position: Int,
    ) {
        binding.tvProductCouponExchange.apply {
            // If the coupon is not enabled, the limit toast wins even when it is also sold out. If
            // it is enabled and in stock but couldCommitOrder is false, the click does nothing.
            if (isSelected) {
                goodsViewClickListener?.onProductCouponClick(
                    binding.root,
                    data,
                    position,
                    getStartLocation(this, binding.root.context)
                )
            } else if (!data.isEnable) {
                FTToast.showToast(binding.root.context, R.string.restaurant_product_coupon_exchange_limit)
            } else if (data.isSoldOut) {
                FTToast.showToast(binding.root.context, R.string.restaurant_product_coupon_exchange_no_goods)
            }
        }
    }
}
