/*
 * Dagger module for the search screen. It supplies the Context it was built with and a restaurant
 * list adapter. The adapter sends refresh and load-more to the search-specific calls of the data
 * manager's list interface, passing the request body taken from the view.
 */
package com.ca.jalvabex.customer.app.ensearch.module;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.common.injection.module.BaseModule;

import com.ca.jalvabex.customer.app.Restaurant.common.RestaurantListFgtContact;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.Restaurant.common.net.IRestaurantListAdapter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class SearchModule extends BaseModule {
    private Context context;

    /**
     * The Context kept here is returned by provideContext for the life of the module.
     */
    public SearchModule(@NonNull Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    @NonNull
    public Context provideContext() {
        return context;
    }

    @Provides
    public IRestaurantListAdapter provideIRestaurantListAdapter() {
        // Not scoped, so each injection gets a new anonymous adapter.
        IRestaurantListAdapter mIRestaurantListAdapter = new IRestaurantListAdapter() {
            @Override
            public void refreshtList(RestaurantListDataManager dataManager, RestaurantListFgtContact.View v) {
                // A missing manager or view skips the request silently. No callback is made.
                if (dataManager == null || v == null) {
                    return;
                }
                dataManager.getRestaurantListInterface().requestRestaurantListForSearch(v.getRestaurantListRequestBody());

            }

            @Override
            public void loadMoreList(RestaurantListDataManager dataManager, RestaurantListFgtContact.View v) {
                if (dataManager == null || v == null) {
                    return;
                }
                dataManager.getRestaurantListInterface().loadMoreRestaurantListForSearch(v.getRestaurantListRequestBody());
            }
        };
        return mIRestaurantListAdapter;
    }
}
