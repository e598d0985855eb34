/*
 * Feeds a list of strings into a MarqueeView, with one inflated item view per string. Flipping
 * starts on bindData and follows visibility: it starts when the view is shown and stops when it is
 * hidden or detached from the window. Item text colour is a colour resource held by the outer
 * view. The inner adapter resolves it each time an item is bound.
 */
package ca.jalvabex.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.widgets.marqueen.MarqueeView
import ca.jalvabex.common.ui.R

class SuperCouponMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MarqueeView(context, attrs) {

    private var marqueeBeanList: List<String> = listOf()
    /**
     * This holds a colour resource ID, not a resolved colour. onBindView resolves it per item, so
     * a change affects only items bound after it.
     */
    private var itemTextColor = R.color.common_color_FFFFFF


    fun setItemTextColor(@ColorRes itemTextColor: Int){
        this.itemTextColor = itemTextColor
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only when this view and all its ancestors are visible and it is
        // attached. Hiding a parent therefore also stops flipping.
        if (isShown) {
            startFlipping()
        } else {
            stopFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlipping()
    }

    /**
     * Each call builds a new adapter. An empty list hides the view, but startFlipping is still
     * called.
     */
    fun bindData(marqueeBeanList: List<String>) {
        this.marqueeBeanList = marqueeBeanList
        visibility = if (marqueeBeanList.isEmpty()) View.GONE else View.VISIBLE
        setMarqueeAdapter(MarqueeAdapter(marqueeBeanList))
        startFlipping()
    }


    /**
     * The adapter is inner so it can read the outer itemTextColor. Its own list parameter shadows
     * the outer field.
     */
    inner class MarqueeAdapter(private val marqueeBeanList: List<String>) : MarqueeView.MarqueeAdapter() {

        override fun onCreateView(context: Context, mParent: MarqueeView, position: Int): View {
            // The item is inflated with a null parent, so layout params on the item layout's root
            // are not applied during inflation.
            return LayoutInflater.from(context).inflate(R.layout.ui_super_coupon_item_marquee_view, null)
        }

        override fun onBindView(view: View, position: Int) {
            // Binding happens only when checkPosition accepts the position. Otherwise the view
            // keeps whatever it last showed.
            if (marqueeBeanList.checkPosition(position)) {
                val tvSuperCouponMarquee = view.findViewById<TextView>(R.id.tv_super_coupon_marquee)
                tvSuperCouponMarquee.text = marqueeBeanList[position]
                tvSuperCouponMarquee.setTextColor(ContextCompat.getColor(tvSuperCouponMarquee.context, itemTextColor))
            }
        }

        override fun getCount(): Int {
            return marqueeBeanList.size
        }



    }

}
