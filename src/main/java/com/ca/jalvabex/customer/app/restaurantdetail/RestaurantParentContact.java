package com.ca.jalvabex.customer.app.restaurantdetail;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface RestaurantParentContact {


    interface View extends IView {

        String getRestaurantId();

        String getSn();

        /**
         * Unlike getSn, this returns the sn for the given shipping type.
         */
        String getSnByShippingType(int type);

        String getGTraceId();

        String getRTraceId();

        boolean isModifyGoods();

        boolean isAutomaticPurchaseGood();

        String getGoodId();
    }

    /**
     * Adds nothing beyond IPresenter.
     */
    interface Presenter extends IPresenter<View> {

    }

}
