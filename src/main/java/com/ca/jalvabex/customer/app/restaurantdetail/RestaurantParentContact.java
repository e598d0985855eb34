/*
 * Contract for the restaurant detail parent screen: the View exposes the restaurant id, trace ids,
 * serial numbers and goods-modification flags, and shows brand recommendations. The Presenter
 * declares nothing beyond IPresenter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel;

public interface RestaurantParentContact {


    interface View extends IView {

        String getRestaurantId();

        String getSn();

        String getSnByShippingType(int type);

        String getGTraceId();

        String getRTraceId();

        boolean isModifyGoods();

        boolean isAutomaticPurchaseGood();

        String getGoodId();

        /**
         * Offers the same brand's other restaurants that the brand lookup returned.
         */
        void showBrandRecommendInfoDialog(BrandRecommendModel data);
    }

    interface Presenter extends IPresenter<View> {

    }

}
