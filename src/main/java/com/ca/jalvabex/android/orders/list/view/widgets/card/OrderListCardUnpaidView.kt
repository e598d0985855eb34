/*
 * Shows one unpaid order as a card in the order list. initViews sets up click handling and rounded
 * backgrounds once, and initData fills in text, images, optional sections and buttons from the
 * model. The pay countdown is worked out from the model's payTime against the clock adjusted by
 * the app's timeDiff, then written as mm:ss into a string resource. updatePayTimeInfo is public,
 * so a caller can refresh the countdown without rebinding. Every tap goes to the listener set
 * through setOrderListCardUnpaidListener.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListCardUnpaiedLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import com.ca.jalvabex.android.orders.list.ktx.getGoodsAndPriceInfo
import com.ca.jalvabex.android.orders.list.ktx.getPinCodeDesc
import com.ca.jalvabex.android.orders.list.view.adapter.OrderStatusButtonsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUnPaiedCardModel

/**
 * desc: the unpaid status order list view
 */
class OrderListCardUnpaidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListCardUnpaiedLayoutBinding, OrderListUnPaiedCardModel>(
    context,
    attrs,
    defStyleAttr
) {

  /**
   * Stays null until setOrderListCardUnpaidListener is called, and every handler uses safe calls,
   * so earlier taps do nothing.
   */
  private var listener: OrderListCardUnpaidListener? = null

  override fun createViewBinding(): OrderListCardUnpaiedLayoutBinding =
      OrderListCardUnpaiedLayoutBinding.inflate(LayoutInflater.from(context), this)

  override fun initViews() {
    // Turning off clipping lets children draw outside their bounds and into the 12dp bottom
    // padding set below.
    clipChildren = false
    clipToPadding = false
    setPadding(
        0, 0, 0, dp2px(
        12
    )
    )

    viewBinding.clUnpaiedTopView.onNoDoubleClickListener {
      // viewData is the last bound model; this test matches the arrow visibility set in initData,
      // so the top area opens the restaurant only when the arrow is shown.
      if (viewData?.isShowRestaurantArrow == true) {
        listener?.goToRestaurantDetailActivity()
      } else {
        listener?.goToOrderDetailActivity()
      }
    }

    // Passes status-button taps straight on to this card's listener.
    viewBinding.vUnpaidStatusButtonsView.setOrderStatusButtonsListener(object : OrderStatusButtonsListener {
      override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
        this@OrderListCardUnpaidView.listener?.onOrderButtonsClick(buttonBean)
      }
    })

    viewBinding.tvUnpaidGoodsInfo.background = shapeDrawable {
      setColor(ContextCompat.getColor(context, R.color.common_color_F7FCFC))
      shape = GradientDrawable.RECTANGLE
      cornerRadius = dp2px(
          6.0f
      )
    }

    viewBinding.tvUnpaidDeliveryCode.background = shapeDrawable {
      setColor(ContextCompat.getColor(context, R.color.common_color_DEFCFC))
      cornerRadius = dp2px(
          6.0f
      )
      shape = GradientDrawable.RECTANGLE
    }

    // Tapping the countdown text always opens the order detail.
    viewBinding.tvUnpaidPayTime.onNoDoubleClickListener {
      listener?.goToOrderDetailActivity()
    }
  }

  override fun initData(data: OrderListUnPaiedCardModel?) {
    if (data == null) {
      // Hides the card but leaves the earlier contents in the child views.
      isVisible = false
      return
    }
    isVisible = true
    viewBinding.ivUnpaidLogo.setImageResource(data.logo ?: R.drawable.common_icon_order_list_delivery)
    viewBinding.tvUnpaidName.text = data.name
    viewBinding.ivUnpaidArrow.isVisible = data.isShowRestaurantArrow == true
    // Remaining time in milliseconds; it is negative once the deadline has passed.
    val countTime = getCountDownTime(data.payTime)
    updatePayTimeInfo(countTime)
    viewBinding.tvUnpaidGoodsInfo.text = data.goodsInfo.getFTHtmlFormatValue()

    viewBinding.ivUnpaidPhoto.loadThumbnail(
      data.photo,
      options = getDefaultRestaurantImageRequestOptions()
    )

    // The delivery code row is shown only when the code is not blank.
    if (data.deliveryCode?.code.isNotNullOrEmptyOrBlank()) {
      viewBinding.tvUnpaidDeliveryCode.isVisible = true
      viewBinding.tvUnpaidDeliveryCode.text = data.deliveryCode.getPinCodeDesc(context)
    } else {
      viewBinding.tvUnpaidDeliveryCode.isVisible = false
    }
    // Tags are shown only for a non-empty label list; otherwise the tag view is hidden.
    if (!data.extraLabelList.isNullOrEmpty()) {
      viewBinding.vUnpaidTagsView.isVisible = true
      viewBinding.vUnpaidTagsView.updateExtraLabelView(data.extraLabelList!!)
    } else {
      viewBinding.vUnpaidTagsView.isVisible = false
    }
    viewBinding.tvUnpaidTime.text = data.orderTime
    viewBinding.tvUnpaidPrice.text = context.getGoodsAndPriceInfo(
      data.goodsTotal.toInt2(),
      data.price,
      data.unit
    )
    viewBinding.vUnpaidStatusButtonsView.updateViewWithData(data.buttonsModule)
  }

  /**
   * 获取倒计时距离现在的时间
   */
  private fun getCountDownTime(payTime: Long?): Long {
    val appMemory = ApplicationMemory.getInstance()
    // timeDiff is added to whole seconds, then scaled back to milliseconds, so sub-second
    // precision is lost; for example, 1,000,000,000 s plus 5 gives 1,000,000,005,000 ms.
    val currentTime = ((System.currentTimeMillis() / 1000 + appMemory.timeDiff) * 1000)
    //支付截止的时间和现在的时间差
    return (payTime ?: 0L) - currentTime
  }

  /**
   * 更新未支付时间
   */
  fun updatePayTimeInfo(payTime: Long?) {
    val countRegex = context.getString(R.string.order_list_countdown_regex)
    viewBinding.tvUnpaidPayTime.text = getPayTimeInfo(countRegex, payTime)
  }

  fun setOrderListCardUnpaidListener(listener: OrderListCardUnpaidListener) {
    this.listener = listener
  }

  private fun getPayTimeInfo(
    countRegx: String,
    payTime: Long?
  ): String {
    if (payTime == null) {
      // A null payTime leaves the text empty; initData always passes a non-null value.
      return ""
    }
    // Non-positive times show as 00:00. For example, 125,000 ms gives 2 minutes and 5 seconds,
    // shown as "02:05". Minutes are not capped at 59, so 3,900,000 ms gives "65:00".
    val minutes = if (payTime > 0) payTime.toInt() / 60000 else 0
    val seconds = if (payTime > 0) (payTime % 60000 / 1000).toInt() else 0
    val minuteString = if (minutes < 10) "0${minutes}" else minutes.toString()
    val secondsString = if (seconds < 10) "0${seconds}" else seconds.toString()
    // The mm:ss string is substituted into the format from the resource.
    return String.format(countRegx, "$minuteString:$secondsString")
  }
}
