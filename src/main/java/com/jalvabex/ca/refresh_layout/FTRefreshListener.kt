/*
 * Both callbacks receive the layout itself, so a handler can call refreshFinish or loadMoreFinish
 * on it.
 */
package com.jalvabex.ca.refresh_layout

/**
 * CustomRefreshLayout 的下拉刷新与上拉加载回调
 */
interface FTRefreshListener {

    fun onRefreshListener(refreshLayout: CustomRefreshLayout)

    fun onLoadMoreListener(refreshLayout: CustomRefreshLayout)
}
