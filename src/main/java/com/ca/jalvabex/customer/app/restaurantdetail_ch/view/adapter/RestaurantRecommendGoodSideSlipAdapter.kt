/*
 * Displays a list of recommended goods as RecyclerView rows. Each row shows the item's name,
 * price, cart-count badge, thumbnail, label tag and image footer. `setNewData` replaces the
 * backing list and redraws every row. `setListener` and `updateCouldCommitOrderStatus` only store
 * state that `onBindViewHolder` reads, so they affect rows bound after the call. Taps on a row or
 * on its add button set `isRecommendGoodSideSlip` on the bean and then forward the bean and its
 * bind-time position to the listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantRecommendGoodSideSlipView.RestRecommendGoodSideSlipViewClickListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantDetailRecommendGoodSideSlipAdapterBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.good.GoodsDetailsBean

import org.jetbrains.anko.textColor

/**
 * `context` is used only to build the label tag background in `initLabelView`.
 */
class RestaurantRecommendGoodSideSlipAdapter(val context: Context) :
    RecyclerView.Adapter<RestaurantRecommendGoodSideSlipAdapter.Holder>() {
    /**
     * The list is public and mutable, but views are refreshed only through `setNewData`. Changing
     * the list directly leaves the rows already on screen unchanged.
     */
    val recommendGoodsList = mutableListOf<GoodsDetailsBean>()
    private var goodItemClickListener: RestRecommendGoodSideSlipViewClickListener? = null

    /**
     * Defaults to true and is read only when a row is bound, to set the add button's selected
     * state.
     */
    private var couldCommitOrder: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: RestaurantDetailRecommendGoodSideSlipAdapterBinding =
            RestaurantDetailRecommendGoodSideSlipAdapterBinding.inflate(parent.context.inflater, parent, false)
        return Holder(binding)
    }

    /**
     * A null argument restores the default of true. No notify call is made, so rows already bound
     * keep their old selected state until they are rebound.
     */
    fun updateCouldCommitOrderStatus(couldCommitOrder: Boolean?) {
        this.couldCommitOrder = couldCommitOrder ?: true
    }

    /**
     * With a null listener, the click handlers still set the bean flag but call nothing else.
     */
    fun setListener(listener: RestRecommendGoodSideSlipViewClickListener?) {
        this.goodItemClickListener = listener
    }

    /**
     * Binding reinstalls both click handlers on a recycled holder, replacing the ones from its
     * previous item. The position captured here is the value given to the listener.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean: GoodsDetailsBean = recommendGoodsList[position]
        holder.viewBinding.tvRecommendGoodName.text = bean.name
        initGoodsPrice(holder, bean)
        initAddGoodsCount(holder, bean, position)
        initGoodsPhotoView(holder, bean)
        initLabelView(holder, bean)
        initImageFooter(holder, bean)
        holder.viewBinding.root.onNoDoubleClickListener {
            // The flag is set before the callback, so the listener sees it already set.
            bean.isRecommendGoodSideSlip = true
            goodItemClickListener?.onGoodsClicked(bean, position)
        }
    }

    /**
     * The tag title takes precedence over the sales overlay. For example, a tag "New" with the
     * description "99 sold" shows only the tag. A blank tag with "99 sold" shows only the sales
     * text.
     */
    private fun initImageFooter(holder: Holder, data: GoodsDetailsBean) {
        val state = resolveRecommendGoodImageFooterState(
            bottomRightTagTitle = data.bottomRightTag?.title,
            recommendedDesc = data.getRecommendedDesc()
        )
        holder.viewBinding.tvBottomRightTag.text = state.bottomRightTagTitle
        holder.viewBinding.tvBottomRightTag.isVisible = state.showBottomRightTag

        // The sales text and background are assigned only when the overlay is shown. A hidden
        // overlay keeps whatever a recycled holder last held.
        if (!state.showSalesOverlay) {
            holder.viewBinding.tvRecommendGoodSales.isGone = true
        } else {
            holder.viewBinding.tvRecommendGoodSales.isVisible = true
            holder.viewBinding.tvRecommendGoodSales.text = data.getRecommendedDesc()

            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the two bottom corners get a 2dp rounding.
            holder.viewBinding.tvRecommendGoodSales.background = shapeDrawable {
                cornerRadii = floatArrayOf(
                    dp2px(0F),
                    dp2px(0F),
                    dp2px(0F),
                    dp2px(0F),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f),
                    dp2px(2f)
                )
                // This is ARGB black with alpha 0x66, about 40% opaque, so the photo shows through
                // behind the sales text.
                color = Color.parseColor("#66000000")
            }
        }
    }

    /**
     * The same placeholder resource is passed for both the loading state and the error state.
     */
    private fun initGoodsPhotoView(holder: Holder, data: GoodsDetailsBean) {
        val photo = data.photo
        holder.viewBinding.ivGoodRecommend.loadThumbnail(
            photo,
            placeHolder = R.mipmap.ph_goods,
            error = R.mipmap.ph_goods
        )
    }

    /**
     * A missing `iconTag` hides the label. A tag with an empty title also ends up hidden, but its
     * text, color and background are still set.
     */
    private fun initLabelView(holder: Holder, data: GoodsDetailsBean) {
        val iconTag = data.iconTag
        if (iconTag != null) {
            holder.viewBinding.apply {
                tvLabel.text = iconTag.title
                tvLabel.isVisible = iconTag.title.isHaveValue()
                tvLabel.setTextColor(iconTag.textColorInt)
                tvLabel.background = iconTag.getTagBackgroundDrawable(context)
            }
        } else {
            holder.viewBinding.tvLabel.isGone = true
        }
    }

    /**
     * Two price modes are handled. Estimated prices use a fixed color and show the coupon
     * description. Otherwise the spannable price uses the bean's own color and the description is
     * hidden. The dash price is set the same way in both modes.
     */
    private fun initGoodsPrice(holder: Holder, data: GoodsDetailsBean) {
        holder.viewBinding.goodsPrice.run {
            if (data.isShowEstimated) {
                text = data.currency.getEstimatePrice(data.estimatedPrice, 11, 16)
                textColor = ContextCompat.getColor(
                    FTApplication.getApp().applicationContext,
                    R.color.common_color_FE3810,
                )
                holder.viewBinding.tvCouponAppliedPriceDesc.apply {
                    // A blank or null `priceTitle` falls back to the generic coupon-applied string
                    // resource.
                    text = if (data.priceTitle.isNotNullOrEmptyOrBlank()) data.priceTitle
                    else holder.itemView.context.getString(ca.jalvabex.core.resources.R.string.common_coupon_applied_price)
                    isVisible = true
                }
            } else {
                text = data.getSpannablePrice(11, 16)
                textColor = data.getPriceColor()
                holder.viewBinding.tvCouponAppliedPriceDesc.isGone = true
            }
        }
        holder.viewBinding.goodsDashPrice.isVisible = data.displayDashPrice.isHaveValue()
        holder.viewBinding.goodsDashPrice.text = data.displayDashPrice
    }

    private fun initAddGoodsCount(holder: Holder, data: GoodsDetailsBean, position: Int) {
        // Visibility depends on the numeric `shopCartCount`, while the text shown comes from
        // `shopCartNumber`.
        holder.viewBinding.tvAddNum.isVisible = data.shopCartCount > 0
        holder.viewBinding.tvAddNum.text = data.shopCartNumber
        // The selected state mirrors `couldCommitOrder` as it was at bind time. The click handler
        // below does not read this value.
        holder.viewBinding.ivAddRecommendGood.isSelected = couldCommitOrder
        holder.viewBinding.ivAddRecommendGood.onNoDoubleClickListener {
            data.isRecommendGoodSideSlip = true
            //根据商品点击区域获取坐标，便于动效执行时选中spu相关参数
            val startLocation = getStartLocation(it)
            // Goods with attributes go to `onGoodsAttributesClicked`. All other goods go to
            // `onAddGoods`. Both callbacks receive the same start point.
            if (data.isHasGoodsAttribute) {
                goodItemClickListener?.onGoodsAttributesClicked(data, position, startLocation)
            } else {
                goodItemClickListener?.onAddGoods(data, position, startLocation)
            }
        }
    }

    /**
     * Returns window coordinates for the top-left of a 22dp square centered in the view, using
     * integer division. For example, a 100×60 px view at density 2 has `dp2px(22)`=44, so x shifts
     * by (100-44)/2=28 and y by (60-44)/2=8. A null view yields [0, 0].
     */
    private fun getStartLocation(view: View?): IntArray {
        val location = IntArray(2)
        view?.let {
            view.getLocationInWindow(location)
            location[0] += (view.width - dp2px(22)) / 2
            location[1] += (view.height - dp2px(22)) / 2
        }
        return location
    }

    override fun getItemCount() = recommendGoodsList.size

    /**
     * A null or empty list clears all rows. Otherwise the elements are copied into the adapter's
     * own list, and every row is redrawn.
     */
    fun setNewData(data: List<GoodsDetailsBean>?) {
        recommendGoodsList.clear()
        data?.takeIf { it.isNotEmpty() }?.let {
            recommendGoodsList.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class Holder(val viewBinding: RestaurantDetailRecommendGoodSideSlipAdapterBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
