/*
 * Contract between the ranking list screen and its presenter. The presenter calls
 * requestRankingListInfo with a link and an optional grid id. It then drives the view through the
 * loading dialog, top info, magic indicator, view pager and empty states.
 */
package com.ca.jalvabex.customer.app.rankinglist

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.rankinglist.model.CategoryListBean
import com.ca.jalvabex.customer.app.rankinglist.model.RankingListInfoBean

interface RankingListContact {

    interface View : IView {
        fun initViewPager(categoryList: List<CategoryListBean>?, selectedPosition: Int)

        fun initTopInfoView(rankingListBean: RankingListInfoBean)

        fun initMagicIndicatorView(rankingListBean: RankingListInfoBean, selectedPosition: Int)

        fun showEmptyView()

        fun showLoadingDialog()

        fun dismissLoadingDialog()
    }

    interface Presenter<V : View> : IPresenter<V> {
        fun requestRankingListInfo(link: String?, gridId: String? = null)
    }

}
