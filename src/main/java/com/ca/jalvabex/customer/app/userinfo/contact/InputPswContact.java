/*
 * Defines the contract for a password-input step. The presenter binds a mobile number or edits the
 * password, and the view shows loading and then either submitDataSuccess or submitDataFailed with
 * the error text.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface InputPswContact {

    interface View extends IView{

        LifecycleOwner getLifecycleOwner();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void submitDataSuccess();

        void submitDataFailed(String errorMessage);
    }

    /**
     * Like the other step presenters, this one is also an IView in its own right.
     */
    interface Presenter extends IPresenter<View>, IView {
        void bindMobile(String countryCode, String mobileNumber, String type, String token);
        void editPassword(String countryCode, String mobileNumber);
    }

}
