package com.ca.jalvabex.customer.app.market.classify.view.fragment

import android.content.Context

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter
import com.jalvabex.ca.refresh_layout.CustomRefreshHeader

/**
 * The market classify list's refresh header: pulling down past the list's top opens the previous
 * category, so the header says so. Nothing is set without a header or a context.
 */
fun createClassifyHeaderView(header: CustomRefreshHeader?, context: Context?) {
    if (header == null || context == null) return
    header.pullDownText = context.getString(R.string.market_classify_refresh_pull_down)
    header.releaseText = context.getString(R.string.market_classify_refresh_release)
}

/**
 * The market classify list's load-more footer: pulling up past the list's end opens the next
 * category, and after the last category there is nothing more. Nothing is set without a footer or
 * a context.
 */
fun createClassifyFooterView(footer: CustomRefreshFooter?, context: Context?) {
    if (footer == null || context == null) return
    footer.setRefreshFooterText(
        pullUpText = context.getString(R.string.market_classify_load_pull_up),
        releaseText = context.getString(R.string.market_classify_load_release),
        noMoreDataText = context.getString(R.string.market_classify_load_no_more)
    )
}
