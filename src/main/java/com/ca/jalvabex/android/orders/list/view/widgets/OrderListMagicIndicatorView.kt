/*
 * Builds the order list's tab strip inside an app bar, with one title for each entry of
 * order_list_tab_array, a fixed-width rounded underline and 16dp transparent gaps between titles.
 * Tapping a title does not change the selection by itself. It only reports the index through
 * OrderListMagicIndicatorListener, and the owner moves the highlight by calling
 * changeToSelectedPosition, which works through a FragmentContainerHelper tied to the indicator.
 * The view binds no data, so initData is empty.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListMagicIndicatorViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportAppBarLayout
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator

class OrderListMagicIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportAppBarLayout<OrderListMagicIndicatorViewLayoutBinding, Void>(context, attrs, defStyleAttr) {

    /**
     * Assigned only when the navigator asks getIndicator for its indicator; reading it before then
     * throws, as with any unset lateinit.
     */
    lateinit var mPageIndicator: LinePagerIndicator

    /**
     * Null until initViews runs, so changeToSelectedPosition does nothing before then.
     */
    private var fragmentContainerHelper: FragmentContainerHelper? = null
    /**
     * Public, and also set through setOrderListMagicIndicatorListener; both write this same field.
     */
    var listener: OrderListMagicIndicatorListener? = null

    override fun createViewBinding(): OrderListMagicIndicatorViewLayoutBinding {
        return OrderListMagicIndicatorViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // The tab count and the titles come only from this array, so adding a tab means adding an
        // entry here.
        val mDataList = resources.getStringArray(R.array.order_list_tab_array)
        fragmentContainerHelper = FragmentContainerHelper(viewBinding.magicIndicatorOrderList)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return OrderListPagerTitleView(context).apply {
                    normalColor = ContextCompat.getColor(context, R.color.common_color_757A7A)
                    selectedColor = ContextCompat.getColor(context, R.color.common_color_1B1D1D)
                    setTextSize(14F)
                    text = mDataList[index]
                    // A click reports only its index; the selection changes when the owner calls
                    // changeToSelectedPosition.
                    setOnClickListener {
                        listener?.onChangeToSelectedPosition(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                mPageIndicator = LinePagerIndicator(context).apply {
                    lineHeight = (4F).dp2px()
                    roundRadius = (2F).dp2px()
                    lineWidth = (24F).dp2px()
                    // With MODE_EXACTLY the line is drawn at the set 24dp width, whatever the
                    // title width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    setColors(ContextCompat.getColor(context, R.color.common_color_1CB9B6))
                }
                return mPageIndicator
            }
        }
        viewBinding.magicIndicatorOrderList.navigator = commonNavigator
        commonNavigator.titleContainer.apply {
            // SHOW_DIVIDER_MIDDLE puts the divider only between titles, so 3 tabs get 2 gaps of
            // 16dp and none at the ends.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // 透明分隔，只用于标签之间的间距
            dividerDrawable = object : Drawable() {
                // The gap width comes only from this value; draw is empty, so nothing is painted.
                override fun getIntrinsicWidth(): Int = 16.dp2px()

                override fun draw(canvas: Canvas) {
                }

                override fun setAlpha(alpha: Int) {
                }

                override fun setColorFilter(colorFilter: ColorFilter?) {
                }

                override fun getOpacity(): Int = PixelFormat.TRANSPARENT
            }
        }
    }

    fun setOrderListMagicIndicatorListener(listener: OrderListMagicIndicatorListener) {
        this.listener = listener
    }

    fun changeToSelectedPosition(position: Int) {
        // Moves the indicator and the title highlight to position. Call it after the listener
        // reports a tap or when the page changes.
        fragmentContainerHelper?.handlePageSelected(position)
    }

    /**
     * The view is typed with Void data, so there is nothing to bind.
     */
    override fun initData(data: Void?) {

    }

}
