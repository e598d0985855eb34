/*
 * Shows the order's photo thumbnail only when the order is not in a driver-map, take-out or
 * express state. All of the work happens in initData, since initViews is empty.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.ca.jalvabex.customer.databinding.OrderDetailPhotoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.ca.jalvabex.model.order.detail.OrderDetailBean

class OrderDetailPhotoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): KTXSupportLinearLayout<OrderDetailPhotoCardLayoutBinding, OrderDetailBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): OrderDetailPhotoCardLayoutBinding {
        // Inflates the layout and attaches it directly to this view.
        return OrderDetailPhotoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
    }

    override fun initData(type: OrderDetailBean?) {
        // A null order counts as not showing the map.
        val showDriverMapView = type?.isShowMapView() ?: false
        // Take-out means the status equals one of three specific status values.
        val isTakeOut: Boolean = type?.status == OrderStatusEnums.STATUS_ENUM_9.value || type?.status == OrderStatusEnums.STATUS_ENUM_M1.value || type?.status == OrderStatusEnums.STATUS_ENUM_M2.value
        val isExpress = type?.isExpressDelivery() ?: false
        // The chain passes the order on only when all three flags are false. Otherwise it yields
        // null and the elvis branch hides the card. Example: an express order becomes GONE, and so
        // does a null order.
        type?.let {
            if (!showDriverMapView && !isTakeOut && !isExpress) it else null
        }?.let {
            visibility = View.VISIBLE
            val activity = asActivity(context)
            // A FragmentActivity host uses the loadThumbnail overload that takes the activity; any
            // other host uses the plain overload.
            if (activity is FragmentActivity) {
                viewBinding.photo.loadThumbnail(activity, it.photo)
            } else {
                viewBinding.photo.loadThumbnail(it.photo)
            }
        } ?: let {
            visibility = View.GONE
        }
    }
}
