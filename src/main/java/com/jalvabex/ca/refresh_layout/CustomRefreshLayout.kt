/*
 * A thin layer over SmartRefreshLayout that renames its enable and finish calls and adapts its
 * combined listener to FTRefreshListener. Callers register one FTRefreshListener, which receives
 * this layout typed as CustomRefreshLayout. They end each refresh or load with refreshFinish or
 * loadMoreFinish.
 */
package com.jalvabex.ca.refresh_layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 下拉刷新/上拉加载布局，交由 SmartRefreshLayout 实现；
 * 头部与底部默认使用 createDefaultHeaderAndFooter 注册的 CustomRefreshHeader / CustomRefreshFooter
 */
class CustomRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /**
     * Returns whatever header or footer the layout currently holds. It is null until one has been
     * set or created.
     */
    val header: RefreshHeader?
        get() = refreshHeader

    val footer: RefreshFooter?
        get() = refreshFooter

    fun enableRefresh(enable: Boolean) {
        setEnableRefresh(enable)
    }

    fun enableLoadMore(enable: Boolean = true) {
        setEnableLoadMore(enable)
    }

    /**
     * Null clears the listener. Otherwise, both callbacks are wrapped so that they hand this
     * layout to the listener rather than the RefreshLayout interface.
     */
    fun setRefreshListener(listener: FTRefreshListener?) {
        if (listener == null) {
            setOnRefreshLoadMoreListener(null)
            return
        }
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                listener.onRefreshListener(this@CustomRefreshLayout)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                listener.onLoadMoreListener(this@CustomRefreshLayout)
            }
        })
    }

    /**
     * 结束下拉刷新
     */
    fun refreshFinish() {
        finishRefresh()
    }

    /**
     * 结束上拉加载
     * @param delayed 延迟结束的毫秒数
     * @param success 本次加载是否成功
     * @param noMoreData 是否已没有更多数据（底部显示没有更多，并不再触发加载）
     */
    fun loadMoreFinish(delayed: Int = 0, success: Boolean = true, noMoreData: Boolean = false) {
        finishLoadMore(delayed, success, noMoreData)
    }
}
