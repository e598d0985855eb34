package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.LandingPageIView

/**
 * The next page of a Chinese landing list (restaurants, or restaurants and goods). The three flags
 * are those of FlagBizResultObserver; the presenter is read for its view and moved on to the next
 * page after each page that has rows. An empty page ends paging without appending or moving the
 * page on; a failed page keeps the rows already shown and the list offers to load it again.
 */
abstract class ChLandingPageLoadMoreObserver<T, I>(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: ChLandingPageBasePresenter
) : FlagBizResultObserver<T, ExtraData>(autoToast, supportLogin, serverError) {

    protected abstract fun rowsOf(data: T): List<I>?

    protected abstract fun sessionIdOf(data: T): String?

    protected abstract fun hasNextOf(data: T): Boolean

    protected abstract fun appendRows(view: LandingPageIView, rows: List<I>)

    override fun success(result: BaseResponse2<T, ExtraData>?) {
        val view = presenter.view ?: return
        val data = result?.data
        val rows = data?.let { rowsOf(it) }
        if (data == null || rows.isNullOrEmpty()) {
            view.onLoadMoreEnd(true)
            return
        }
        appendRows(view, rows)
        presenter.updateRequestInfo(presenter.page + 1, sessionIdOf(data))
        view.onLoadMoreEnd(!hasNextOf(data))
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<T, ExtraData>?) {
        presenter.view?.loadMoreFail()
    }

    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
        presenter.view?.loadMoreFail()
    }
}
