package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

import java.util.List;

/**
 * 中文落地页（餐厅 / 餐厅与商品）共用的页面接口。
 * Java getters, so presenters read them as properties (view?.link) while the pages override them
 * as functions.
 */
public interface LandingPageIView extends IView {

    ChRestaurantFilterRequest createChFilterRequest();

    /**
     * 筛选数据返回后初始化筛选栏
     */
    void initFilterView(ChRestaurantFilterFlowBean filterBean);

    List<RestaurantListSelectedFilterItems> getSelectedItems();

    String getFilterV4();

    String getLink();

    void showServerErrorView();

    void showAllEmptyView();

    /**
     * @param isLoadEnd true 没有更多数据
     */
    void onLoadMoreEnd(boolean isLoadEnd);

    void loadMoreFail();
}
