package com.ca.jalvabex.customer.app.orderdetail;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactRequest;

/**
 * Contract between the page that changes an order's contact (name and phone) and its presenter.
 * The page builds the request from what is typed when the user confirms.
 */
public interface ModifyContactContact {

    interface View extends IView {

        LifecycleOwner getPageLifecycleOwner();

        UpdateContactRequest createUpdateContactRequest();

        void updateSuccessToBack();

        void showToast(int msgId);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    interface Presenter extends IPresenter<View> {

        boolean checkExist();

        void doUpdateContact();
    }
}
