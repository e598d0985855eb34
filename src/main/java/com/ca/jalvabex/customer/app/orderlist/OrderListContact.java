/*
 * Declares both sides of the order list screen's view–presenter contract. The view receives full
 * or appended item lists, switches between loading, empty, error and content states, and hears how
 * each load-more ended. The presenter starts refreshes and page loads, opens the detail or a
 * button action for one item, and tells whether a view is attached.
 */
package com.ca.jalvabex.customer.app.orderlist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.orderlist.model.OrderListItemBean;

import java.util.List;

public interface OrderListContact {

    interface View extends IView {

        void updateOrderList(List<OrderListItemBean.OrderItemData> listItems);

        void dismissLoadingDialog();

        void showLoadingDialog();

        void showEmptyView();

        void showServerErrorView();

        void showContentView();

        void onRefreshFail();

        void onLoadMoreEnd(boolean showButton);

        void onLoadMoreFail();

        void loadMoreFail();

        void addMoreOrderList(List<OrderListItemBean.OrderItemData> listItems);

        void onLoadComplete();

        /**
         * OrderListPresenter hands this owner to its query use case when the view attaches.
         */
        LifecycleOwner getPageLifecycleOwner();

    }

    interface Presenter extends IPresenter<View> {

        void refreshOrderList(boolean loading);

        //加载更多订单
        void loadMoreOrderList();

        //开始订单详情
        void startOrderDetailActivity(Fragment context, OrderListItemBean.OrderItemData data);

        //订单接口按钮操作
        void startOptButtonClick(Fragment context, int opt, OrderListItemBean.OrderItemData data);

        boolean checkViewExist();
    }
}
