/*
 * Shows a flash-sale countdown row for one goods item. initData subtracts the cached server time
 * from the item's cut-down timestamp to get the remaining milliseconds, clamped at zero. The row
 * shows only for flash-sale items and is hidden otherwise. updateTimeInfo splits the milliseconds
 * into zero-padded hour, minute and second texts. It is public, so callers can refresh the display
 * with a new remaining time without rebinding.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantDetailAdapterCutDownViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlin.ranges.coerceAtLeast

class GoodCutDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<RestaurantDetailAdapterCutDownViewLayoutBinding, GoodsDetailsBean>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): RestaurantDetailAdapterCutDownViewLayoutBinding {
        return RestaurantDetailAdapterCutDownViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * Sets a background image and a horizontal, centred layout for the time fields.
     */
    override fun initViews() {
        setBackgroundResource(R.mipmap.restaurant_detail_goods_list_cut_down_icon)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun initData(data: GoodsDetailsBean?) {
        // The !! below throws NullPointerException when the cached server time is null.
        val currentTime = ApplicationMemory.getInstance().serverTimeStamp
        val dataTimeStamp = data?.cutDownTimeStamp ?: 0L
        // A missing item counts as timestamp 0, and a past timestamp gives 0, so the display shows
        // 00:00:00 rather than a negative time.
        val countDownTime = (dataTimeStamp - currentTime!!).coerceAtLeast(0L)
        // Because of the clamp above, the second check always holds, so visibility depends only on
        // the item being present and flagged isSeckillGoods.
        val cutDownTimeBean = data?.takeIf { it.isSeckillGoods && countDownTime >= 0 }
        if (cutDownTimeBean != null) {
            visibility = View.VISIBLE
            updateTimeInfo(countDownTime)
        } else {
            visibility = View.GONE
        }
    }

    fun updateTimeInfo(time: Long?) {
        // A null time leaves the current texts unchanged.
        if (time == null) {
            return
        }
        // For example, 3,723,000 ms gives hour 1, minute 2 and second 3, shown as 01, 02 and 03.
        // Hours are not wrapped at 24, so 100 or more hours shows three digits.
        val hour = (time / (60 * 60 * 1000)).toInt()
        val minuteEnd = time - hour * 60L * 60 * 1000
        val minute = (minuteEnd / (60 * 1000)).toInt()
        val second = ((time - hour * 60L * 60 * 1000 - minute * 60 * 1000) / 1000).toInt()
        val showHour = if (hour < 10) "0${hour}" else hour.toString()
        val showMinute = if (minute < 10) "0${minute}" else minute.toString()
        val showSecond = if (second < 10) "0${second}" else second.toString()
        viewBinding.tvGoodCutDownHour.text = showHour
        viewBinding.tvGoodCutDownMinute.text = showMinute
        viewBinding.tvGoodCutDownSecond.text = showSecond
    }
}
