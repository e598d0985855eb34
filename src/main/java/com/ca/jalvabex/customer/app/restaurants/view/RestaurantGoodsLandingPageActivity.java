package com.ca.jalvabex.customer.app.restaurants.view;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.presenter.RestaurantGoodsLandingPresenter;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.presenter.RestaurantLandingPresenter;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.view.SimpleRestaurantLandingPageActivity;

/**
 * 美食落地页 (non-Chinese): the simple restaurant landing page showing the restaurant-and-goods
 * landing list. Started through SimpleRestaurantLandingPageActivity's starter with this class.
 */
public class RestaurantGoodsLandingPageActivity extends SimpleRestaurantLandingPageActivity {

    @Override
    protected IPresenter.Factory<RestaurantLandingPresenter> createFactory() {
        return RestaurantGoodsLandingPresenter::new;
    }
}
