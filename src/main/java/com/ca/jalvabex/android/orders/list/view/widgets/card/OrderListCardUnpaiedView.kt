/*
 * Shows one unpaid order as a card with a header (logo, name and optional arrow), a pay countdown,
 * goods info, a photo, an optional delivery code and tags, the order time, the price and status
 * buttons. initViews sets the styles and the click handlers. The handlers report to an
 * OrderListCardUnpaiedListener, which is stored by its setter and read when a tap happens.
 * initData fills the views from an OrderListUnPaiedCardModel, or hides the card when it is null.
 * The countdown text comes from getPayTimeInfo, which updatePayTimeInfo can run again with a fresh
 * remaining time.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListCardUnpaiedLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions

import com.ca.jalvabex.android.orders.list.ktx.getGoodsAndPriceInfo
import com.ca.jalvabex.android.orders.list.ktx.getPinCodeDesc
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUnPaiedCardModel

class OrderListCardUnpaiedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListCardUnpaiedLayoutBinding, OrderListUnPaiedCardModel>(context, attrs, defStyleAttr) {

    private var listener: OrderListCardUnpaiedListener? = null
    override fun createViewBinding(): OrderListCardUnpaiedLayoutBinding {
        return OrderListCardUnpaiedLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setPadding(0, 0, 0, dp2px(12))

        // A header tap goes to restaurant detail only when the model asks to show the arrow. When
        // that flag is false or null, or no data is bound, the tap goes to order detail.
        viewBinding.clUnpaiedTopView.onNoDoubleClickListener {
            (viewData?.isShowRestaurantArrow == true).takeIf { it }?.run {
                listener?.goToRestaurantDetailActivity()
            }?:kotlin.run {
                listener?.goToOrderDetailActivity()
            }
        }

        viewBinding.vUnpaidStatusButtonsView.setOrderStatusButtonsListener(object : OrderStatusButtonsListener {
            override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
                listener?.onOrderButtonsClick(buttonBean)
            }

        })


        viewBinding.tvUnpaidGoodsInfo.background = shapeDrawable {
            this.color = ContextCompat.getColor(context, R.color.common_color_F7FCFC)
            this.shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(6f).toFloat()
        }

        viewBinding.tvUnpaidDeliveryCode.background = shapeDrawable {
            this.color = ContextCompat.getColor(context, R.color.common_color_DEFCFC)
            cornerRadius = dp2px(6f).toFloat()
            this.shape = GradientDrawable.RECTANGLE
        }

        // Tapping the countdown text leads to order detail whatever the arrow flag says.
        viewBinding.tvUnpaidPayTime.onNoDoubleClickListener {
            listener?.goToOrderDetailActivity()
        }
    }

    override fun initData(data: OrderListUnPaiedCardModel?) {
        data?.run {
            // The card is made visible again because a null bind earlier hides it.
            visibility = View.VISIBLE
            viewBinding.ivUnpaidLogo.setImageResource(logo ?: R.drawable.common_icon_order_list_delivery)
            viewBinding.tvUnpaidName.text = name
            viewBinding.ivUnpaidArrow.visibility = (isShowRestaurantArrow == true).takeIf { it }?.let { View.VISIBLE } ?: View.GONE
            // Server-adjusted current time in milliseconds
            val currentTime = (ApplicationMemory.getInstance().timeDiff + System.currentTimeMillis() / 1000) * 1000
            // The value passed is the deadline minus now. For example, a payTime 90 000 ms ahead
            // gives "01:30". A missing payTime counts as 0, so the difference is negative and the
            // countdown shows 00:00.
            updatePayTimeInfo((payTime ?: 0L) - currentTime)
            viewBinding.tvUnpaidGoodsInfo.text = goodsInfo.getHtmlFormatValue()
            viewBinding.ivUnpaidPhoto.loadThumbnail(photo, options = getDefaultRestaurantImageRequestOptions())

            // The delivery code row is shown only when its code passes isNotNullOrEmptyOrBlank.
            // Otherwise it is removed from the layout.
            if (isNotNullOrEmptyOrBlank(deliveryCode?.code)) {
                viewBinding.tvUnpaidDeliveryCode.visibility = View.VISIBLE
                viewBinding.tvUnpaidDeliveryCode.text = deliveryCode.getPinCodeDesc(context)
            } else {
                viewBinding.tvUnpaidDeliveryCode.visibility = View.GONE
            }

            if (!extraLabelList.isNullOrEmpty()) {
                viewBinding.vUnpaidTagsView.visibility = View.VISIBLE
                viewBinding.vUnpaidTagsView.updateExtraLabelView(extraLabelList!!)
            } else viewBinding.vUnpaidTagsView.visibility = View.GONE

            viewBinding.tvUnpaidTime.text = orderTime
            viewBinding.tvUnpaidPrice.text = context.getGoodsAndPriceInfo(goodsTotal.toInt2(), price, unit)
            viewBinding.vUnpaidStatusButtonsView.updateViewWithData(buttonsModule)
        } ?: kotlin.run {
            visibility = View.GONE
            return
        }
    }

    fun updatePayTimeInfo(payTime: Long?) {
        val timeStr = getPayTimeInfo(context.getString(R.string.order_list_countdown_regex), payTime)
        viewBinding.tvUnpaidPayTime.text = timeStr
    }

    fun setOrderListCardUnpaiedListener(listener: OrderListCardUnpaiedListener) {
        this.listener = listener
    }


    @SuppressLint("DefaultLocale")
    fun getPayTimeInfo(regex: String, payTime: Long?): String {
        payTime?.let {
            // Minutes are not capped at 59. So 125 000 ms gives 2 minutes and 5 seconds, shown as
            // "02:05", and 3 900 000 ms gives "65:00".
            val minute = if (it <= 0) 0 else it.toInt() / (60 * 1000)
            val seconds = if (it <= 0) 0 else (it % (60 * 1000) / 1000).toInt()

            val minuteStr = if (minute < 10) "0$minute" else minute.toString()
            val secondsStr = if (seconds < 10) "0$seconds" else seconds.toString()

            return String.format(regex, "$minuteStr:$secondsStr")
        }
        return ""
    }
}
