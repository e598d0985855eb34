package com.ca.jalvabex.customer.app.p_order.list.view;

import java.util.List;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.order.list.OrderListUIModel;

/**
 * View callbacks of the to-be-reviewed order list.
 */
public interface OrderEvaluatedIView extends IView {

    /**
     * Where the list is shown, sent with the list request.
     */
    int getSource();

    void loadEvaluateListDataComplete(List<OrderListUIModel> orderEvaluateList);

    void loadMoreEvaluateListDataComplete(List<OrderListUIModel> orderEvaluateList);

    void loadMoreFinish(boolean hasNext);

    void loadMoreFailed();

    void refreshFinish();

    void showEmptyView();

    void showServiceErrorView();
}
