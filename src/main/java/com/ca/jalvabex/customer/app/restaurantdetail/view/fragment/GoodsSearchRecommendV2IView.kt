/*
 * Callbacks the recommend presenter drives: the history and recommended keyword lists, where
 * either may be null, a notice after history is cleared, and a context getter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.content.Context

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean

/**
 * 店内商品搜索的推荐页：搜索历史和推荐热词
 */
interface GoodsSearchRecommendV2IView : IView {

    fun updateHistoryKeyword(keywordList: List<RestaurantKeywordBean>?)

    fun updateRecommendKeyword(keywordList: List<RestaurantKeywordBean>?)

    fun deleteHistorySuccess()

    fun getmContext(): Context?
}
