/*
 * Declares the view–presenter contract for the pickup tab's restaurant list. The presenter's
 * refresh, load-more and filter calls report back through View: list updates and appends, filter
 * data, load-more results, and loading, error and empty pages. DataView keeps the values the view
 * exposes (selected items, source, icon) separate from these callbacks.
 */
package com.ca.jalvabex.customer.app.restaurants;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity;

import java.util.List;

/**
 * 自取模式首页tab-页面的功能基类
 */
public interface PickupTabFgtContact {

    /**
     * Kept apart so these getters can be implemented separately from the display callbacks; View
     * inherits them.
     */
    interface DataView{
        List<RestaurantListRequestEntity.Items> getSelectedItems();
        String getSource();
        String getBizIcon();
    }

    interface View extends IView, DataView{

        /**
         * 获取页面的LifecycleOwner
         */
        LifecycleOwner getPageLifecycleOwner();

        /**
         * 显示加载等待动画
         */
        void showLoadingDialog();

        /**
         * 去掉等待动画
         */
        void dismissLoadingDialog();

        /**
         * 显示服务器错误页面
         */
        void showServerErrorPage();

        /**
         * 显示空态页面
         */
        void showEmptyPage();


        /**
         * 跳到搜索页面
         */
        void startSearchRestaurantActivity();
        /**
         * 追加餐厅列表数据
         */
        void appendRestaurantListView(List<UIModuleBean> uiModuleList);
        void updateRestaurantListView(List<UIModuleBean> uiModuleList);
        void updateRestaurantFilterView(List<RestaurantFilterBean> filterData);
        /**
         * isHasMore tells the view whether further pages remain; loadMoreFail reports a failed
         * page instead.
         */
        void onLoadMoreEnd(boolean isHasMore);
        void loadMoreFail();
        void onRestaurantViewBrowse();

        /**
         * 显示搜索无结果的空态页面
         */
        void showSearchEmptyPage();
    }

    /**
     * Bound to View through IPresenter's type parameter.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 加载restaurant列表数据
         */
        void refreshRestaurantList();
        void loadMoreRestaurantList();

        /**
         * 请求过滤带数据
         */
        void requestFilterWithInformationData();
    }

}
