/*
 * Submits a password change confirmed by a captcha and reports the outcome to the view. attachView
 * builds the edit use case from the view's lifecycle owner. editPassword shows a loading dialog,
 * and EditPasswordObserver turns the result into submitDataSuccess or submitDataFailed.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.contact.InputPswContact;
import com.ca.jalvabex.domain.user.request.EditPasswordRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.EditUserPswUseCase;

import javax.inject.Inject;

public class InputPswPresenter extends BasePresenter<InputPswContact.View> implements InputPswContact.Presenter {

    private EditUserPswUseCase editUserPswUseCase;


    @Inject
    public InputPswPresenter() {

    }

    @Override
    public void attachView(InputPswContact.View view) {
        super.attachView(view);
        // Until this runs editUserPswUseCase is null, so editPassword depends on a view having
        // been attached first.
        editUserPswUseCase = new EditUserPswUseCase(view.getLifecycleOwner());
    }

    @Override
    public void bindMobile(String mobile, String countryCode, String countryName, String captcha) {

    }

    @Override
    public void editPassword(String password, String captcha) {
        if (!isViewExit()){
            return;
        }
        getView().showLoadingDialog();
        // The captcha and the new password travel together in one request, and this presenter
        // checks neither of them.
        EditPasswordRequest request = new EditPasswordRequest.Builder()
                .setCaptcha(captcha)
                .setPassword(password)
                .build();

        editUserPswUseCase.execute(request, new EditPasswordObserver());
    }

    private class EditPasswordObserver extends BizResultObserver<Boolean, ExtraData>{

        @Override
        protected void success(BaseResponse2<Boolean, ExtraData> response) {
            // A null response skips submitDataSuccess even though the call succeeded, so in that
            // case the view receives neither a success nor a failure callback.
            if (response != null && isViewExit()){
                getView().submitDataSuccess();
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Boolean, ExtraData> response) {
            // Server errors and network errors both reach the view through submitDataFailed, with
            // the message the base observer supplies.
            if (isViewExit()){
                getView().submitDataFailed(message);
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (isViewExit()){
                getView().submitDataFailed(message);
            }
        }

        /**
         * This is the only place the dialog is dismissed, after success and after either error.
         */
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
     * The single attachment test used by editPassword and by every observer callback.
     */
    private boolean isViewExit() {
        return getView() != null;
    }
}
