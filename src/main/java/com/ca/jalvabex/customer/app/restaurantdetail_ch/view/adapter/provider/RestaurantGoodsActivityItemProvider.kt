/*
 * Binds one activity-dish row of a multi-type goods list from a GoodsDetailsBean. onCreate
 * inflates the row and styles its tag background once per holder. onBind then fills the photo,
 * name, tags, prices, add-to-cart controls and estimated price. When payloads arrive, only the
 * cart-count part or the estimated-price parts are redrawn. Set the click listener before any rows
 * are created: onCreate copies it into addLayout once, but the row click reads the field when the
 * click happens.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.R
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsMultiTypeData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsUpdatePayload
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.databinding.RestaurantGoodsActivityItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

/**
 *
 * 餐厅详情-活动菜品item
 *
 */
class RestaurantGoodsActivityItemProvider @JvmOverloads
constructor(private val couldCommitOrder: Boolean = true) : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsMultiTypeData,
        FTQuickViewHolderCompat<RestaurantGoodsActivityItemLayoutBinding>> {

    // When this is null, row clicks do nothing, and newly created holders hand null to addLayout.
    private var goodsClickListener: OnGoodsViewClickListener? = null

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener?) {
        goodsClickListener = listener
    }

    private fun onBindViewHolder(
        viewBinding: RestaurantGoodsActivityItemLayoutBinding,
        position: Int,
        item: GoodsDetailsBean?
    ) {
        // Items that are not GoodsData, and null beans, return here without binding, so a recycled
        // holder keeps whatever it showed before.
        item ?: return
        // The lambda reads goodsClickListener when the click happens, so a listener set after
        // binding still takes effect. The position passed on is the one captured at bind time.
        viewBinding.root.onNoDoubleClickListener {
            goodsClickListener?.onGoodsItemViewClick(it, item, position, null)
        }
        updateGoodsPhoto(viewBinding, item.photo)
        updateGoodsName(viewBinding, item)
        updateGoodsSaleTag(viewBinding, item)
        updateGoodsTag(viewBinding, item)
        updateGoodsPrice(viewBinding, item)
        updateGoodsAddLayout(viewBinding, position, item)
        updateEstimatedPrice(viewBinding, item)
    }

    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantGoodsActivityItemLayoutBinding>,
        position: Int, item: GoodsMultiTypeData?, payloads: List<Any>
    ) {
        (item as? GoodsMultiTypeData.GoodsData)?.let { data ->
            if (payloads.isEmpty()) {
                onBindViewHolder(holder.viewBinding, position, data.data)
            } else {
                // Only the first payload entry is read, and it is cast as a list of
                // GoodsUpdatePayload. Any later entries are ignored.
                for (it in payloads[0] as List<GoodsUpdatePayload>) {
                    // ShopCartNumber redraws only the add layout. IsShowEstimated redraws the
                    // price views and the estimated-price view. Any other payload type changes
                    // nothing.
                    if (it is GoodsUpdatePayload.ShopCartNumber) {
                        updateGoodsAddLayout(holder.viewBinding, position, data.data)
                    } else if(it is GoodsUpdatePayload.IsShowEstimated) {
                        updateGoodsPrice(holder.viewBinding, data.data)
                        updateEstimatedPrice(holder.viewBinding, data.data)
                    }
                }
            }
        }
    }

    private fun updateGoodsPhoto(viewBinding: RestaurantGoodsActivityItemLayoutBinding, photo: String?) {
        // The default goods icon is shown both while the image loads and if loading fails.
        viewBinding.ivGoodsPhoto.loadThumbnail(
            photo,
            error = R.drawable.common_goods_default_icon,
            placeholder = R.drawable.common_goods_default_icon
        )
    }

    private fun updateGoodsName(viewBinding: RestaurantGoodsActivityItemLayoutBinding, item: GoodsDetailsBean) {
        viewBinding.apply {
            tvGoodsName.text = item.getGoodNamesCompat(tvGoodsName.context)
        }
    }

    private fun updateGoodsSaleTag(viewBinding: RestaurantGoodsActivityItemLayoutBinding, item: GoodsDetailsBean) {
        // Takes the first non-null tag whose type is RULES. If there is no match or no tag list,
        // the text is cleared so a recycled row does not show a stale label.
        item.goodsTags?.filterNotNull()?.find { it.tagType == GoodTagsStyle.RULES.type }?.also {
            viewBinding.tvGoodsSalesTag.text = it.title
        } ?: let {
            viewBinding.tvGoodsSalesTag.text = null
        }
    }

    private fun updateGoodsTag(viewBinding: RestaurantGoodsActivityItemLayoutBinding, item: GoodsDetailsBean) {
        item.goodsTags?.filterNotNull()?.find { it.tagType == GoodTagsStyle.DISCOUNT_AND_ACTIVITY_STOCK.type }?.also {
            // An empty or blank title, or no DISCOUNT_AND_ACTIVITY_STOCK tag at all, makes the tag
            // INVISIBLE. That keeps its space in the layout rather than collapsing it.
            viewBinding.tvGoodsTag.visibility = if (it.title.isNullOrEmptyOrBlank()) View.INVISIBLE else View.VISIBLE
            viewBinding.tvGoodsTag.text = it.title
        } ?: let {
            viewBinding.tvGoodsTag.visibility = View.INVISIBLE
            viewBinding.tvGoodsTag.text = null
        }
    }

    private fun updateGoodsPrice(
        viewBinding: RestaurantGoodsActivityItemLayoutBinding,
        item: GoodsDetailsBean
    ) {
        viewBinding.apply {
            goodsPrice.setText(item.getSpannablePrice(11, 18))
            goodsPrice.setTextColor(item.getPriceColor())
            goodsDashPrice.setText(item.getDisplayDashPrice())
            // The strike-through flag is OR-ed into the existing paint flags, so any other flags
            // are kept. Setting it again on every rebind has no extra effect.
            goodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
    }

    fun updateGoodsAddLayout(viewBinding: RestaurantGoodsActivityItemLayoutBinding, position: Int, item: GoodsDetailsBean) {
        viewBinding.apply {
            // A new AddGoodsModule is built on each update, so the add layout always sees the
            // current item and position.
            val goodsModule = AddGoodsModule(item, position, couldCommitOrder, false)
            addLayout.updateViewWithData(goodsModule)
        }
    }

    fun updateEstimatedPrice(viewBinding: RestaurantGoodsActivityItemLayoutBinding, item: GoodsDetailsBean) {
        // The estimated price shows only when isShowEstimated is true and isGoneEstimated is
        // false. For example, true and true gives INVISIBLE.
        val isShow = !item.isGoneEstimated && item.isShowEstimated
        if (isShow) {
            viewBinding.goodsCouponAppliedView.updateViewWithData(
                CouponAppliedPriceViewModel(
                    item.currency,item.estimatedPrice,11,17,item.isCouponAppliedPriceShowVipColor,item.priceTitle
                )
            )
            viewBinding.goodsCouponAppliedView.visibility = View.VISIBLE
        } else {
            viewBinding.goodsCouponAppliedView.visibility = View.INVISIBLE
        }
    }
    // This is the overload without payloads. A non-GoodsData item becomes null here and is then
    // skipped by the early return in onBindViewHolder.
    override fun onBind(
        holder: FTQuickViewHolderCompat<RestaurantGoodsActivityItemLayoutBinding>,
        position: Int, item: GoodsMultiTypeData?
    ) {
        val viewBinding = holder.viewBinding
        val data = item as? GoodsMultiTypeData.GoodsData
        onBindViewHolder(viewBinding, position, data?.data)
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): FTQuickViewHolderCompat<RestaurantGoodsActivityItemLayoutBinding> {
        val viewBinding = RestaurantGoodsActivityItemLayoutBinding.inflate(context.getInflater(), parent, false)
        val holder = FTQuickViewHolderCompat(viewBinding)
        holder.viewBinding.apply {
            // The tag background is built once per holder: 4dp rounded corners and a 0.3dp stroke.
            // The stroke width is converted to pixels and truncated by toInt.
            tvGoodsTag.background = shapeDrawable {
                setCornerRadius(4.0f.dp2px())
                setStroke(0.3f.dp2px().toInt(), ContextCompat.getColor(context, R.color.common_color_FFD0CD))
            }
            // This copies the listener held at creation time. Calling setOnGoodsViewClickListener
            // later does not reach the add layouts of holders that already exist.
            addLayout.setOnGoodsViewClickListener(goodsClickListener)
        }
        return holder
    }
}
