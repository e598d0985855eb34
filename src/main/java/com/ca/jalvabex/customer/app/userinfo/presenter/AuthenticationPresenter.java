/*
 * Drives the authentication screen's three server calls, which update user auth info, delete it
 * and upload a file, and turns each result into view callbacks. attachView builds one use case per
 * call from the view's lifecycle owner. Each public method shows a loading dialog and hands its
 * request to a use case with a fresh observer. Successful update and delete responses that carry
 * data replace the user bean held by the UserInfoHolder singleton. Every callback first checks
 * that a view is still attached, because results can arrive after the view has gone.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.AuthenticationContact;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpLoadFileUseCase;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpdateUserInfoUseCase;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContact.View> implements AuthenticationContact.Presenter {

    private UpdateUserInfoUseCase updateUserInfoUseCase;
    /**
     * Deletes run through a second, separately built instance of the update use case, so update
     * and delete calls each have their own use-case object.
     */
    private UpdateUserInfoUseCase deleteUserInfoUseCase;
    private UpLoadFileUseCase upLoadFileUseCase;

    @Inject
    public AuthenticationPresenter() {
    }


    @Override
    public void attachView(AuthenticationContact.View view) {
        super.attachView(view);
        // The use cases are tied to the view's lifecycle owner, so they are rebuilt on every
        // attachView and stay null until it first runs; the request methods depend on a view
        // having been attached.
        updateUserInfoUseCase = new UpdateUserInfoUseCase(view.getLifecycleOwner());
        deleteUserInfoUseCase = new UpdateUserInfoUseCase(view.getLifecycleOwner());
        upLoadFileUseCase = new UpLoadFileUseCase(view.getLifecycleOwner());
    }

    @Override
    public void updateUserAuthInfo(UpdateUserInfoRequest request) {
        // Returning before showLoadingDialog means that, with no view, neither a dialog nor a
        // request is started.
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        // A new observer per call keeps each request's callbacks separate; that observer's success
        // or onFinish closes the dialog shown above.
        updateUserInfoUseCase.execute(request, new UpdateUserInfoObserver());
    }

    @Override
    public void deleteUserAuthInfo(UpdateUserInfoRequest request) {
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        deleteUserInfoUseCase.execute(request, new DeleteUserInfoObserver());
    }


    @Override
    public void uploadFile(MultipartBody body) {
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        upLoadFileUseCase.execute(body,new UpLoadFileObserver());
    }

    /**
     * Handles update results: both error paths pass their message to requestFailed, and success
     * refreshes the cached user bean.
     */
    private class UpdateUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData> {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            // Only a non-null payload replaces the cached bean; an empty success still closes the
            // dialog and reports updateUserInfoSuccess.
            if (response!= null && response.getData() != null){
                UserInfoVoBean userInfoVoBean = response.getData();
                UserInfoHolder.getmInstance().setUserInfoBean(userInfoVoBean);
            }
            getView().dismissLoadingDialog();
            getView().updateUserInfoSuccess();
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void onFinish() {
            // super.onFinish runs before the view check, so the base observer's own finishing work
            // is not skipped when the view is gone.
            super.onFinish();
            if (!isViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

    }

    /**
     * Handles delete results the same way as updates, except that a success with a missing
     * response or payload stops silently.
     */
    private class DeleteUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData>{

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            // With no payload, neither the cache nor deleteUserInfoSuccess is touched, and closing
            // the loading dialog is left to onFinish.
            if (response == null || response.getData() == null){
                return;
            }
            UserInfoHolder.getmInstance().setUserInfoBean(response.getData());
            getView().dismissLoadingDialog();
            getView().deleteUserInfoSuccess();

        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!isViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }
    }

    /**
     * Upload results carry a String payload, which success forwards to uploadFileSuccess.
     */
    private class UpLoadFileObserver extends BizResultObserver<String, ExtraData>{

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<String, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void success(BaseResponse2<String, ExtraData> response) {
            if (!isViewExit()){
                return;
            }
            // A null payload produces no callback, so the view hears of a successful upload only
            // when the server returns a value.
            if (response.getData() != null){
                getView().uploadFileSuccess(response.getData());
            }

        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (!isViewExit()){
                return;
            }
            getView().requestFailed(message);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!isViewExit()){
                return;
            }
            getView().dismissLoadingDialog();
        }

    }

    /**
     * Public here, unlike the private copies in the sibling presenters; every guard in this class
     * goes through it, and it only tests getView for null.
     */
    public boolean isViewExit(){
        return getView() != null;
    }
}
