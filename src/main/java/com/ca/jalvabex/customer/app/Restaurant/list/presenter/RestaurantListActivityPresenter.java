/*
 * Handles the restaurant list screen's actions. It routes to search with any character ids and
 * opens the shopping cart. It also queries the local cart database for the current user's goods
 * count and returns that to the attached view as a boolean. The query's subscription is registered
 * through addSubscription from the base presenter.
 */
package com.ca.jalvabex.customer.app.Restaurant.list.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.app.Restaurant.list.RestaurantListActivityContact;
import com.ca.jalvabex.customer.app.ensearch.SearchRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.shoppingcart.ShoppingCartActivity;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestaurantListActivityPresenter extends BasePresenter<RestaurantListActivityContact.View> implements RestaurantListActivityContact.Presenter {

    @Inject
    public RestaurantListActivityPresenter() {
    }

    @Override
    public void startSearchActivity(FragmentActivity pageActivity, ArrayList<String> mCharacterIdList, String shippingType, String searchType) {
        // Only a non-empty id list is passed on, as an array; a null or empty list falls back to
        // the router call without ids.
        if (mCharacterIdList != null && mCharacterIdList.size() > 0) {
            SearchRouter.router(pageActivity, shippingType, searchType, mCharacterIdList.toArray(new String[mCharacterIdList.size()]));
        } else {
            SearchRouter.router(pageActivity, shippingType, searchType);
        }
    }

    @Override
    public void startShoppingCarActivity(FragmentActivity pageActivity) {
        ShoppingCartActivity.startShoppingCartActivity(pageActivity);
    }

    @Override
    public void requestShoppingProducts(Context ctx) {
        // The count for the cached user id and the configured country code runs through the
        // DbUtils Rx helper. The first lambda supplies the count, and the next two handle success
        // and error.
        addSubscription(DbUtils.runDbTaskForRxJava(
                () -> AppDatabase.getInstance(FTApplication.getApp()).cartDao().queryAllCartGoodsCount(CacheManager.getUserId(ctx), FTApplication.getConfig().getCountryCode()),
                integer -> {
                    // The view may have been detached before the query returns, so both callbacks
                    // check it first.
                    if (getView() != null) {
                        getView().updateShoppingState(integer > 0);
                    }
                }, e -> {
                    // A failed query shows the cart as empty.
                    if (getView() != null) {
                        getView().updateShoppingState(false);
                    }
                }));
    }
}
