/*
 * Binds each recommended goods item to one inflated row layout, filling its photo, optional style
 * label, localized name, current and struck-through prices, and an add-to-cart control. Rows are
 * created in onCreateViewHolder and filled in onBindViewHolder, which hands each field to its own
 * init helper. The one piece of shared state is the order-commit flag, which the caller sets and
 * which is copied into every later bound row's cart model. Implementing FullSpanAdapterType marks
 * the adapter for the library's full-span handling in a grid.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartEnViewModel
import com.ca.jalvabex.customer.databinding.RestaurantGoodsRecommendGoodsListItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class RecommendGoodsAdapter : BaseQuickAdapter<GoodsDetailsBean, RecommendGoodsAdapter.VH>(),
    FullSpanAdapterType {

    /**
     * Defaults to true, and is read only at bind time, so a change reaches rows already on screen
     * only when they are bound again.
     */
    private var couldCommitOrder = true

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(
            RestaurantGoodsRecommendGoodsListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: GoodsDetailsBean?) {
        // A null item leaves the holder untouched, so a reused row keeps whatever the previous
        // item bound into it.
        item ?: return
        initGoodsPhotoView(holder, item.photo)
        initLabelView(holder, item.iconTag)
        initGoodsName(holder, item.getGoodNamesCompat(holder.itemView.context))
        initGoodsPrice(holder, item.displayPrice, item.displayDashPrice)
        initGoodsAddLayout(holder, couldCommitOrder, item)
    }

    /**
     * Rebuilds the cart view's model from the item and the adapter-wide flag on every bind, so a
     * recycled row never keeps the previous item's cart state.
     */
    private fun initGoodsAddLayout(holder: VH, couldCommitOrder: Boolean, goodsData: GoodsDetailsBean) {
        holder.viewBinding.addCartViewEn.updateViewWithData(
            AddCartEnViewModel(
                goodsData,
                couldCommitOrder,
            )
        )
    }

    private fun initGoodsPrice(holder: VH, price: String?, dashPrice: String?) {
        // The crossed-out price is hidden when it is null, empty or blank, so only a real former
        // price shows next to the current one.
        holder.viewBinding.goodsDashPrice.isVisible = dashPrice.isNotNullOrEmptyOrBlank()
        holder.viewBinding.goodsDashPrice.text = dashPrice
        // This assignment adds the strike-through flag to the existing paint flags.
        holder.viewBinding.goodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        holder.viewBinding.goodsPrice.text = price
    }

    private fun initGoodsName(holder: VH, name: CharSequence?) {
        holder.viewBinding.goodsName.let {
            it.text = name
            // Resets the color on every bind so the name never keeps a color left on a recycled
            // view.
            it.setTextColor(it.context.getColor(R.color.common_color_171717))
        }
    }

    private fun initLabelView(holder: VH, labelTag: StyleTagsBean?) {
        holder.viewBinding.tvLabel.let { view ->
            if (labelTag == null || labelTag.title.isNullOrEmptyOrBlank()) {
                view.isVisible = false
            } else {
                view.isVisible = true
                view.text = labelTag.title
                view.setTextColor(labelTag.textColorInt)
                // This tag type gets a fixed background color from resources; any other tag uses
                // its own background color, with the same 4dp corners.
                if (labelTag.isPhotoFanDealsTag) {
                    view.background = shapeDrawable {
                        setCornerRadius(4f.dp2px())
                        setColor(ContextCompat.getColor(holder.itemView.context, R.color.common_color_0D8282))
                    }
                } else {
                    view.background = shapeDrawable {
                        setCornerRadius(4f.dp2px())
                        setColor(labelTag.bgColorInt)
                    }
                }
            }
        }
    }

    private fun initGoodsPhotoView(holder: VH, photo: String?) {
        holder.viewBinding.goodsPhoto.apply {
            loadThumbnail(photo)
        }
    }

    class VH(viewBinding: RestaurantGoodsRecommendGoodsListItemLayoutBinding) :
        FTQuickViewHolderCompat<RestaurantGoodsRecommendGoodsListItemLayoutBinding>(
            viewBinding
        )

}
