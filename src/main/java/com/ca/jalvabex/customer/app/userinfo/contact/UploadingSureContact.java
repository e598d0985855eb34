/*
 * Defines the contract for the screen that confirms and uploads a file and then saves user info.
 * It matches the authentication contract, except that a successful update hands back the resulting
 * UserInfoVoBean and there is no delete path.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserInfoVoBean;

import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

import okhttp3.MultipartBody;

public interface UploadingSureContact {

    interface View extends IView {
        LifecycleOwner getLifecycleOwner();
        void showLoadingDialog();
        void dismissLoadingDialog();
        void uploadFileSuccess(String data);
        void updateUserInfoSuccess(UserInfoVoBean data);
        void requestFailed(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void uploadFile(MultipartBody data);
        void updateUserInfo(UpdateUserInfoRequest data);
        boolean isViewExit();
    }
}
