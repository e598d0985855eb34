/*
 * Presenter contract for an IEnRestaurantView that adds one restaurant-detail request taking a
 * trace id.
 */
package com.ca.jalvabex.customer.business.restaurants.presenter;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.business.restaurants.iview.IEnRestaurantView;

public interface IEnRestaurantPresenter extends IPresenter<IEnRestaurantView> {
    void requestRestaurantDetail(String rTraceId);
}
