/*
 * Binds a phone number with an SMS code and then routes the user to the next login screen.
 * attachView builds the BindPhoneUseCase from the view's lifecycle owner, so it must run before
 * bindPhone. Any failure is shown as a wrong code. On success the returned user data picks exactly
 * one of four view calls.
 */
package ca.jalvabex.android.login.presenter.sms;

import ca.jalvabex.android.login.contact.sms.FTLoginSmsBindPhoneContact;
import ca.jalvabex.android.login.usecase.BindPhoneUseCase;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

public class FTLoginSmsBindPhonePresenter extends BaseSmsCodePresenter<FTLoginSmsBindPhoneContact.View> implements FTLoginSmsBindPhoneContact.Presenter {

    BindPhoneUseCase bindPhoneUseCase;

    @Override
    public void attachView(FTLoginSmsBindPhoneContact.View view) {
        super.attachView(view);
        bindPhoneUseCase = new BindPhoneUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void bindPhone(LoginCommonRequest loginCommonRequest, String identityId) {
        bindPhoneUseCase.execute(loginCommonRequest, new BizResultObserver<UserCenterInfo, ExtraData>() {

            @Override
            protected void onApiError(int code, String errMsg, Throwable t) {
                // API and business failures both end in verificationCodeError, so the view reacts
                // the same way to any failure; the guard drops the call once the view is detached.
                if (getView() == null) {
                    return;
                }
                getView().verificationCodeError();
            }

            @Override
            protected void onBusinessError(int errorCode, String errMsg, BaseResponse2<UserCenterInfo, ExtraData> serverResult) {
                if (getView() == null) {
                    return;
                }
                getView().verificationCodeError();
            }

            @Override
            protected void success(BaseResponse2<UserCenterInfo, ExtraData> baseResponse) {
                if(getView() != null && baseResponse.getData() != null){
                    UserCenterInfo data = baseResponse.getData();
                    // Branch order decides the screen: missing user info is a failure, then a new
                    // account needing an email is checked before the multi-account case. For
                    // example, a new user who needs an email and has several accounts sees the
                    // bind-email view, not the account list.
                    if (data.getUserInfoVo() == null) {
                        getView().loginFailed(loginCommonRequest.getMobile());
                    } else if (data.isNew() && data.isNeedEmail()) {
                        getView().showBindEmailView(data);
                    } else if (data.isHasMore()) {
                        getView().showAccountListView(data);
                    } else {
                        getView().bindPhoneLoginSuccess(baseResponse.getData());
                    }
                }
            }
            @Override
            protected boolean isSupportLogin() {
                return false;
            }

            @Override
            protected boolean isErrorToast(int code) {
                // This and isBizCommonToast answer false for every code, turning off whatever
                // toast the base observer gates on them for this request.
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int bizCode) {
                return false;
            }
        });
    }
}
