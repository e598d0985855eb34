/*
 * Sends a user-info update or a multipart file upload and reports the outcome to an attached view.
 * attachView must run before either request, because it builds both use cases from the view's
 * lifecycle owner. Each request shows a loading dialog and hands a fresh inner observer to its use
 * case. The observers check the view again when results arrive, since it may have detached in the
 * meantime. A successful update is also stored in the shared UserInfoHolder.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.UploadingSureContact;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpLoadFileUseCase;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpdateUserInfoUseCase;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class UploadingSurePresenter extends BasePresenter<UploadingSureContact.View> implements UploadingSureContact.Presenter {

    /**
     * Both use cases stay null until attachView runs, and each attach replaces them with ones
     * bound to the newest view's lifecycle owner.
     */
    private UpdateUserInfoUseCase updateUserInfoUseCase;
    private UpLoadFileUseCase upLoadFileUseCase;

    @Inject
    public UploadingSurePresenter() {
    }

    @Override
    public void attachView(UploadingSureContact.View view) {
        super.attachView(view);
        updateUserInfoUseCase = new UpdateUserInfoUseCase(view.getLifecycleOwner());
        upLoadFileUseCase = new UpLoadFileUseCase(view.getLifecycleOwner());
    }

    @Override
    public void updateUserInfo(UpdateUserInfoRequest request) {
        // Without an attached view this returns before the dialog or the request, so nothing is
        // sent; uploadFile follows the same rule.
        if (!isViewExit()) return;
        getView().showLoadingDialog();
        updateUserInfoUseCase.execute(request, new UpdateUserInfoObserver());
    }

    @Override
    public void uploadFile(MultipartBody body) {
        if (!isViewExit()) return;
        getView().showLoadingDialog();
        upLoadFileUseCase.execute(body, new UpLoadFileObserver());
    }

    @Override
    public boolean isViewExit() {
        return getView() != null;
    }

    private class UpdateUserInfoObserver extends BizResultObserver<UserInfoVoBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ExtraData> data) {
            if (!isViewExit()) return;
            // Because of the guard above, UserInfoHolder is updated only while a view is attached.
            // It is updated before the view is told. A null response or null data skips both
            // steps.
            if (data != null && data.getData() != null) {

                UserInfoHolder.getmInstance().setUserInfoBean(data.getData());
                getView().updateUserInfoSuccess(data.getData());
            }
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserInfoVoBean, ExtraData> response) {
            if (!isViewExit()) return;
            getView().requestFailed(msg);
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable e) {
            if (!isViewExit()) return;
            getView().requestFailed(errorMsg);
        }

        /**
         * Hides the dialog that the request showed; super.onFinish() runs first so the base
         * observer's own finishing work is not skipped.
         */
        @Override
        protected void onFinish() {
            super.onFinish();
            if (!isViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }


    private class UpLoadFileObserver extends BizResultObserver<String, ExtraData> {

        @Override
        protected void success(BaseResponse2<String, ExtraData> response) {
            if (!isViewExit()) return;
            if (response.getData() != null) {
                getView().uploadFileSuccess(response.getData());
            }
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<String, ExtraData> response) {
            if (!isViewExit()) return;
            getView().requestFailed(msg);
        }

        @Override
        protected void onApiError(int code, String errorMsg, Throwable throwable) {
            if (!isViewExit()) return;
            getView().requestFailed(errorMsg);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!isViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }
}
