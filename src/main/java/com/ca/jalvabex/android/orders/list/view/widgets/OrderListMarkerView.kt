/*
 * Binds an OrderListMarkerModule to a map marker. When the module has a locationInfoBean, the
 * marker shows its location description. Without one, the marker is hidden. The marker image is
 * sized for one of two cases: a 36dp square deliverer photo or a 14x5dp restaurant icon. Its
 * layout params are written back before the image is set.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListMarkerViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.orders.common.ktx.getDeliveryMarkerIcon
import com.ca.jalvabex.android.orders.common.ktx.getLocationDesc
import com.ca.jalvabex.android.orders.common.ktx.isDelivererLocation
import com.ca.jalvabex.model.order.list.OrderListMarkerModule

/**
 * Description: 订单列表地图marker
 */
class OrderListMarkerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListMarkerViewLayoutBinding, OrderListMarkerModule>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): OrderListMarkerViewLayoutBinding =
        OrderListMarkerViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
    }

    /**
     * The view is made visible again on each bind, because an earlier bind with no location may
     * have set it to GONE.
     */
    override fun initData(data: OrderListMarkerModule?) {
        data?.locationInfoBean?.let {
            visibility = View.VISIBLE
            viewBinding.tvMarkerInfo.text = it.getLocationDesc()
            // The existing params object is changed in place and then assigned back to the image
            // view. Only the reassignment makes the new size and margin take effect.
            val layoutParams = viewBinding.ivMarkerPhoto.layoutParams
            if (data.locationInfoBean?.isDelivererLocation() == true) {
                layoutParams.width = 36.dp2px()
                layoutParams.height = 36.dp2px()
                // The top margin is set only when the params are ConstraintLayout params. A
                // negative margin (-4dp here, -7dp in the restaurant branch) pulls the image
                // upward.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = (-4).dp2px()
                }
                viewBinding.ivMarkerPhoto.layoutParams = layoutParams
                // A non-blank shippingIcon is loaded as a thumbnail, with the default delivery
                // icon used as both placeholder and error image. Otherwise that icon resource is
                // set directly.
                if (data.locationInfoBean?.shippingIcon.isNotNullOrEmptyOrBlank()) {
                    val defaultDeliveryIcon = data.locationInfoBean!!.getDeliveryMarkerIcon()
                    viewBinding.ivMarkerPhoto.loadThumbnail(
                        data.locationInfoBean!!.shippingIcon,
                        error = defaultDeliveryIcon,
                        placeholder = defaultDeliveryIcon
                    )
                } else {
                    viewBinding.ivMarkerPhoto.setImageResource(data.locationInfoBean!!.getDeliveryMarkerIcon(null))
                }
            } else {
                // Anything that is not a deliverer location gets the small restaurant icon.
                layoutParams.width = 14.dp2px()
                layoutParams.height = 5.dp2px()
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topMargin = (-7).dp2px()
                }
                viewBinding.ivMarkerPhoto.layoutParams = layoutParams
                viewBinding.ivMarkerPhoto.setImageResource(R.drawable.order_list_restaurant_marker_icon)
            }
        } ?: kotlin.run {
            // A null module or a null locationInfoBean removes the marker from layout.
            visibility = View.GONE
        }
    }
}
