package com.ca.jalvabex.customer.app.market.home.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.customer.databinding.ActivityMarketHomeLayoutBinding

/**
 * Keeps the market home's restaurant info card below the search bar that lies over the top of
 * the page: whenever the search bar's layout changes, the card's top margin becomes the bar's
 * bottom edge. Nothing changes while the bar keeps its height and place.
 */
class RestInfoViewMarginListener(
    private val binding: ActivityMarketHomeLayoutBinding,
    private val context: Context
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (top == oldTop && bottom == oldBottom) return
        val infoView = binding.restContentView.restInfoView
        val params = infoView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != bottom) {
            params.topMargin = bottom
            infoView.layoutParams = params
        }
    }
}
