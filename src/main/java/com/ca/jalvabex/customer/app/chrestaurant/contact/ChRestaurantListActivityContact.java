/*
 * MVP contract for the restaurant list activity. The presenter loads recommended goods for a
 * postal code and category restaurants for a screening request. The view shows or dismisses
 * loading, refreshes the recommended goods, and starts a restaurant list request for a screening
 * request and category.
 */
package com.ca.jalvabex.customer.app.chrestaurant.contact;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.List;

public interface ChRestaurantListActivityContact {

    interface View extends IView {

        /**
         * 加载数据
         */
        void showLoading();


        /**
         * 关闭加载数据
         */
        void dismissLoading();


        /**
         * 设置推荐商品数据
         *
         * @param responseList
         */
        void refreshRecommendGoods(List<ChRecommendResponse> responseList);


        /**
         * 加载商家列表
         */
        void requestRestaurantsList(ChScreeningRequest param, CategoryBean category);

    }

    /**
     * Typed on this View, so the presenter can only be attached to a view that implements this
     * contract.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 加载推荐商品数据
         *
         * @param postalCode
         */
        void requestRecommendGoods(String postalCode);

        /**
         * 加载CategoryRestaurant商家列表
         *
         * @param param
         */
        void requestCategoryRestaurants(ChScreeningRequest param);

    }

}
