/*
 * Defines the contract between the restaurant list screen and its presenter. The presenter side
 * covers loading the filter options, refreshing or paging the list, and reporting filter choices.
 * The view side switches between content, empty, loading and error pages, builds the request
 * bodies from its own paging and filter state, and receives each page of restaurants.
 * RestIdListCallBack returns a list of restaurant ids asynchronously.
 */
package com.ca.jalvabex.customer.app.Restaurant.common;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;

import java.util.List;

import okhttp3.RequestBody;

public interface RestaurantListFgtContact {

    interface Presenter extends IPresenter<View> {

        boolean checkViewExist();

        void requestRestaurantScreen();

        void loadRestaurantListWithScreen(boolean addDisposable);

        void refreshRestaurantList(boolean addDisposable);

        void loadMoreRestaurantList();

        void gioSortFilter(CategoryBean data, String areaName);

        /**
         * Delivers its result through the callback rather than a return value.
         */
        void getRestIdList(List<RestaurantBean> restaurantsList, RestIdListCallBack restIdListCallBack);
    }

    interface View extends IView {

        void updateRestaurantScreen(List<CategoryBean> dataSource);

        void hiddenChooseView();

        void showContentPage();

        void showEmptyPage();

        void showLoadPage(boolean isLoadMore);

        void showServerErrorPage();

        android.view.View createEmptyView();

        android.view.View createNetErrorPageView();

        /**
         * The view owns the paging and filter state, so the request bodies are built on the view
         * side.
         */
        RequestBody getRestaurantListRequestBody();

        RequestBody getClassifyScreenRequestBody();

        /**
         * Replaces the shown list with a first page. The sessionId returned with it is kept for
         * the following page requests.
         */
        void updateRestaurantList(String sessionId, List<RestaurantBean> restaurantList);

        /**
         * Adds a further page to the shown list and takes the latest sessionId.
         */
        void appendRestaurantList(String sessionId, List<RestaurantBean> restaurantList);

        void loadMoreComplete();

        void loadMoreEnd(boolean end);

        void loadMoreFail();
    }

    interface RestIdListCallBack{
        void onRestIdList(List<String> restIdList);
    }
}
