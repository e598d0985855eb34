/*
 * Cycles through coupon exchange messages in a MarqueeView. bindData loads a list only once until
 * resetShowView or detaching from the window clears the hasShow guard. After that, the next call
 * can replace the list. Flipping starts and stops as the view's shown state changes and stops on
 * detach. Tapping an item sends its index to the block given to setUseCouponBlock.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.widgets.marqueen.MarqueeView
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 优惠券兑换跑马灯
 *
 * @constructor
 *
 * @param context Context
 * @param attrs AttributeSet?
 */
class UserCouponExchangeMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MarqueeView(context, attrs) {

    /**
     * 已经可见，是否无需再启动刷新
     */
    private var hasShow: Boolean = false

    /**
     * 当选中某个 item后
     */
    private var useCouponBlock: ((Int) -> Unit)? = null

    /**
     * 当选中某个 item后
     *
     * @param useCouponBlock Function1<Int, Unit>?
     */
    fun setUseCouponBlock(useCouponBlock: ((Int) -> Unit)?) {
        // The block receives the Int index from the item click listener that each onBindView
        // registers.
        this.useCouponBlock = useCouponBlock
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also requires every ancestor to be visible, so hiding a parent stops the
        // flipping too.
        if (isShown) {
            startFlipping()
        } else {
            stopFlipping()
        }
    }

    /**
     * 重置可见
     */
    fun resetShowView() {
        // The next bindData call will then replace the data instead of returning early.
        hasShow = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flag lets a view that is attached again accept fresh data.
        hasShow = false
        stopFlipping()
    }

    /**
     * 当前跑马灯依赖的数据
     */
    private var marqueeBeanList: List<String> = mutableListOf()

    /**
     * 数据填充
     *
     * @param marqueeBeanList List<String>
     */
    fun bindData(marqueeBeanList: List<String>) {
        // While hasShow is true, a second call with a different list changes nothing.
        if (hasShow) {
            return
        }
        this.marqueeBeanList = marqueeBeanList
        // An empty list hides the view, but the adapter is still set and hasShow still becomes
        // true.
        visibility = if (marqueeBeanList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        setMarqueeAdapter(MarqueeAdapter(marqueeBeanList))
        startFlipping()
        hasShow = true
    }

    /**
     * 当前可见项目的 position
     */
    val currentMarqueePosition: Int
        get() = displayedChild

    /**
     * 跑马灯适配器
     *
     * @property marqueeBeanList List<String>
     */
    inner class MarqueeAdapter(private val marqueeBeanList: List<String>) : MarqueeView.MarqueeAdapter() {
        /**
         * 跑马灯 item view
         *
         * @param context Context
         * @param mParent MarqueeView
         * @param index Int: marquee布局索引, 从0开始计数
         * @return View
         */
        override fun onCreateView(context: Context, mParent: MarqueeView, index: Int): View {
            // With a null root, the layout_* attributes on the item layout's root are not applied.
            return LayoutInflater.from(context)
                    .inflate(R.layout.mine_fragment_coupon_exchange_item_marquee_view_layout, null)
        }

        /**
         * 跑马灯 view 赋值
         *
         * @param view View：跑马灯 view布局
         * @param index Int
         */
        override fun onBindView(view: View, index: Int) {
            // When checkPosition rejects the index, the view keeps whatever text it had.
            if (marqueeBeanList.checkPosition(index)) {
                view.findViewById<AppCompatTextView>(R.id.tv_super_coupon_marquee).text = marqueeBeanList[index]
            }
            // The listener is set on the outer MarqueeView on each bind. useCouponBlock is read at
            // click time, so a later setUseCouponBlock takes effect.
            setOnItemClickListener {
                useCouponBlock?.invoke(it)
            }
        }

        /**
         * 跑马灯个数
         *
         * @return Int
         */
        override fun getCount(): Int {
            // The count comes from the list this adapter was built with, not from the outer view's
            // field.
            return marqueeBeanList.size
        }
    }
}
