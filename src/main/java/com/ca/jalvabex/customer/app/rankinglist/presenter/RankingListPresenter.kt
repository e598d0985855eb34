/*
 * Presenter for the ranking list screen that turns a link and an optional grid id into a
 * RankingListInfoUseCase request. It shows the loading dialog first, then hands the response to
 * RequestRankingListInfoObserver with itself as owner and result handler. The use case is built
 * lazily from lifecycleOwnerCompat on the first request.
 */
package com.ca.jalvabex.customer.app.rankinglist.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.customer.app.rankinglist.RankingListContact
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.usecase.RankingListInfoUseCase

class RankingListPresenter : BasePresenter<RankingListContact.View>(),
    RankingListContact.Presenter<RankingListContact.View> {
    private val rankingListInfoUseCase: RankingListInfoUseCase by lazy { RankingListInfoUseCase(lifecycleOwnerCompat) }

    override fun attachView(view: RankingListContact.View) {
        super.attachView(view)
    }

    override fun requestRankingListInfo(link: String?, gridId: String?) {
        // With no attached view there is nowhere to show loading or results, so no request is
        // sent.
        if (view == null) {
            return
        }
        view?.showLoadingDialog()
        //请求Api
        rankingListInfoUseCase?.execute(
            RankingListInfoUseCase.Request(
                link = link,
                restaurantGridId = gridId
            ),
            RequestRankingListInfoObserver(
                isShowErrorPage = true,
                isTransformStatus = true,
                isFinish = true,
                _view = view,
                _owner = this,
                _resultHandler = this
            )
        )
    }

    fun List<CategoryListBean?>?.getSelectedItem(): Int {
        this?.forEachIndexed { index, bean ->
            //返回第一个选中的索引
            if (bean != null && bean.isSelected()) {
                return index
            }
        }
        // Index 0 is the fallback when the list is null, empty or has no selected item; for
        // example, [unselected, selected, selected] yields 1.
        return 0
    }
}
