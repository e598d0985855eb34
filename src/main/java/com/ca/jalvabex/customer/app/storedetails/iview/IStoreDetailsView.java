/*
 * Callbacks for the store details host page. It switches between the loading, content and error
 * pages, receives the store with its categories, and shows or hides the search and goods-detail
 * fragments.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;

import java.util.ArrayList;

/**
 * @Description view callback
 */
public interface IStoreDetailsView extends IView {

    void showLoadPage();

    void showContentPage();

    void showServerErrorPage();

    /**
     * The store data and its category list arrive together in one call.
     */
    void requestStoreDetailSuccess(RestaurantsBeanTidy detailsBeanTidy, ArrayList<GoodsCategoryBean> categoryBeans);

    void showGoodSearchFragment(int restaurantId);

    void showGoodDetailFragment(String goodId);

    void hintGoodSearchFragment();

    void restaurantErrorState(String restaurantState);
}
