/*
 * Groups restaurant list requests into a first-page pair and a load-more pair, each read back
 * through its own subscribe method, whose Disposable ends the subscription.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.datamanager;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public interface RestaurantListInterface {
    void requestRestaurantList(RequestBody body);

    void requestRestaurantListForSearch(RequestBody body);

    Disposable subscribeToPublish(PublishSubjectObserver<RestaurantData> observer);

    void loadMoreRestaurantList(RequestBody body);

    void loadMoreRestaurantListForSearch(RequestBody body);

    Disposable subscribeToLoadMore(PublishSubjectObserver<RestaurantData> observer);
}
