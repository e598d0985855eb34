/*
 * View contract for an order status page: it exposes its host activity and lifecycle owner, builds
 * the UI, shows and hides a loading dialog, and takes reorder and receipt events keyed by shipping
 * type and order status.
 */
package com.ca.jalvabex.customer.business.order.iview;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IOrderStatusViewNew<P extends IPresenter> extends IView {
    FragmentActivity getPageActivity();

    LifecycleOwner getPageLifecycleOwner();

    void initUI();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void reOrderEvent(int shippingType, int orderStatus, int errorCode);

    void receiptEvent(int shippingType, int orderStatus);
}
