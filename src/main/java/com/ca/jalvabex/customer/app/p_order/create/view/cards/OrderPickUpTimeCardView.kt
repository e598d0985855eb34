/*
 * A card that shows the chosen pickup time and opens time selection on tap. The card is clickable
 * only when the time can be edited. initData derives the selected TimeItemEntity and caches it per
 * shipping type. It then shows the title and time, or a hint, and posts a delayed hint bubble at
 * most once per shipping type. toRequest reads only that cache, so a shipping type gets request
 * fields only after initData has run for it. predicate derives the selection again from viewData.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.isAvailable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity.TimeItemEntity
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderTimeEntity
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnOrderTimeChangeClickListener
import com.ca.jalvabex.customer.app.p_order.create.view.popup.OrderCreateTimePopupWindow
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpTimeCardLayoutBinding
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * @description 取餐时间卡片式View，只展示当前需要展示的内容。
 */

internal class OrderPickUpTimeCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<OrderCreatePickUpTimeCardLayoutBinding, OrderTimeCardModel>(context, attrs, defStyleAttr),
    IRequestParamsChecker, IOrderRequestCreator {

  /**
   * Receives the current PreOrderTimeEntity when the root is tapped.
   */
  private var mCardViewClickListener: OnOrderTimeChangeClickListener? = null
  private val mShippingTypeBubbleStatusCache: SparseBooleanArray = SparseBooleanArray() //记录每个配送类型下是否已经展示了泡泡window
  /**
   * Holds null for a type whose last initData found no selection.
   */
  private val mShippingTypeTimeCache = SparseArray<TimeItemEntity?>() //缓存每个配送类型下面的各个选择的时间

  fun setOnOrderTimeChangeClickListener(listener: OnOrderTimeChangeClickListener?) {
    this.mCardViewClickListener = listener
  }

  override fun createViewBinding(): OrderCreatePickUpTimeCardLayoutBinding {
    return OrderCreatePickUpTimeCardLayoutBinding.inflate(context.inflater, this)
  }

  override fun initViews() {
    // Taps do nothing until viewData and its data are non-null.
    viewBinding.root.onNoDoubleClickListener {
      viewData?.data?.let { data ->
        mCardViewClickListener?.onChangeTime(data)
      }
    }
  }

  override fun initData(data: OrderTimeCardModel?) {
    // A null model or null data leaves the views as they were.
    val preOrderTimeData = data?.data ?: return
    //初始化是否能点击
    initViewClickable(preOrderTimeData.couldEditOrderTime())
    //初始化选中时间的展示
    initViewDisplayed(data)
  }

  private fun initViewClickable(couldEditOrderTime: Boolean) {
    if (couldEditOrderTime) {
      //可以编辑取餐时间
      isClickable = true
      viewBinding.ivArrowIcon.visibility = View.VISIBLE
    } else {
      isClickable = false
      viewBinding.ivArrowIcon.visibility = View.GONE
    }
  }

  private fun initViewDisplayed(data: OrderTimeCardModel?) {
    //初始化取餐时间的展示。
    val preOrderTimeData = data?.data
    val selectedDeliveryTime: TimeItemEntity? = preOrderTimeData?.findSelectedTime()
    data?.let {
      // null is stored too, replacing an earlier choice for the same type, so toRequest does not
      // send a stale time.
      mShippingTypeTimeCache.put(it.shippingType, selectedDeliveryTime)
    }
    // The selected state follows whether a time was found.
    isSelected = selectedDeliveryTime != null
    if (selectedDeliveryTime != null) {
      // A blank left_title keeps whatever title is already shown.
      if (selectedDeliveryTime.left_title.isNotNullOrEmptyOrBlank()) {
        viewBinding.tvTimeTitle.text = selectedDeliveryTime.left_title
      }
      val selectedText = selectedDeliveryTime.getRightTitleText()
      // A null or empty right title shows the hint instead of text.
      if (selectedText != null && selectedText.isNotEmpty()) {
        viewBinding.tvTimeContent.run {
          hint = null
          text = selectedText
        }
      } else {
        viewBinding.tvTimeContent.run {
          text = null
          hint = context.getString(R.string.confirm_order_click_to_select_oneself_time)
        }
      }
      //展示时间气泡
      data!!.let {
        // Both !! are non-null here because selectedDeliveryTime was derived from data?.data.
        initDisplayBubbleLayout(it.shippingType, it.data!!, selectedDeliveryTime)
      }
    } else {
      // With no selection, the default title and hint are restored.
      viewBinding.tvTimeTitle.setText(R.string.order_pickUpTime)
      viewBinding.tvTimeContent.run {
        text = null
        hint = context.getString(R.string.confirm_order_click_to_select_oneself_time)
      }
    }
  }

  private fun PreOrderTimeEntity.findSelectedTime(): TimeItemEntity? {
    // Each step gets the previous step's result: multi, then day, then time.
    return findSelectedTimeEntity(findSelectedDayTimeEntity(findSelectedMultiTimeEntity()))
  }

  private fun initDisplayBubbleLayout(shippingType: Int, data: PreOrderTimeEntity, selectedTime: TimeItemEntity?) {
    val timePopupText = data.getTimePopupText(selectedTime)
    displayTimePopupWindow(shippingType, timePopupText)
  }

  /**
   * 每个配送类型只展示一次时间气泡，延迟800ms后弹出。
   */
  private fun displayTimePopupWindow(shippingType: Int, bubbleMessage: String?) {
    // A blank message returns before the flag is set, so a later non-blank message for this type
    // can still show.
    if (bubbleMessage.isNullOrEmptyOrBlank()) return
    //再次判断,不需要重复弹出popup window
    if (mShippingTypeBubbleStatusCache[shippingType]) return
    // The flag is set before posting, so the type counts as shown even if the delayed popup is
    // later skipped.
    mShippingTypeBubbleStatusCache.put(shippingType, true)
    postDelayed({
      // After 800 ms the context may be gone; in that case no popup is created.
      if (!context.isAvailable()) return@postDelayed
      val contentView = OrderCreateTimePopupWindow(context, bubbleMessage!!)
      contentView.show(viewBinding.tvTimeContent)
    }, 800)
  }

  override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
    // The cache is keyed by the shippingType argument, not by the current model; with no entry or
    // a null entry, nothing is added to the request.
    mShippingTypeTimeCache[shippingType]?.let {
      request.orderDeliveryTime(it.start_timestamp, it.end_timestamp)
      request.isExpress(it.isExpress)
      request.timeSlot(it.isTimeSlot)
      // bulkSn receives null when there is no ext data.
      request.bulkSn(it.getExtData()?.getGroupSn())
    }
  }

  override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
    // Without data the check passes.
    val preOrderTimeData = viewData?.data ?: return false
    val item = preOrderTimeData.run {
      findSelectedTimeEntity(findSelectedDayTimeEntity(findSelectedMultiTimeEntity()))
    }
    // Fails only when both timestamps are blank; a null item makes both null and so fails.
    if (item?.start_timestamp.isNullOrEmptyOrBlank() && item?.end_timestamp.isNullOrEmptyOrBlank()) {
      //取餐时间未选择
      performClick()
      showToast(R.string.confirm_order_please_select_oneself_time)
      block.invoke(this@OrderPickUpTimeCardView)
      return true
    }
    return false
  }

  /**
   * Uses IRequestParamsChecker's default priority.
   */
  override fun priority(): Int {
    return super<IRequestParamsChecker>.priority()
  }
}
