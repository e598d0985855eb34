/*
 * Creates and binds product coupon rows for a multi-type goods list adapter. onCreate inflates the
 * layout and wraps it in EnGoodsListProductCouponItemVH, which sets the static backgrounds. onBind
 * then fills the name, description, photo, exchange state, count and bottom info from the item's
 * ProductCouponBean, one helper for each. The couldCommitOrder flag is fixed per listener instance
 * and is combined with each coupon's own enabled state to decide whether the row is masked.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListProductCouponItemLayoutEnBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnGoodsListProductCouponItemVHAdapterListener(
    val couldCommitOrder: Boolean
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListProductCouponItemVH> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EnGoodsListProductCouponItemVH {
        val viewBinding =
            RestaurantGoodsListProductCouponItemLayoutEnBinding.inflate(LayoutInflater.from(context), parent, false)
        return EnGoodsListProductCouponItemVH(viewBinding)
    }

    override fun onBind(
        holder: EnGoodsListProductCouponItemVH,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        val productCouponData = item?.productCouponData
        // Rows without coupon data are hidden rather than removed. Because holders are reused,
        // visibility is set back to VISIBLE below on every bind that has data.
        if (productCouponData == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        holder.itemView.visibility = View.VISIBLE
        initProductCouponName(holder, productCouponData)
        initProductCouponDesc(holder, productCouponData)
        initProductCouponPhoto(holder, productCouponData)
        initProductCouponExchange(holder, productCouponData)
        initProductCouponCount(holder, productCouponData)
        initProductCouponInfo(holder, productCouponData)
    }

    private fun initProductCouponName(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        holder.viewBinding.tvProductCouponName.text = data.name
    }

    private fun initProductCouponDesc(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        holder.viewBinding.tvProductCouponDesc.text = data.desc
    }

    private fun initProductCouponPhoto(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        // The same drawable is passed as both placeholder and error image, so a coupon with no
        // usable URL still shows the default goods picture.
        holder.viewBinding.ivProductCouponPhoto.loadThumbnail(
            data.url,
            placeHolder = R.mipmap.ph_goods,
            error = R.mipmap.ph_goods
        )
    }

    private fun initProductCouponExchange(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        // Mask the coupon unless it is enabled and an order can be placed
        holder.viewBinding.vProductCouponMask.visibility = if (data.isEnable && couldCommitOrder) View.GONE else View.VISIBLE
        // The label depends only on isSoldOut and not on the mask, so a sold-out coupon shows the
        // sold-out text whether or not it is masked.
        holder.viewBinding.tvProductCouponExchange.text = if (data.isSoldOut) {
            holder.itemView.context.getString(R.string.restaurant_product_coupon_sold_out)
        } else {
            holder.itemView.context.getString(R.string.restaurant_product_coupon_exchange)
        }
    }

    private fun initProductCouponCount(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        holder.viewBinding.tvProductCouponCount.run {
            // A null skuCount counts as 0, so the badge appears only for positive counts. For
            // example, 3 shows "3", while 0, null or a negative value hides it.
            if ((data.skuCount ?: 0) > 0) {
                visibility = View.VISIBLE
                text = data.skuCount.toString()
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initProductCouponInfo(holder: EnGoodsListProductCouponItemVH, data: ProductCouponBean) {
        holder.viewBinding.tvProductCouponInfo.run {
            // When bottomInfo fails the check, the view is hidden but its old text is left in
            // place, unseen until a later bind sets it.
            if (data.bottomInfo.isNotNullOrEmptyOrBlank()) {
                text = data.bottomInfo
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
