package com.ca.jalvabex.customer.app.p_restaurant.listpage.en

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase

/**
 * Pairs the English restaurant list page with its presenter.
 */
interface EnRestaurantsListActivityContact {
    interface View : IView {
        fun createCategoryRequest(): CategoryUseCase.Request

        /**
         * Null when the category request failed.
         */
        fun initCategory(categoryBean: CategoryBean?)

        fun initRecommendGoods(bean: RecommendGoodsModuleBean?)

        fun updateShopCartCount(count: Int)
    }

    interface Presenter : IPresenter<View> {
        /**
         * 请求餐厅分类
         */
        fun requestCategory()

        /**
         * 请求推荐餐品; nothing is requested unless isShowGoods is true.
         */
        fun requestRecommendGoods(isShowGoods: Boolean?, shippingType: String?)

        /**
         * 查询购物车数量
         */
        fun queryShopCartCount()
    }
}
