/*
 * Passes each call from RefreshHelper straight on: list data goes to the BaseQuickAdapter, and the
 * enable switches and the finish and reset signals go to the CustomRefreshLayout.
 */
package com.ca.jalvabex.customer.widget.refresh.impl

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.widget.refresh.IRefreshLayoutDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

/**
 * RefreshHelper's delegate for a CustomRefreshLayout around a list shown by a BaseQuickAdapter.
 */
class CustomRefreshLayoutDelegate<T>(
    private val refreshLayout: CustomRefreshLayout,
    private val adapter: BaseQuickAdapter<T, *>
) : IRefreshLayoutDelegate<T> {

    override fun bindRecyclerView(recyclerView: RecyclerView) {
        // Keeps any adapter the list already has. In that case the data this delegate passes to
        // its own adapter is not what the list shows.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
    }

    override fun setEnableRefresh(enable: Boolean) {
        refreshLayout.enableRefresh(enable)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        refreshLayout.enableLoadMore(enable)
    }

    override fun setOnRefreshListener(onRefresh: () -> Unit, onLoadMore: () -> Unit) {
        // A single listener object forwards both layout events to the helper's two lambdas.
        refreshLayout.setRefreshListener(object : FTRefreshListener {
            override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                onRefresh()
            }

            override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                onLoadMore()
            }
        })
    }

    override fun setNewData(data: List<T>?) {
        // A null list is passed to the adapter unchanged.
        adapter.setNewData(data)
    }

    override fun addData(data: List<T>) {
        adapter.addData(data)
    }

    override fun finishRefresh() {
        refreshLayout.refreshFinish()
    }

    override fun finishLoadMore(success: Boolean, noMoreData: Boolean) {
        refreshLayout.loadMoreFinish(success = success, noMoreData = noMoreData)
    }

    override fun resetNoMoreData() {
        refreshLayout.resetNoMoreData()
    }
}
