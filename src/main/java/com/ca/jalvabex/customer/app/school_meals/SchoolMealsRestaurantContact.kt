/*
 * Declares the contract for the school meals restaurant page. The presenter fetches page
 * information for one institution id. The view then shows that information, which may be null, or
 * shows its error state. Both sides extend the mini-cart contracts.
 */
package com.ca.jalvabex.customer.app.school_meals

import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo

interface SchoolMealsRestaurantContact {

    interface View : IView, RestaurantMiniCartContact.View {
        fun showSchoolMealsRestaurantDetailInfo(schoolMealsRestaurantDetailInfo: SchoolMealsRestaurantDetailInfo?)

        /***
         * 显示页面错误状态
        */
        fun showErrorLayout()
    }

    interface Presenter : RestaurantMiniCartContact.Presenter {
        /**
         * 获取学校餐页面业务信息
         *
         * @param institutionId 学校的id
         * @param needShowLoading 是否展示加载中
         */
        fun querySchoolMealsRestaurantDetailInfo(institutionId: String?, needShowLoading: Boolean = false)
    }
}
