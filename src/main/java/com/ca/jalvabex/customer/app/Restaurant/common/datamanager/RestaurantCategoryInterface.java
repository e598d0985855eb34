/*
 * Declares the restaurant-category channel: one call sends a request body, and another registers
 * an observer for the category lists that come back.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.datamanager;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * description: for restaurant category
 */
public interface RestaurantCategoryInterface {

    void loadRestaurantCategory(RequestBody body);

    /**
     * The returned Disposable ends this observer's subscription.
     */
    Disposable subscribeToRestaurantCategory(PublishSubjectObserver<List<CategoryBean>> observer);
}
