package com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.StoreOffersAdapterImpl
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding

/**
 * Coupon row of the store offers lists. Subclasses give the card its background and line style
 * ([initCouponItemStyle]) and may show a logo mark ([initCouponLogo]); a tap on the row hands the
 * coupon to [couponClickBlock].
 */
abstract class BasicStoreCouponItemHolder(
    private val viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
    private val couponClickBlock: ((data: StoreOffersBean) -> Unit)? = null
) : RecyclerView.ViewHolder(viewBinding.root), StoreOffersAdapterImpl {

    /**
     * A row without a coupon item is left as it was.
     */
    override fun onBindViewHolder(data: StoreOffersViewTypeBean) {
        val coupon = data.couponItem ?: return
        initCouponLogo(viewBinding, coupon)
        initCouponItemStyle(this, data)
        viewBinding.root.onNoDoubleClickListener {
            couponClickBlock?.invoke(coupon)
        }
    }

    /**
     * Plain rows show no mark, count badge or stacked layer.
     */
    open fun initCouponLogo(
        viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
        data: StoreOffersBean
    ) {
        viewBinding.ivCouponMark.isVisible = false
        viewBinding.tvCouponNumber.isVisible = false
        viewBinding.ivBottomSuperpositionBg.isVisible = false
    }

    abstract fun initCouponItemStyle(holder: RecyclerView.ViewHolder, data: StoreOffersViewTypeBean)
}
