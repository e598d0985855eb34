/*
 * Pairs a restaurant information view that renders a RestaurantInformationBean with a presenter
 * that queries it by restaurant id, sn id and trace id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean;

public interface RestaurantInformationContact {

    interface View extends IView {

        void showContentPageView(RestaurantInformationBean restaurantInformationBean);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void queryRestaurantInformation(String restaurantId, String snId, String traceId);

        /**
         * Only the restaurant id is passed here.
         */
        void reportPreferredDialogShow(String restaurantId);
    }
}
