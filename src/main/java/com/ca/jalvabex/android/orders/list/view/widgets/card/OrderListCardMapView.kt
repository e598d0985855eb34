/*
 * Shows one order as a card with a restaurant header, a status, goods, an optional map photo and
 * marker, and optional code, guide, tag and take-number rows, plus a price line and order buttons.
 * initViews sets up click forwarding and backgrounds once, and initData fills every row from an
 * OrderListMapCardModel, hiding rows whose data is absent. Header taps, status taps and order
 * button taps are all sent to one OrderListCardMapListener, which a caller sets through
 * setOrderListCardMapListener.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListCardMapLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions

import com.ca.jalvabex.android.orders.common.ktx.getRandomRes
import com.ca.jalvabex.android.orders.list.ktx.getGoodsAndPriceInfo
import com.ca.jalvabex.android.orders.list.ktx.getPinCodeDesc
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListMapCardModel

class OrderListCardMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListCardMapLayoutBinding, OrderListMapCardModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until setOrderListCardMapListener is called, and every click handler uses ?. on
     * it, so taps before then do nothing.
     */
    private var listener: OrderListCardMapListener? = null

    /**
     * The binding is inflated with this view as its parent, so the card's views live directly in
     * this layout.
     */
    override fun createViewBinding() =
        OrderListCardMapLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // Clipping is turned off on both children and padding, so child views may draw past their
        // bounds and into the 12dp bottom padding set below.
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, dp2px(12))
        // The header goes to the restaurant detail, and the status text goes to the order detail.
        viewBinding.clMapTopView.onNoDoubleClickListener {
            listener?.goToRestaurantDetailActivity()
        }
        viewBinding.tvMapStatus.onNoDoubleClickListener {
            listener?.goToOrderDetailActivity()
        }
        // Button clicks from the inner buttons view are passed on unchanged to this card's
        // listener.
        viewBinding.vMapStatusButtonsView.setOrderStatusButtonsListener(object : OrderStatusButtonsListener {

            override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
                listener?.onOrderButtonsClick(buttonBean)
            }
        })
        //code view background
        viewBinding.tvMapDeliveryCode.background = shapeDrawable {
            // The code and guide rows share one fill color, while the goods row uses another, and
            // all three are 6dp rounded rectangles.
            color = ContextCompat.getColor(context, R.color.common_color_DEFCFC)
            cornerRadius = dp2px(6f)
            shape = GradientDrawable.RECTANGLE
        }
        //user guide info view background
        viewBinding.tvMapGuideInfo.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_DEFCFC)
            cornerRadius = dp2px(6f)
            shape = GradientDrawable.RECTANGLE
        }
        //goods info view background
        viewBinding.tvMapGoodsInfo.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_F7FCFC)
            cornerRadius = dp2px(6f)
            shape = GradientDrawable.RECTANGLE
        }

    }

    /**
     * Non-null data always sets the card back to VISIBLE, since an earlier call with null data may
     * have left it GONE.
     */
    override fun initData(data: OrderListMapCardModel?) {
        data?.let {
            visibility = VISIBLE
            //1.standing logo
            viewBinding.ivMapLogo.setImageResource(it.logo ?: R.drawable.common_icon_order_list_delivery)
            //2.triangle
            viewBinding.ivMapArrow.visibility = if (it.isShowRestaurantArrow == true) View.VISIBLE else View.GONE
            //3.shop info
            //3.1 shop name
            viewBinding.tvMapName.text = it.name
            //3.2 Status
            viewBinding.tvMapStatus.text = it.statusInfo
            //3.3 Goods info
            viewBinding.tvMapGoodsInfo.text = it.goodsInfo.getFTHtmlFormatValue()

            //4.map info
            if (it.isHiddenMapView == true) {
                // The map area is shown unless the flag is exactly true, so a null flag shows it.
                viewBinding.ivMapPhoto.visibility = View.GONE
                viewBinding.vMapMarker.visibility = View.GONE
            } else {
                viewBinding.ivMapPhoto.visibility = View.VISIBLE
                viewBinding.vMapMarker.visibility = View.VISIBLE
                // With no location info in the marker module, the restaurant photo is loaded from
                // the model. Otherwise an image from getRandomRes is used, keyed by position, or
                // by 0 when position is null. The marker view is then updated either way.
                if (it.markerModule?.locationInfoBean == null) {
                    viewBinding.ivMapPhoto.load(it.photo, getDefaultRestaurantImageRequestOptions())
                } else {
                    viewBinding.ivMapPhoto.setImageResource(getRandomRes(it.position ?: 0))
                }
                //5.marker info
                viewBinding.vMapMarker.updateViewWithData(it.markerModule)
            }

            //6.pick code info
            if (it.deliveryCode?.code.isNotNullOrEmptyOrBlank()) {
                // The row appears only when the code is non-blank, and getPinCodeDesc builds its
                // text from the whole deliveryCode.
                viewBinding.tvMapDeliveryCode.visibility = View.VISIBLE
                viewBinding.tvMapDeliveryCode.text = it.deliveryCode.getPinCodeDesc(context)
            } else {
                viewBinding.tvMapDeliveryCode.visibility = View.GONE
            }

            //7.user guide info
            if (it.guideInfo?.content.isNotNullOrEmptyOrBlank()) {
                // Guide content goes through the same HTML formatting as the goods info.
                viewBinding.tvMapGuideInfo.visibility = View.VISIBLE
                viewBinding.tvMapGuideInfo.text = it.guideInfo?.content.getFTHtmlFormatValue()
            } else {
                viewBinding.tvMapGuideInfo.visibility = View.GONE
            }

            //8.tags info
            if (it.extraLabelList.isNullOrEmpty()) {
                viewBinding.vMapTagsView.visibility = View.GONE
            } else {
                viewBinding.vMapTagsView.visibility = View.VISIBLE
                // The isNullOrEmpty branch above has ruled out null, so !! cannot throw here.
                viewBinding.vMapTagsView.updateExtraLabelView(it.extraLabelList!!)
            }

            //9.take number
            if (it.takeNumber.isNotNullOrEmptyOrBlank()) {
                // The take number fills the placeholder in the order_list_take_number string. For
                // a take number such as "A12", the string resource's %s becomes "A12".
                viewBinding.tvMapTakeNumber.visibility = View.VISIBLE
                viewBinding.tvMapTakeNumber.text =
                    String.format(context.getString(R.string.order_list_take_number), it.takeNumber)
            } else {
                viewBinding.tvMapTakeNumber.visibility = View.GONE
            }
            //10.time info
            viewBinding.tvMapTime.text = it.orderTime
            //11.price info
            viewBinding.tvMapPrice.text =
                context.getGoodsAndPriceInfo(it.goodsTotal.toInt2(), it.price, it.unit)

            //12 order status buttons
            viewBinding.vMapStatusButtonsView.updateViewWithData(it.buttonsModule)
        } ?: run {
            // Null data hides the whole card but leaves its child views showing whatever was bound
            // last.
            this@OrderListCardMapView.visibility = View.GONE
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOrderListCardMapListener(listener: OrderListCardMapListener) {
        this@OrderListCardMapView.listener = listener
    }
}
