/*
 * Defines the view and presenter contracts for a screen that uploads a multipart file and updates
 * or deletes user authentication info through an UpdateUserInfoRequest. The presenter issues these
 * calls. Each outcome reaches the view through its matching success method or through
 * requestFailed with a message.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

import okhttp3.MultipartBody;

public interface AuthenticationContact {

    interface View extends IView {
        LifecycleOwner getLifecycleOwner();
        void showLoadingDialog();
        void dismissLoadingDialog();
        void uploadFileSuccess(String data);
        void updateUserInfoSuccess();
        void deleteUserInfoSuccess();
        void requestFailed(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void uploadFile(MultipartBody data);
        void updateUserAuthInfo(UpdateUserInfoRequest data);
        void deleteUserAuthInfo(UpdateUserInfoRequest data);
        boolean isViewExit();
    }
}
