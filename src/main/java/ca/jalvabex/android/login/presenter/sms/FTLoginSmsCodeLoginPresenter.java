/*
 * Logs in with an SMS code through a LoginUseCase built in attachView, which must run before
 * doLogin. Every API or business failure is shown to the view as a wrong verification code. A
 * successful response with user info first records analytics events, then sends the view to the
 * account list, the bind-email view or login success. Data without user info is reported as a
 * failed login for the request's mobile number.
 */
package ca.jalvabex.android.login.presenter.sms;

import ca.jalvabex.android.login.contact.sms.FTLoginSmsCodeLoginContact;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.android.login.track.FTLoginAdjustEventUtil;
import ca.jalvabex.android.login.track.FTLoginGioEventUtil;
import ca.jalvabex.android.login.track.LoginGioEventTracker;
import ca.jalvabex.android.login.usecase.LoginUseCase;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

public class FTLoginSmsCodeLoginPresenter extends BaseSmsCodePresenter<FTLoginSmsCodeLoginContact.View> implements FTLoginSmsCodeLoginContact.Presenter {

    LoginUseCase loginUseCase;

    @Override
    public void attachView(FTLoginSmsCodeLoginContact.View view) {
        super.attachView(view);
        loginUseCase = new LoginUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void doLogin(LoginRequest loginRequest) {
        loginUseCase.execute(loginRequest, new BizResultObserver<UserCenterInfo, ExtraData>() {

            @Override
            protected void onApiError(int code, String errMsg, Throwable t) {
                if (getView() == null) {
                    return;
                }
                // Both failure paths funnel into verificationCodeError; the guard skips the call
                // once the view has detached.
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
                    if (data.getUserInfoVo() == null) {
                       getView().loginFailed(loginRequest.getMobile());
                    } else {
                        // Analytics run only when user info is present: a new account records a
                        // signup event, any other a login event, and the phone-login event is sent
                        // in both cases before the view is told anything.
                        if (baseResponse.getData().isNew()) {
                            FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.signupSuccess("1"));
                        } else {
                            FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.loginSuccess("1"));
                        }
                        FTLoginAdjustEventUtil.sendPhoneLoginEvent("1");
                        // Here the multi-account check comes first, so a new user with several
                        // accounts sees the account list. A new user with one account always goes
                        // to the bind-email view, as no isNeedEmail check is made, unlike in the
                        // bind-phone presenter.
                        if (data.isHasMore()) {
                            getView().showAccountListView(data);
                        } else if (data.isNew()) {
                            getView().showBindEmailView(data);
                        } else {
                            getView().loginSuccess(baseResponse.getData());
                        }
                    }
                }
            }

            @Override
            protected boolean isSupportLogin() {
                return false;
            }

            @Override
            protected boolean isErrorToast(int code) {
                // Returns false for every code, as does isBizCommonToast, turning off whatever
                // toast the base observer gates on these checks for this login.
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int bizCode) {
                return false;
            }
        });
    }
}
