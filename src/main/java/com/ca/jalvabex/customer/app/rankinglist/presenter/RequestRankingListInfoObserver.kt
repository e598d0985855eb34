package com.ca.jalvabex.customer.app.rankinglist.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.rankinglist.RankingListContact
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean

/**
 * Result of the ranking list home request (RankingListPresenter.requestRankingListInfo): fills the
 * top info, the tab indicator and the pager, with the first selected category as current tab.
 *
 * @param isShowErrorPage a failed request shows the view's empty page
 * @param isTransformStatus a successful response without data is shown as a failure
 * @param isFinish the loading dialog is dismissed when the request ends, whatever its outcome
 * @param _view the view the request was made for
 * @param _owner the presenter; nothing is shown once its view has been detached
 * @param _resultHandler the presenter that picks the selected category
 */
class RequestRankingListInfoObserver(
    private val isShowErrorPage: Boolean,
    private val isTransformStatus: Boolean,
    private val isFinish: Boolean,
    private val _view: RankingListContact.View?,
    private val _owner: BasePresenter<*>,
    private val _resultHandler: RankingListPresenter,
) : BizResultObserver<RankingListInfoBean, ExtraData>() {

    override fun success(response: BaseResponse2<RankingListInfoBean, ExtraData>?) {
        val view = attachedView() ?: return
        finishLoading(view)
        val data = response?.data
        if (data == null) {
            if (isTransformStatus) {
                showError(view)
            }
            return
        }
        val selectedPosition = with(_resultHandler) { data.categories.getSelectedItem() }
        view.initTopInfoView(data)
        view.initMagicIndicatorView(data, selectedPosition)
        view.initViewPager(data.categories, selectedPosition)
    }

    override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
        val view = attachedView() ?: return
        finishLoading(view)
        showError(view)
    }

    override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<RankingListInfoBean, ExtraData>?) {
        val view = attachedView() ?: return
        finishLoading(view)
        showError(view)
    }

    private fun attachedView(): RankingListContact.View? = if (_owner.view == null) null else _view

    private fun finishLoading(view: RankingListContact.View) {
        if (isFinish) {
            view.dismissLoadingDialog()
        }
    }

    private fun showError(view: RankingListContact.View) {
        if (isShowErrorPage) {
            view.showEmptyView()
        }
    }
}
