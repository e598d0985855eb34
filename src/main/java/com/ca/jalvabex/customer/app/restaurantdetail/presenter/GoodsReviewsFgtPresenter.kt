package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsReviewsFragmentView

/**
 * Ids may be null (the fragment passes its arguments as read); the request carries them as given.
 */
interface GoodsReviewsFgtPresenter: IPresenter<GoodsReviewsFragmentView> {

    /**
     * 加载指定菜品评论
     * @param restaurantId String
     * @param goodsId String
     * @param filterId String
     */
    fun queryGoodsReviewsList(restaurantId: String?, goodsId: String?, filterId: String?)

    /**
     * 加载更多指定菜品评论
     * @param restaurantId String
     * @param goodsId String
     * @param filterId String
     */
    fun loadMoreGoodsReviews(restaurantId: String?, goodsId: String?, filterId: String?)

    /**
     * The callback (may be null) takes no arguments and returns nothing. When or whether it runs is
     * left to the implementation.
     */
    fun praiseClick(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> kotlin.Unit)?)
    fun translationClick(data: RestaurantEvaluateBean.ReviewInfoVosDTO, block: (() -> kotlin.Unit)?)
}
