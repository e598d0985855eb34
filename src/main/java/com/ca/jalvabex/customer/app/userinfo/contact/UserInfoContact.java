/*
 * Defines the contract for the main user-info screen. The presenter uploads a multipart file,
 * fetches user info, sends updates and logs out with a token. The view gets a dedicated success
 * callback for each request and requestFailed with a message for errors.
 */
package com.ca.jalvabex.customer.app.userinfo.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserInfoVoBean;

import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

import okhttp3.MultipartBody;

/**
 * 用户信息页相关接口
 */
public interface UserInfoContact {

    interface View extends IView{
        LifecycleOwner getLifecycleOwner();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void uploadFileSuccess(String data);

        void getUserInfoSuccess();

        void updateUserInfoSuccess(UserInfoVoBean data);

        void logoutSuccess();

        void requestFailed(String msg);
    }

    interface Presenter extends IPresenter<View>{
        void uploadFile(MultipartBody data);

        void getUserInfo();

        void requestUpdateUserInfo(UpdateUserInfoRequest data);

        void requestLogout(String token);
    }
}
