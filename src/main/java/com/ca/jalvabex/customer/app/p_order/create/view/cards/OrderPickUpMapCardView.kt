/*
 * Shows the restaurant logo, an optional pick-up distance and a map background for self-pickup,
 * and passes taps on the card to a listener along with the bound address data. An audit switch
 * decides both whether the map background is set and whether taps are passed on. The card's only
 * contribution to the request is the user's coordinates from the last bound model, and it takes no
 * part in validation.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnMapCardViewClickListener
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpMapCardLayoutBinding
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 *<pre>
 *     desc   : OrderPickUpMapCardView . 自提 - 餐厅图码卡片
 *</pre>
 */
class OrderPickUpMapCardView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreatePickUpMapCardLayoutBinding, OrderPickUpMapCardModel>(
    context,
    attrs,
    defStyleAttr
), IOrderRequestCreator {

    // Set from the group card; while it is null, taps do nothing.
    private var mViewClickListener: OnMapCardViewClickListener? = null

    fun setOnMapCardViewClickListener(clickListener: OnMapCardViewClickListener?) {
        mViewClickListener = clickListener
    }

    override fun createViewBinding(): OrderCreatePickUpMapCardLayoutBinding =
        OrderCreatePickUpMapCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        // The switch is read only once here for the background, whereas the click handler below
        // reads it again on every tap.
        if (AuditSwitchManager.getInstance().isHiddenMapView().not()) {
            setBackgroundResource(R.mipmap.order_create_activity_pick_up_map_icon)
        }
        // 地图点击事件
        viewBinding.root.onNoDoubleClickListener {
            if (AuditSwitchManager.getInstance().isHiddenMapView()
                    .not() && mViewClickListener != null
            ) {
                // Passes the bound address data, which is null when no model has been bound.
                mViewClickListener?.onMapViewClick(viewData?.data)
            }
        }

        // The indicator is drawn as a filled oval in the teal theme colour instead of a resource
        // drawable.
        viewBinding.vIndicatorIcon.background = shapeDrawable {
            shape = GradientDrawable.OVAL
            color = ContextCompat.getColor(context, R.color.common_color_13C2C2)
        }

    }

    override fun initData(data: OrderPickUpMapCardModel?) {
        // 餐厅头像
        viewBinding.ivRestaurantLogo.loadThumbnail(
            data?.restaurantLogo,
            placeholder = PictureUtils.getPlaceholderPic(30, 30),
            error = PictureUtils.getPlaceholderPic(30, 30)
        )

        // The distance line is shown only for non-blank text; null, empty or blank text hides it.
        data?.data?.byself_distance?.takeIf { isNotNullOrEmptyOrBlank(it) }?.let {
            viewBinding.tvPickUpDistance.visibility = View.VISIBLE
            viewBinding.tvPickUpDistance.text = it
        } ?: kotlin.run {
            viewBinding.tvPickUpDistance.visibility = View.GONE
        }
    }

    // shippingType is ignored. Missing coordinates are sent as zero, so with no bound model the
    // call becomes userCurrentLocation(0.0, 0.0).
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        request.userCurrentLocation(
            viewData?.data?.user_lat ?: 0.0,
            viewData?.data?.user_lng ?: 0.0
        )
    }
}
