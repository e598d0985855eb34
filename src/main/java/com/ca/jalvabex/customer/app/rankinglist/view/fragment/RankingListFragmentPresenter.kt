package com.ca.jalvabex.customer.app.rankinglist.view.fragment

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of RankingListFragment. The fragment takes its data from RankingListViewModel and
 * sends no request of its own, so the presenter only holds the view.
 */
class RankingListFragmentPresenter : BasePresenter<IView>()
