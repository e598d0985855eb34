/*
 * Shows a seckill countdown strip for a goods item and is hidden for other items. initViews gives
 * the strip a translucent background with only its bottom corners rounded. initData works out the
 * remaining milliseconds from the item's cutDownTimeStamp and the cached server time.
 * updateTimeInfo formats that value as HH:MM:SS and is public, so a caller can push later tick
 * values.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantGoodCutDownViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class ChGoodCutDownView : KTXSupportLinearLayout<RestaurantGoodCutDownViewLayoutBinding, GoodsDetailsBean> {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): RestaurantGoodCutDownViewLayoutBinding {
        return RestaurantGoodCutDownViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_66000000))
            // The radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the top corners stay square and the bottom ones get 6dp.
            setCornerRadii(
                floatArrayOf(
                    0f, 0f, 0f, 0f,
                    6f.dp2px(), 6f.dp2px(), 6f.dp2px(),
                    6f.dp2px()
                )
            )
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun initData(data: GoodsDetailsBean?) {
        // The !! throws if the server time stamp has not been cached yet.
        val currentTime = ApplicationMemory.getInstance().serverTimeStamp!!
        // The value is clamped to zero, so a past or missing stamp (null counts as 0) gives 0.
        // That makes the >= 0 check below always pass, so visibility depends on isSeckillGoods
        // alone and an ended sale shows 00:00:00.
        val cutDownTime = ((data?.cutDownTimeStamp ?: 0L) - currentTime).coerceAtLeast(0L)
        data.takeIf { it?.isSeckillGoods == true && cutDownTime >= 0 } ?.let {
            isVisible = true
            updateTimeInfo(cutDownTime)
        }?:run{
            isGone = true
        }
    }

    fun updateTimeInfo(time: Long?) {
        if (time == null) {
            return
        }
        // For example, 3,725,000 ms gives hour 1, minute 2 and second 5, shown as 01:02:05. Hours
        // are not wrapped at 24.
        val hour = (time / (60 * 60 * 1000L)).toInt()
        val minute = ((time - hour * (60 * 60 * 1000L)) / (60 * 1000L)).toInt()
        val second =
            ((time - hour * (60 * 60 * 1000L) - minute * (60 * 1000L)) / 1000L).toInt()
        val hourText = if (hour < 10) "0$hour" else "$hour"
        val minuteText = if (minute < 10) "0$minute" else "$minute"
        val secondText = if (second < 10) "0$second" else "$second"
        viewBinding.tvGoodCutDownContent.text = "$hourText:$minuteText:$secondText"
    }
}
