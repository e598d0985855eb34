/*
 * Draws the highlighted background behind the selected shipping-type tab as one image view inside
 * this layout. The navigator passes in tab position data through onPositionDataProvide, and
 * onPageSelected then picks a left, right or middle image, aligns it with gravity and sets its
 * width. The scroll callbacks are empty, so the image jumps to the new tab instead of sliding
 * there. onPageSelected does nothing until a non-empty position list has been provided.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.logger.logD
import com.ca.jalvabex.customer.R
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.model.PositionData

class ShippingTypePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), IPagerIndicator {
    private var mPageIndicatorIv: AppCompatImageView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * Set only by onPositionDataProvide. Until it holds at least one entry, every selection is
     * ignored.
     */
    private var mPositionDataList: List<PositionData>? = null

    /**
     * Holds the last index applied. Selecting the same index again returns early, so the image and
     * layout params are not rebuilt.
     */
    private var currentPosition: Int? = null

    init {
        addView(mPageIndicatorIv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val data = mPositionDataList
        if (data.isNullOrEmpty()) return
        if (currentPosition != null && currentPosition == position) return
        currentPosition = position
        // The width of this position data is used only when there are at most two tabs.
        val imitativePositionData = FragmentContainerHelper.getImitativePositionData(data, position)
        val tabSize = data.size
        // Index 0 is tested first. With three tabs, 0 goes to the start image, 2 to the end image
        // and 1 to the middle image. With a single tab, position 0 takes the first branch, so the
        // end branch is never reached.
        when (position) {
            0 -> {
                gravity = Gravity.START
                mPageIndicatorIv.setImageResource(R.mipmap.order_create_shipping_type_tab_left_bg)
                val useTopWidthAsIndicatorWidth = when {
                    // With two or fewer tabs the image is as wide as the tab's position data. With
                    // more tabs the edge images use a fixed 135dp.
                    tabSize <= 2 -> imitativePositionData.width()
                    else -> dp2px(135)
                }
                mPageIndicatorIv.layoutParams =
                    LayoutParams(useTopWidthAsIndicatorWidth, LayoutParams.MATCH_PARENT)
            }
            tabSize - 1 -> {
                gravity = Gravity.END
                mPageIndicatorIv.setImageResource(R.mipmap.order_create_shipping_type_tab_end_bg)
                val useTopWidthAsIndicatorWidth = when {
                    tabSize <= 2 -> imitativePositionData.width()
                    else -> dp2px(135)
                }
                mPageIndicatorIv.layoutParams =
                    LayoutParams(useTopWidthAsIndicatorWidth, LayoutParams.MATCH_PARENT)
            }
            else -> {
                gravity = Gravity.CENTER
                mPageIndicatorIv.setImageResource(R.mipmap.order_create_shipping_type_tab_middle_bg)
                val useTopWidthAsIndicatorWidth = when {
                    // The middle image follows the same rule, but its fixed width for three or
                    // more tabs is 168dp.
                    tabSize <= 2 -> imitativePositionData.width()
                    else -> dp2px(168)
                }
                logD("width:$useTopWidthAsIndicatorWidth", "ShippingTypePagerIndicator")
                mPageIndicatorIv.layoutParams =
                    LayoutParams(useTopWidthAsIndicatorWidth, LayoutParams.MATCH_PARENT)
            }
        }
        // Redraws after the image resource and layout params are replaced.
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Only stores the list reference. Nothing is drawn until the next onPageSelected.
     */
    override fun onPositionDataProvide(dataList: List<PositionData>) {
        mPositionDataList = dataList
    }
}
