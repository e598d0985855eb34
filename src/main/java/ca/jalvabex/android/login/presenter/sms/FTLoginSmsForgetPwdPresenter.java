/*
 * Checks the SMS code entered on the forgotten-password page and tells the view whether it was
 * right. The use case is built in attachView from the view's lifecycle owner, so attachView must
 * run before confirmSMSCode. Every outcome, success or failure, ends in exactly one view callback,
 * as long as the view is still attached.
 */
package ca.jalvabex.android.login.presenter.sms;

import ca.jalvabex.android.login.contact.sms.FTLoginSmsForgetPwdContact;
import ca.jalvabex.android.login.usecase.ConfirmSMSCodeUseCase;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

public class FTLoginSmsForgetPwdPresenter extends BaseSmsCodePresenter<FTLoginSmsForgetPwdContact.View> implements FTLoginSmsForgetPwdContact.Presenter {

    /**
     * Null until attachView runs; calling confirmSMSCode before then throws NullPointerException.
     */
    ConfirmSMSCodeUseCase confirmSMSCodeUseCase;

    @Override
    public void attachView(FTLoginSmsForgetPwdContact.View view) {
        super.attachView(view);
        confirmSMSCodeUseCase = new ConfirmSMSCodeUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void confirmSMSCode(LoginCommonRequest loginCommonRequest) {
        // Only a true answer from the server lets the user go on to set the password; a false
        // answer or any failure is a wrong code.
        confirmSMSCodeUseCase.execute(loginCommonRequest, new BizResultObserver<Boolean, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable t) {
                if (getView() != null) {
                    getView().verificationCodeError();
                }
            }

            @Override
            protected void onBusinessError(int errorCode, String errMsg, BaseResponse2<Boolean, ExtraData> serverResult) {
                if (getView() != null) {
                    getView().verificationCodeError();
                }
            }

            @Override
            protected void success(BaseResponse2<Boolean, ExtraData> baseResponse) {
                if (getView() == null) {
                    return;
                }
                // Null data counts as false, so a success response without a value still reports a
                // wrong code.
                if (Boolean.TRUE.equals(baseResponse.getData())) {
                    getView().verificationCodeSuccess();
                } else {
                    getView().verificationCodeError();
                }
            }

            @Override
            protected boolean isSupportLogin() {
                return false;
            }

            // This method and isBizCommonToast answer false for any code, so on failure the page
            // itself reacts through verificationCodeError.
            @Override
            protected boolean isErrorToast(int code) {
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int bizCode) {
                return false;
            }
        });
    }
}
