package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.presenter;

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.RestaurantLandingContact;
import com.ca.jalvabex.customer.app.restaurants.usecase.ChRestaurantGoodsLandingZipUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantGoodsLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantGoodsLandingZipUseCase;

/**
 * Presenter of the restaurant-and-goods landing page (RestaurantGoodsLandingPageActivity). It
 * behaves as RestaurantLandingPresenter, with every list request (first page, zip with filters,
 * load more and refresh) sent to the restaurant-and-goods landing list.
 */
public class RestaurantGoodsLandingPresenter extends RestaurantLandingPresenter {

    @Override
    public void attachView(RestaurantLandingContact.View view) {
        super.attachView(view);
        restaurantLandingUseCase = new RestaurantGoodsLandingUseCase(view.getPageLifecycleOwner());
        simpleRestaurantLandingZipUseCase = new RestaurantGoodsLandingZipUseCase(view.getPageLifecycleOwner());
        chSimpleRestaurantLandingZipUseCase = new ChRestaurantGoodsLandingZipUseCase(view.getPageLifecycleOwner());
    }
}
