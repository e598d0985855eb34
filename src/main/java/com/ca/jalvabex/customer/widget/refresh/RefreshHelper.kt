package com.ca.jalvabex.customer.widget.refresh

/**
 * Pages a list: pull to refresh loads the first page, reaching the end loads the next one. The
 * page number lives in [operation]; the layout and adapter are reached through the delegate given
 * to bindRefreshLoadView.
 *
 * @param T the type of the list's items
 */
class RefreshHelper<T>(
    private val option: IRefreshOption<T>,
    private val operation: IRefreshOperation
) {

    private var layoutDelegate: IRefreshLayoutDelegate<T>? = null

    fun bindRefreshLoadView(delegate: IRefreshLayoutDelegate<T>) {
        layoutDelegate = delegate
        delegate.bindRecyclerView(option.getRecycleViewLayout())
        delegate.setEnableRefresh(option.canRefresh())
        delegate.setEnableLoadMore(option.canLoadMore())
        delegate.setOnRefreshListener(
            onRefresh = {
                resetRefreshState()
                operation.refresh()
            },
            onLoadMore = {
                operation.loadMore()
            }
        )
    }

    /**
     * Goes back to the first page, so the next data shown replaces the list.
     */
    fun resetRefreshState() {
        operation.setPageNum(operation.getDefaultPageNum())
        layoutDelegate?.resetNoMoreData()
    }

    /**
     * Shows a page that came back: the first page replaces the list, a later one is appended.
     * The page number then moves on to the next page.
     *
     * @param hasNext whether another page follows
     */
    fun loadDataComplete(datas: List<T>?, hasNext: Boolean) {
        val delegate = layoutDelegate ?: return
        val isFirstPage = operation.getPageNum() == operation.getDefaultPageNum()
        if (isFirstPage) {
            delegate.setNewData(datas)
            delegate.finishRefresh()
        } else if (!datas.isNullOrEmpty()) {
            delegate.addData(datas)
        }
        delegate.finishLoadMore(true, !hasNext)
        if (hasNext) {
            operation.setPageNum(operation.getPageNum() + 1)
        }
    }

    /**
     * Ends a load that brought no page; the page number stays, so the next load asks again.
     */
    fun loadMoreStop() {
        layoutDelegate?.finishRefresh()
        layoutDelegate?.finishLoadMore(false, false)
    }
}
