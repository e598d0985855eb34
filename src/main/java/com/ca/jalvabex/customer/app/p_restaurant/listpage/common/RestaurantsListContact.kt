/*
 * Pairs a view contract and a presenter contract for a restaurant list screen. The presenter
 * requests categories, recommended goods and the cart count, and the view receives each result
 * through initCategory, initRecommendGoods and updateShopCartCount. The view also supplies the
 * link, source and shipping type, and builds the category request itself.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import android.app.Activity

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase

interface RestaurantsListContact {
    interface View: IView {
        // 餐厅店铺分类增值体验
        val isShowGoods: Boolean

        fun initRecommendGoods(bean: RecommendGoodsModuleBean)

        fun initCategory(categoryBean: CategoryBean)

        fun createCategoryRequest(): CategoryUseCase.Request

        fun updateShopCartCount(count: Int)
        val activity: Activity?

        val link: String?
        val source: String?
        val shippingType: Int

    }

    /**
     * The type parameter V lets an implementation bind a narrower View subtype.
     */
    interface Presenter<V : View>: IPresenter<V> {

        /**
         * 请求商超分类
         */
        fun requestCategory()

        /**
         * 请求推荐商品
         */
        fun requestRecommendGoods()

        /**
         * 查询购物车
         */
        fun queryShopCartCount()
    }
}
