package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteUIModuleBean;

import java.util.List;

/**
 * Contract between the favourite restaurant list and its presenter.
 */
public interface RestaurantFavouriteListContact {

    interface View extends IView {
        /** The loaded favourites; an empty list after a failed load. */
        void showRestaurantList(List<RestaurantFavouriteUIModuleBean> dataList);

        /** The favourites left after the selected ones were cancelled. */
        void cancelSuccess(List<RestaurantFavouriteUIModuleBean> dataList);
    }

    interface Presenter extends IPresenter<View> {
        void getRestaurantList();

        /** Cancels the favourites with these restaurant ids. */
        void cancelRestaurantFavouriteList(List<String> idList);
    }
}
