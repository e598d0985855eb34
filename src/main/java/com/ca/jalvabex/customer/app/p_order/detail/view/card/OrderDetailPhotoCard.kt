/*
 * Shows one order photo only when the order is not showing a map and is not in any of three
 * OrderStatusEnums statuses. In those cases, and when the bean is null, the card is hidden.
 * initData sets its local copy to null for the excluded cases, so a single null check controls
 * visibility. It uses the FragmentActivity form of the image load when the context resolves to a
 * FragmentActivity.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailBean
import com.ca.jalvabex.customer.databinding.OrderDetailPhotoCardLayoutBinding
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums

class OrderDetailPhotoCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayout<OrderDetailPhotoCardLayoutBinding, OrderDetailBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): OrderDetailPhotoCardLayoutBinding {
        return OrderDetailPhotoCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
    }

    override fun initData(data: OrderDetailBean?) {
        var value = data
        // For example, a status equal to STATUS_ENUM_M1's value hides the card even when
        // isShowMapView is false.
        if (value?.isShowMapView == true
            || value?.status == OrderStatusEnums.STATUS_ENUM_9.value
            || value?.status == OrderStatusEnums.STATUS_ENUM_M1.value
            || value?.status == OrderStatusEnums.STATUS_ENUM_M2.value
        ) {
            value = null
        }
        if (value != null) {
            visibility = VISIBLE
            // When the context is not a FragmentActivity, the load falls back to the loadThumbnail
            // overload without an activity.
            val activity = context.asActivity() as? FragmentActivity
            if (activity != null) {
                viewBinding.photo.loadThumbnail(activity, value.photo)
            } else {
                viewBinding.photo.loadThumbnail(value.photo)
            }
        } else {
            visibility = GONE
        }
    }

}
