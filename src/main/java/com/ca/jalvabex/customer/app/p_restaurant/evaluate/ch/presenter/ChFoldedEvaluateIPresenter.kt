package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChFoldedEvaluateView
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule

/**
 * The folded reviews page: the first page (also used to refresh) and the following pages. A null
 * page module still sends a request.
 */
interface ChFoldedEvaluateIPresenter : IPresenter<ChFoldedEvaluateView> {

    fun queryGoodsReviewsList(pageModule: ChFoldedEvaluateModule?)

    fun loadMoreGoodsReviews(pageModule: ChFoldedEvaluateModule?)
}
