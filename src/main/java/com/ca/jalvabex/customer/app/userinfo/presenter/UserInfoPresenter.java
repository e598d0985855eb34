/*
 * Drives user-info requests: loading the profile, updating it, uploading a file and logging out,
 * each through its own use case and inner observer. attachView must run before any request,
 * because it builds all four use cases from the view's lifecycle owner. getUserInfo,
 * requestUpdateUserInfo and requestLogout send their request even with no view attached, showing
 * the loading dialog only when one is present. uploadFile sends nothing without a view. Observers
 * re-check the view before calling into it, since results can arrive after it detaches.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.UserInfoContact;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.GetUserInfoUseCase;
import com.ca.jalvabex.customer.app.userinfo.usecase.LogoutUseCase;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpLoadFileUseCase;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpdateUserInfoUseCase;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class UserInfoPresenter extends BasePresenter<UserInfoContact.View> implements UserInfoContact.Presenter {

    /**
     * All four use cases stay null until attachView, and every attach replaces them with ones
     * bound to the newest view's lifecycle owner.
     */
    private LogoutUseCase logoutUseCase;//登出
    private UpdateUserInfoUseCase updateUserInfoUseCase;//修改个人信息
    private UpLoadFileUseCase upLoadFileUseCase;//上传头像
    private GetUserInfoUseCase getUserInfoUseCase;//获取用户个人信息

    @Inject
    public UserInfoPresenter() {
    }

    @Override
    public void attachView(UserInfoContact.View view) {
        super.attachView(view);
        logoutUseCase = new LogoutUseCase(view.getLifecycleOwner());
        updateUserInfoUseCase = new UpdateUserInfoUseCase(view.getLifecycleOwner());
        upLoadFileUseCase = new UpLoadFileUseCase(view.getLifecycleOwner());
        getUserInfoUseCase = new GetUserInfoUseCase(view.getLifecycleOwner());
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }
        // Loading the profile takes no input, so null is passed as the use case parameter.
        getUserInfoUseCase.execute(null, new GetUserInfoObserver());
    }

    /**
     * 修改用户信息
     */
    @Override
    public void requestUpdateUserInfo(UpdateUserInfoRequest request) {
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }
        updateUserInfoUseCase.execute(request, new UpdateUserInfoObserver());
    }

    /**
     * 退出登录
     */
    @Override
    public void requestLogout(String jpushId) {
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }
        // The jpushId string is passed unchanged as the logout use case's parameter.
        logoutUseCase.execute(jpushId, new LogoutObserver());
    }

    @Override
    public void uploadFile(MultipartBody body) {
        // Unlike the other three requests, this returns early when no view is attached, so no
        // upload is started.
        if (!checkViewExit()) return;
        getView().showLoadingDialog();
        upLoadFileUseCase.execute(body, new UpLoadFileObserver());
    }

    /**
     * True only while BasePresenter holds a view; each observer callback that touches the view
     * checks this first.
     */
    private boolean checkViewExit() {
        return getView() != null;
    }

    //获取用户信息
    private class GetUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> data) {
            // The profile is cached in UserInfoHolder whether or not a view is attached, so a
            // result arriving after the view detaches still refreshes the shared user info.
            // getUserInfoSuccess carries no data, so the cache is the only place the result is
            // kept.
            if (data != null && data.getData() != null) {
                UserInfoHolder.getmInstance().setUserInfoBean(data.getData());
                if (checkViewExit()) {
                    getView().getUserInfoSuccess();
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserInfoVoBean, ExtraData> body) {
            if (!checkViewExit()) return;
            getView().requestFailed(msg);
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable e) {
            if (!checkViewExit()) return;
            getView().requestFailed(errorMsg);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }

    //退出登录
    private class LogoutObserver extends BizResultObserver<Void, ExtraData> {

        @Override
        protected void success(BaseResponse2<Void, ExtraData> data) {
            if (checkViewExit()) {
                getView().dismissLoadingDialog();
                getView().logoutSuccess();
            }
        }

        /**
         * Business and API errors are ignored here, so a failed logout gives the view no
         * requestFailed callback; only onFinish hides the dialog.
         */
        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable e) {
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }

    //修改用户个人信息
    private class UpdateUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData> {

        /**
         * Unlike the profile-loading observer, a successful update is not written to
         * UserInfoHolder; only the view receives the new data.
         */
        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> data) {
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
            if (data != null && data.getData() != null) {
                getView().updateUserInfoSuccess(data.getData());
            }
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (checkViewExit()) {
                getView().dismissLoadingDialog();
                getView().requestFailed(msg);
            }
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable e) {
            if (checkViewExit()) {
                getView().dismissLoadingDialog();
                getView().requestFailed(errorMsg);
            }
        }

        @Override
        protected void onFinish() {
            // super.onFinish() runs before the view check, so the base observer finishes even
            // after the view has detached.
            super.onFinish();
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }

    //上传头像
    private class UpLoadFileObserver extends BizResultObserver<String, ExtraData> {

        @Override
        protected void success(BaseResponse2<String, ExtraData> response) {
            // The upload result string is forwarded only when it is non-null; a null string
            // produces no success callback.
            if (!checkViewExit()) return;
            if (response.getData() != null) {
                getView().uploadFileSuccess(response.getData());
            }
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<String, ExtraData> response) {
            if (!checkViewExit()) return;
            getView().requestFailed(msg);
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable throwable) {
            if (!checkViewExit()) return;
            getView().requestFailed(errorMsg);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }
}
