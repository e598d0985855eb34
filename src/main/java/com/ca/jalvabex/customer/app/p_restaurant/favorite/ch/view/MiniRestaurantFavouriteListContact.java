package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.view;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteUIModuleBean;

import java.util.List;

/**
 * Contract between the Chinese-site favourite restaurant list and its presenter.
 */
public interface MiniRestaurantFavouriteListContact {

    interface View extends IView {
        /** The loaded favourites; an empty list after a failed load. */
        void showRestaurantList(List<MiniRestaurantFavouriteUIModuleBean> dataList);

        /** The favourites left after the selected ones were cancelled. */
        void cancelSuccess(List<MiniRestaurantFavouriteUIModuleBean> dataList);
    }

    interface Presenter extends IPresenter<View> {
        void getMiniRestaurantList();

        /** Cancels the favourites with these restaurant ids. */
        void cancelRestaurantFavouriteList(List<String> idList);
    }
}
