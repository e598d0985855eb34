/*
 * Adapts the search keyword view for restaurant detail: the tag list has no line or selection cap,
 * the title shows the hot-word string, and the refresh control stays hidden.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.RecommendKeywordView

class RestaurantRecommendKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecommendKeywordView(context, attrs, defStyleAttr) {
    override fun initView() {
        // Integer.MAX_VALUE for both limits means the line count and selection count are never
        // capped in practice.
        mViewBinding.recommendKeywordTag.minLines = Integer.MAX_VALUE
        mViewBinding.recommendKeywordTag.maxSelected = Integer.MAX_VALUE
        mViewBinding.searchRecommendTitleSearch.text =
            context.getString(R.string.market_hot_word)
    }

    override fun setRefreshShowAndHide() {
        // GONE on every call, so the refresh area takes no space.
        mViewBinding.searchRefreshCl.visibility = GONE
    }
}
