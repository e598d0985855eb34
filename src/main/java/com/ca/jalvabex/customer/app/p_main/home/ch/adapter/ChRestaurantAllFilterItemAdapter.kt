/*
 * Binds the rows of a restaurant filter list, where each row is either a picture button (super
 * coupon or must-eat style) or a name with an optional icon. A tap toggles the bean through
 * clickButton and passes the bean and its position to the caller's callback. The bean's selected
 * state decides the row background, the text color and weight, and the picture's selected state.
 * Two background drawables are built once and shared by every row.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatDrawable
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantButtonStyle
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantFilterItemBean
import com.ca.jalvabex.customer.databinding.ItemRestaurantAllFilterBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.backgroundDrawable

class ChRestaurantAllFilterItemAdapter(
    dataList: MutableList<RestaurantFilterItemBean>,
    private val clickListener: (RestaurantFilterItemBean, Int) -> Unit,
) : BaseQuickAdapter<RestaurantFilterItemBean, BaseViewHolder>(
    R.layout.item_restaurant_all_filter,
    dataList
) {
    /**
     * These are built once per adapter and reused on every bind. The only differences between them
     * are the fill color for the selected and normal state; both have 6dp corners.
     */
    private val filterSelectedDrawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = Color.parseColor("#E8FAFA")
        cornerRadius = 6.dp2px().toFloat()
    }
    private val filterNormalDrawable = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = Color.parseColor("#F5F5F5")
        cornerRadius = 6.dp2px().toFloat()
    }


    override fun convert(holder: BaseViewHolder, restaurantFilterBean: RestaurantFilterItemBean) {
        // The listener is set again on each bind, so a recycled holder gets a closure that holds
        // its current bean. The position is read when the tap happens. The adapter does not redraw
        // the row itself; the new selection shows only when the row is bound again.
        holder.itemView.onNoDoubleClickListener {
            restaurantFilterBean.isSelected = restaurantFilterBean.clickButton()
            clickListener(restaurantFilterBean, holder.layoutPosition)
        }
        val viewBinding = ItemRestaurantAllFilterBinding.bind(holder.itemView)
        // Visibility is chosen from getButtonType first, and the style branches below then fill in
        // only the views that are shown.
        initAssemblyVisible(restaurantFilterBean.getButtonType(), viewBinding)

        if (restaurantFilterBean.isSuperCouponStyle()) {
            // The super coupon picture is resized to 43x12dp and draws a selector background
            // instead of loading an image. Setting isSelected lets the selector pick the selected
            // or normal state.
            viewBinding.restaurantFilterPic.apply {
                val layoutParams = this.layoutParams
                layoutParams.width = 43.dp2px()
                layoutParams.height = 12.dp2px()
                this.layoutParams = layoutParams

                backgroundDrawable =
                    holder.itemView.context.getCompatDrawable(
                        R.drawable.restaurant_all_filter_super_coupon_selector
                    )
                isSelected = restaurantFilterBean.isSelected()
            }
        } else if (restaurantFilterBean.isMustEatStyle()) {
            viewBinding.restaurantFilterPic.apply {
                val layoutParams = this.layoutParams
                layoutParams.width = 80.dp2px()
                layoutParams.height = 30.dp2px()
                this.layoutParams = layoutParams
                // The background is cleared because a recycled view may still hold the super
                // coupon selector. The icon is then loaded as the picture, sized 80x30dp.
                background = null
                this.load(restaurantFilterBean.icon)
                isSelected = restaurantFilterBean.isSelected()
            }
        } else {
            // When there is no icon, nothing is loaded and the icon view is only hidden. The
            // visibility line after this overrides the true value set by initAssemblyVisible.
            if (restaurantFilterBean.icon.isHaveValue()) {
                viewBinding.restaurantFilterIcon.load(
                    restaurantFilterBean.icon,
                    getDefaultGoodsImageRequestOptions()
                )
            }
            viewBinding.restaurantFilterIcon.isVisible = restaurantFilterBean.icon.isHaveValue()
            viewBinding.restaurantFilterName.apply {
                text = restaurantFilterBean.name
                // Selected rows get the highlight color and the MIDDLE text style, and all other
                // rows get the dark color and NORMAL style.
                val colorId = if (restaurantFilterBean.isSelected()) {
                    R.color.color_00C6C4
                } else {
                    R.color.color_222222
                }
                setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        colorId
                    )
                )
                setTextStyleCompat(
                    if (restaurantFilterBean.isSelected()) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL
                )
            }

        }
        // This runs for every style, so the row frame always matches the current selection.
        viewBinding.restaurantFilterView.background =
            if (restaurantFilterBean.isSelected()) filterSelectedDrawable else filterNormalDrawable
    }

    // 控制文字、图标与图片的显示、隐藏
    private fun initAssemblyVisible(
        type: Int,
        viewBinding: ItemRestaurantAllFilterBinding
    ) {
        // Both picture styles show only the picture. Any other type shows the name and icon, and
        // the icon may still be hidden later when it has no value.
        if (type == RestaurantButtonStyle.SUPER_COUPON.type || type == RestaurantButtonStyle.MUST_EAT.type) {
            viewBinding.restaurantFilterName.isVisible = false
            viewBinding.restaurantFilterIcon.isVisible = false
            viewBinding.restaurantFilterPic.isVisible = true
        } else {
            viewBinding.restaurantFilterName.isVisible = true
            viewBinding.restaurantFilterIcon.isVisible = true
            viewBinding.restaurantFilterPic.isVisible = false
        }
    }

}
