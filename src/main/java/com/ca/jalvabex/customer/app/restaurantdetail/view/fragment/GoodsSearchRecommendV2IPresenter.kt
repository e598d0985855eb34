/*
 * Presenter calls behind the search recommend page: read, clear and save search history, and fetch
 * recommended keywords, each per restaurant id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import ca.jalvabex.common.base.iml.IPresenter

interface GoodsSearchRecommendV2IPresenter : IPresenter<GoodsSearchRecommendV2IView> {

    fun queryHistoryDao(restaurantId: String?)

    fun deleteHistoryDao(restaurantId: String?)

    fun requestRecommendKeyword(restaurantId: String?)

    fun saveHistoryKeyword(keyword: String, restaurantId: String?)
}
