/*
 * Extends the shared restaurant photo view for pick-up rows. After the parent binds the photo, it
 * restyles the status label over the photo and always hides the promotional icon. Two badge
 * backgrounds are built once per view and reused on every bind, and the status style type picks
 * between them.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.widgets.RestaurantStatusSkinType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoView
import com.ca.jalvabex.customer.databinding.RestaurantPhotoViewBinding

/**
 * 描述： PickUp餐厅 item 餐厅图和状态显示，该视图主要用Pick up餐厅列表页面的Item
 */
class PickUpRestaurantItemPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantItemPhotoView(context, attrs, defStyleAttr) {

    /**
     * pick up 打烊边框
     */
    private val greenDrawable = shapeDrawable {
        setShape(GradientDrawable.RECTANGLE)
        setColor(ContextCompat.getColor(context, R.color.color_41CC95))
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // the top corners stay square and the bottom two are rounded by 5dp.
        cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f,
            5f.dp2px(), 5f.dp2px(), 5f.dp2px(), 5f.dp2px()
        )
    }

    private val brownDrawable = shapeDrawable {
        setShape(GradientDrawable.RECTANGLE)
        setColor(ContextCompat.getColor(context, R.color.common_color_FFAF16))
        cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f,
            5f.dp2px(), 5f.dp2px(), 5f.dp2px(), 5f.dp2px()
        )
    }


    override fun initData(data: RestaurantItemPhotoModule?) {
        // The parent binds first, so the status styling and icon hiding below override whatever it
        // set on those views.
        super.initData(data)
        showRestaurantStatus(data?.restaurantStatus)
        hidePromotionalIcon()
    }

    /**
     * A null status leaves the label unchanged. An empty subTitle hides the label, but the
     * background and text color are still applied. Only a styleType equal to BROWN_TYPE.type gets
     * brown with dark text. Any other value, unknown ones included, falls to green with white
     * text.
     */
    private fun showRestaurantStatus(restaurantStatus: RestaurantItemPhotoModule.RestaurantStatusModule?) {
        viewBinding.restaurantItemErrorStatus.apply {
            restaurantStatus?.let {
                if (it.subTitle.isHaveValue()) {
                    visibility = View.VISIBLE
                    text = it.subTitle
                } else {
                    visibility = View.GONE
                }
                if (it.styleType == RestaurantStatusSkinType.BROWN_TYPE.type) {
                    background = brownDrawable
                    // The outer view's context is named explicitly because inside apply a bare
                    // context would resolve to the label's own.
                    setTextColor(ContextCompat.getColor(this@PickUpRestaurantItemPhotoView.context, R.color.common_color_664200))
                } else {
                    background = greenDrawable
                    setTextColor(ContextCompat.getColor(this@PickUpRestaurantItemPhotoView.context, R.color.common_color_FFFFFF))
                }
            }
        }
    }

    private fun hidePromotionalIcon() {
        viewBinding.restaurantPromotionalIcon.visibility = View.GONE
    }
}
