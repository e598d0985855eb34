/*
 * Adds a back-to-top button to the animated floating icon view and uses its own layout. initView
 * finds the button, gives it its icon and click handler, and hides it, so it starts hidden.
 * Callers show or hide it with setToTopViewVisibility and query it with isTopViewIsVisible. Taps
 * are passed to the listener if one is set.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.card.AnimateFloatingIconView
import com.ca.jalvabex.customer.app.homev2.card.HomeFloatingIconView

class MarketHomeFloatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AnimateFloatingIconView(context, attrs) {

    /**
     * This is assigned only in initView, so the visibility methods throw if they are called before
     * initView has run.
     */
    private lateinit var toTopView: HomeFloatingIconView
    private var homeFloatingClickListener: MarketHomeFloatingClickListener? = null

    override fun bindLayoutId(): Int {
        return R.layout.layout_market_home_floating_icon_view_layout
    }

    override fun initView() {
        super.initView()
        toTopView = findViewById(R.id.to_top_view)
        toTopView.onNoDoubleClickListener {
            homeFloatingClickListener?.onToTopClicked()
        }
        toTopView.imageView?.setImageResource(R.mipmap.icon_market_to_top)
        // It starts as GONE and takes no layout space until a caller makes it visible.
        toTopView.visibility = View.GONE
    }

    /**
     * 设置回到顶部icon的显隐
     */
    fun setToTopViewVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
        toTopView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 判断回到顶部icon是否显示
     */
    fun isTopViewIsVisible(): Boolean {
        return toTopView.visibility == View.VISIBLE
    }

    fun setHomeFloatingClickListener(homeFloatingClickListener: MarketHomeFloatingClickListener) {
        this.homeFloatingClickListener = homeFloatingClickListener
    }
}
