/*
 * Pairs the simple landing page with its presenter. The view renders results and also supplies
 * what the presenter needs to build requests: session id, link, filter selection, page context,
 * lifecycle owner, and ready-made filter and list requests. The presenter can load the filter and
 * the list together, reload them, load the list alone, or load the next page.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

import java.util.List;

/**
 * 餐厅简单落地页
 */
public interface RestaurantLandingContact {

    interface View extends IView {

        /**
         * 英文筛选列表数据
         */
        void initFilterListData(List<RestaurantFilterBean> filterList);

        /**
         * 中文筛选数据，可能为null
         */
        void initChFilterListData(ChRestaurantFilterFlowBean filter);

        /**
         * 刷新列表数据
         */
        void updateView(RestaurantLandingPageBean data);

        /**
         * 加载更多，追加列表数据
         */
        void updateViewLoadMore(RestaurantLandingPageBean data);

        void moveToTop();

        void showServerErrorView();

        void showAllEmptyView();

        void showRestaurantListEmptyView();

        void initLandingFoldView();

        String getSessionId();

        String getShippingType();

        String getLink();

        String getLandingTitle();

        String getLandingSubTitle();

        String getLandingBgUrl();

        String getLandingStatusColor();

        String getLandingStyle();

        int getLandingListPage();

        /**
         * @param isLoadMoreEnd true 没有更多数据
         */
        void onLoadMoreEnd(boolean isLoadMoreEnd);

        Context getPageContext();

        /**
         * Presenters build their use cases with this owner, as RestaurantGoodsLandingPresenter
         * does in attachView, so the owner must be available when the view is attached.
         */
        LifecycleOwner getPageLifecycleOwner();

        void showLoadDialog();

        void dismissLoadDialog();

        List<RestaurantListSelectedFilterItems> getItems();

        String getFilterV4();

        RestaurantFilterUseCase.Request createFilterRequest();

        ChRestaurantFilterRequest createChFilterRequest();

        /**
         * Counterpart of createLandingRequestNoItems; the pair lets the presenter choose whether
         * the list follows the selected filters.
         */
        RestaurantLandingUseCase.Request createLandingRequest();

        /**
         * 不带筛选项的列表请求
         */
        RestaurantLandingUseCase.Request createLandingRequestNoItems();
    }

    /**
     * RestaurantGoodsLandingPresenter implements this by extending RestaurantLandingPresenter and
     * swapping in restaurant-and-goods use cases, so each method here keeps its meaning there.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 筛选与列表一起请求
         */
        void getRestaurantLandingZipData();

        /**
         * 同 getRestaurantLandingZipData，空态与错误时保留当前内容
         */
        void refreshRestaurantLandingZipData();

        void getRestaurantLandingData();

        void loadMoreRestaurantLandingList();
    }
}
