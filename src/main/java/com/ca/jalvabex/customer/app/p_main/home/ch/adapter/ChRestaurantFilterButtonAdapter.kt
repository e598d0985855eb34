/*
 * Binds each RestaurantFilterItemBean into one filter chip and draws it in one of three looks: a
 * super-coupon image, a must-eat image, or an icon-plus-name chip. On each bind, a click listener
 * is wired that stores clickButton()'s result as the bean's selected state and then reports the
 * bean and its layout position to clickListener. initAssemblyVisible first sets which child views
 * show for the button type, and the style branches then fill those views. getItemBackground picks
 * the container background from the selection and the isWhiteStyle field. That field can be
 * changed through isWhiteStyle(Boolean), but only rows bound afterwards use the new value.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter

import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.common.ktx.getCompatDrawable
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantButtonStyle
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantFilterItemBean
import com.ca.jalvabex.customer.databinding.ItemRestaurantFilterButtonBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

import org.jetbrains.anko.backgroundDrawable

class ChRestaurantFilterButtonAdapter(
    private var isWhiteStyle: Boolean,
    dataList: MutableList<RestaurantFilterItemBean>,
    private val clickListener: (RestaurantFilterItemBean, position: Int) -> Unit
) : BaseQuickAdapter<RestaurantFilterItemBean, BaseViewHolder>(R.layout.item_restaurant_filter_button, dataList) {

    override fun convert(holder: BaseViewHolder, restaurantFilterBean: RestaurantFilterItemBean) {
        // The selected state is updated before clickListener runs, so the callback sees the new
        // value. Nothing in this listener rebinds the row, so the chip's look changes only when
        // the row is bound again.
        holder.itemView.onNoDoubleClickListener {
            restaurantFilterBean.isSelected = restaurantFilterBean.clickButton()
            clickListener.invoke(restaurantFilterBean,holder.layoutPosition)
        }
        with(ItemRestaurantFilterButtonBinding.bind(holder.itemView)) {
            // This must run before the style branches, because the two non-image branches below
            // set the icon's visibility again.
            initAssemblyVisible(restaurantFilterBean.getButtonType(), this)
            // Image-only styles put a drawable on restaurantFilterPic and mirror the bean's
            // selection into the view's selected state, so a state-based drawable can switch
            // between looks.
            if (restaurantFilterBean.isSuperCouponStyle()) {
                restaurantFilterPic.backgroundDrawable = holder.itemView.context.getCompatDrawable(R.drawable.restaurant_filter_super_coupon_selector)
                restaurantFilterPic.isSelected = restaurantFilterBean.isSelected()
            } else if (restaurantFilterBean.isMustEatStyle()) {
                restaurantFilterPic.backgroundDrawable = holder.itemView.context.getCompatDrawable(R.drawable.icon_filter_must_eat)
                restaurantFilterPic.isSelected = restaurantFilterBean.isSelected()
            } else {
                // A preferred merchant uses a local icon that swaps with selection. Any other chip
                // loads its remote icon, and the icon is hidden when the URL has no value.
                if (restaurantFilterBean.isPreferredMerchant()) {
                    //偏好餐厅
                    restaurantFilterIcon.apply {
                        visibility = View.VISIBLE
                        setImageResource(
                            if (restaurantFilterBean.isSelected()) R.drawable.filter_restaurant_preferred_checked
                            else R.drawable.ic_restaurant_preferred_list
                        )
                    }
                } else {
                    // load runs even for an empty icon, and the visibility line below then hides
                    // the view.
                    restaurantFilterIcon.load(restaurantFilterBean.icon,getDefaultGoodsImageRequestOptions())
                    restaurantFilterIcon.visibility =
                        if (restaurantFilterBean.icon.isHaveValue()) View.VISIBLE else View.GONE
                }
                restaurantFilterName.apply {
                    text = restaurantFilterBean.name
                    // Selected chips show white text at MIDDLE weight, and unselected chips show
                    // dark text at NORMAL weight.
                    setTextColor(ContextCompat.getColor(holder.itemView.context, if (restaurantFilterBean.isSelected()) R.color.color_FFFFFF else R.color.color_222222))
                    setTextStyleCompat(if (restaurantFilterBean.isSelected()) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.NORMAL)
                }
            }
            // This runs for all three styles, so the image chips also get the selected or
            // unselected container background.
            restaurantFilterView.setBackgroundResource(getItemBackground(isWhiteStyle,restaurantFilterBean.isSelected()))
        }
    }

    /**
     * Only SUPER_COUPON and MUST_EAT show the picture alone. Every other type shows the name and
     * icon and hides the picture.
     */
    private fun initAssemblyVisible(itemType: Int, viewBinding: ItemRestaurantFilterButtonBinding) {
        when (itemType) {
            RestaurantButtonStyle.SUPER_COUPON.type, RestaurantButtonStyle.MUST_EAT.type -> {
                viewBinding.restaurantFilterName.visibility = View.GONE
                viewBinding.restaurantFilterIcon.visibility = View.GONE
                viewBinding.restaurantFilterPic.visibility = View.VISIBLE
            }
            else -> {
                viewBinding.restaurantFilterName.visibility = View.VISIBLE
                viewBinding.restaurantFilterIcon.visibility = View.VISIBLE
                viewBinding.restaurantFilterPic.visibility = View.GONE
            }
        }
    }

    /**
     * true 白色风格,item默认背景白色
     */
    fun isWhiteStyle(isWhiteStyle: Boolean) {
        this.isWhiteStyle = isWhiteStyle
    }

    /**
     * Selection takes priority over the style. For example, isWhiteStyle=true with isSelected=true
     * gives the selected background, while isSelected=false gives the white background. A false or
     * null style gives the f5f5f5 background.
     */
    private fun getItemBackground(
        isWhiteStyle: Boolean?, isSelected: Boolean
    ): Int {
        return when {
            isSelected -> R.drawable.restaurant_filter_item_bg_selected
            isWhiteStyle == true -> R.drawable.bg_ffffff_angle_6
            else -> R.drawable.bg_f5f5f5_angle_6
        }
    }

}
