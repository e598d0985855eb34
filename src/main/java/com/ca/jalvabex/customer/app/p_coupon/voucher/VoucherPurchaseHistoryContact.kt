/*
 * Defines the paged purchase history exchange: the presenter loads the first page or the next one,
 * and the view receives a replacing list, an appended list, the empty state, or the end of a
 * load-more together with whether more pages remain.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPurchaseHistoryListBean

/**
 * Contract between the voucher purchase history screen and its presenter.
 */
interface VoucherPurchaseHistoryContact {

    interface View : IView {
        //第一页数据
        fun loadVoucherListDataComplete(historyListBean: List<VoucherPurchaseHistoryListBean>)
        //加载更多的数据
        fun loadMoreVoucherListDataComplete(historyListBean: List<VoucherPurchaseHistoryListBean>)
        fun showEmptyView()
        //加载更多结束，hasNext 为是否还有下一页
        fun loadMoreFinish(hasNext: Boolean)
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestPurchaseHistoryList()
        fun requestPurchaseHistoryMoreList()
    }
}
