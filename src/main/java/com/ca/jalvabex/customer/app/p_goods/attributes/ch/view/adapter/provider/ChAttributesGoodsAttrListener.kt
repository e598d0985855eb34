/*
 * Binds one product row in the attributes list: photo, name, a summary of chosen attributes, a
 * price with an optional struck-through higher price, and a button that shows a sold-out, blocked
 * or selectable state. onBind takes the ValuesBean from the row's valueData and runs the helpers
 * in a fixed order. initGoodState also needs the row's attrData. Prices and states come from
 * extension helpers in the common ktx package. Two lazily built rounded drawables act as
 * templates, and each bind copies one of them.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.calculateForbidAddState
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getGoodAndAttributesTotalPricePair
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrs
import com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx.getSelectedAttrsInfo
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChAttributesGoodsGroupItemLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean
import com.chad.library.adapter4.BaseMultiItemAdapter

import java.math.BigDecimal

class ChAttributesGoodsAttrListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodAttributesUIModel, ChAttributesGoodsAttrItemVH> {

    /**
     * Created lazily from the application context; each row this provider binds draws its own copy.
     */
    private val attrsChangeDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13c2c2))
            setCornerRadius(12f.dp2px())
        }
    }

    /**
     * Template for the button when adding is blocked; it is copied on each bind like the other
     * drawable.
     */
    private val attrsForbidDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_EAEAEA))
            setCornerRadius(12f.dp2px())
        }
    }

    override fun onBind(
        holder: ChAttributesGoodsAttrItemVH,
        position: Int,
        item: GoodAttributesUIModel?
    ) {
        // All binding runs only when the row carries a ValuesBean; a null item or valueData leaves
        // the holder as it was.
        item?.valueData?.let { valuesBean ->
            holder.viewBinding.root.isSelected =
                valuesBean.count > 0
            initPhoto(holder, valuesBean)
            initSelectedAttrsInfo(holder, valuesBean)
            holder.viewBinding.tvGoodsGroupName.text =
                valuesBean.name
            initPrice(holder, valuesBean)
            initGoodState(holder, item)
        }
    }


    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ChAttributesGoodsAttrItemVH {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val viewBinding =
            ChAttributesGoodsGroupItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        return ChAttributesGoodsAttrItemVH(viewBinding)
    }

    private fun initPhoto(holder: ChAttributesGoodsAttrItemVH, data: ValuesBean) {
        holder.viewBinding.ivGoodsGroupPhoto.loadThumbnail(
            data.photo, error = R.mipmap.ph_goods, placeholder = R.mipmap.ph_goods
        )
    }

    private fun initSelectedAttrsInfo(holder: ChAttributesGoodsAttrItemVH, data: ValuesBean) {
        holder.viewBinding
            .tvGoodsGroupSelectedInfo.let { selectedAttrsInfoTv ->
                val selectedAttrsInfo =
                    data.getSelectedAttrsInfo(holder.itemView.context)
                // The summary shows only when count is above zero and the text is not blank.
                // Otherwise it is GONE and takes no space.
                if (data.count > 0 && selectedAttrsInfo.isNotNullOrEmptyOrBlank()) {
                    selectedAttrsInfoTv.visibility = View.VISIBLE
                    selectedAttrsInfoTv.text = selectedAttrsInfo
                } else {
                    selectedAttrsInfoTv.visibility = View.GONE
                }
            }
    }

    private fun initPrice(holder: ChAttributesGoodsAttrItemVH, data: ValuesBean) {
        // first is the price shown and second is a comparison price. With currency "$", first 8.50
        // and second 10.00 give "$8.50" plus a struck "$10.00". A second of 0 or 8.50 hides the
        // struck price.
        val good = getGoodAndAttributesTotalPricePair(data)
        // toPlainString prints a value such as 1E+1 as "10" rather than in exponent form.
        val goodPrice = "${data.currency}${good.first.toPlainString()}"
        val soldoutPrice: String? = if (good.second > BigDecimal.ZERO && good.second > good.first) {
            "${data.currency}${good.second.toPlainString()}"
        } else {
            null
        }

        // A positive price picks one color and a zero or negative price picks another; the add
        // label and the price text share that color.
        val normalPriceColor = if (good.first > BigDecimal.ZERO) {
            ContextCompat.getColor(holder.itemView.context, R.color.common_color_FE3810)
        } else {
            ContextCompat.getColor(holder.itemView.context, R.color.common_color_8F9494)
        }
        holder.viewBinding.tvGoodsGroupAdd.setTextColor(
            normalPriceColor
        )
        holder.viewBinding.tvGoodsGroupPrice.apply {
            setTextColor(normalPriceColor)
            text = goodPrice
        }
        holder.viewBinding.tvGoodsGroupDashPrice.apply {
            if (soldoutPrice != null) {
                visibility = View.VISIBLE
                // The flag is OR'ed in so that the TextView's other paint flags stay set.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = soldoutPrice
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initGoodState(holder: ChAttributesGoodsAttrItemVH, item: GoodAttributesUIModel) {
        val good = item.valueData
        val attrData = item.attrData
        // Both values are required because the blocked check reads attrData as well as the bean.
        if (good != null && attrData != null) {
            // Sold out overrides every other state: the mask covers the row, and the button
            // becomes plain text on a transparent background.
            if (good.isSoldOut) {
                holder.viewBinding.vGoodsGroupMask.visibility =
                    View.VISIBLE
                holder.viewBinding.tvGoodsGroupSelectAttrs.apply {
                    background = ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.common_transparent_drawable
                    )
                    text = ContextCompat.getString(holder.itemView.context, R.string.goods_soldout)
                    setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.common_color_C4CACA
                        )
                    )
                }
            } else {
                // The row is shown as blocked only while count is 0. A row that already has a
                // count keeps the active style even when calculateForbidAddState reports
                // isForbidAdd.
                val isForbidAdd =
                    good.calculateForbidAddState(attrData).isForbidAdd && good.count == 0
                holder.viewBinding.vGoodsGroupMask.visibility =
                    View.GONE
                holder.viewBinding.tvGoodsGroupSelectAttrs.apply {
                    background = if (isForbidAdd) {
                        // newDrawable gives this view its own instance, so bounds and state are
                        // not shared with other rows. If the drawable has no constantState, the
                        // template itself is used.
                        attrsForbidDrawable.constantState?.newDrawable() ?: attrsForbidDrawable
                    } else {
                        attrsChangeDrawable.constantState?.newDrawable() ?: attrsChangeDrawable
                    }
                    text = ContextCompat.getString(
                        holder.itemView.context,
                        if (good.getSelectedAttrs().isEmpty()) {
                            R.string.goods_selectAttrs
                        } else {
                            R.string.good_attributes_customize
                        }
                    )
                    // The text color follows the same blocked flag as the background.
                    setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            if (isForbidAdd) R.color.common_color_454A4A else R.color.common_color_FFFFFF
                        )
                    )
                }
            }
        }
    }
}
