/*
 * Declares the contract between the cancel-order page and its presenter. The presenter loads
 * cancel reasons and confirms the cancellation, while the view supplies the order id, a lifecycle
 * owner and the cancel request built from its state. The view also shows the reason list, toggles
 * a loading dialog and handles a successful cancel.
 */
package com.ca.jalvabex.customer.app.orderdetail;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderReasonRequest;

import java.util.List;

public interface CancelOrderContact {

    interface View extends IView {

        void showLookOrderDialog(String mMessage);

        String orderId();

        LifecycleOwner getPageLifecycleOwner();

        void updateViews(List<OrderReasonBean.ReasonItem> reasonTextList);

        CancelOrderReasonRequest createCancelOrderRequest();

        void cancelSuccessToBack();

        void showLoadingDialog();

        void dismissLoadingDialog();
    }


    interface Presenter extends IPresenter<View> {

        void requestReasonInfo();

        boolean checkExist();

        void doConfirmCancel();
    }
}
