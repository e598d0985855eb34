/*
 * Resets the password and logs in with one ResetPwdLoginUseCase request, built in attachView,
 * which must therefore run before resetPwdAndLogin. Only the success path reaches the view, since
 * both error overrides are empty.
 */
package ca.jalvabex.android.login.presenter;

import ca.jalvabex.android.login.contact.FTLoginResetPwdContact;
import ca.jalvabex.android.login.usecase.ResetPwdLoginUseCase;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

public class FTLoginResetPwdPresenter extends BasePresenter<FTLoginResetPwdContact.View> implements FTLoginResetPwdContact.Presenter {
    ResetPwdLoginUseCase resetPwdLoginUseCase;

    @Override
    public void attachView(FTLoginResetPwdContact.View view) {
        super.attachView(view);
        resetPwdLoginUseCase = new ResetPwdLoginUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void resetPwdAndLogin(LoginCommonRequest loginRequestWithPwd) {
        resetPwdLoginUseCase.execute(loginRequestWithPwd, new BizResultObserver<UserCenterInfo, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable t) {
            }

            @Override
            protected void onBusinessError(int errorCode, String errMsg, BaseResponse2<UserCenterInfo, ExtraData> serverResult) {
            }

            @Override
            protected void success(BaseResponse2<UserCenterInfo, ExtraData> baseResponse) {
                // Nothing happens if the view has detached or the data is absent. Data without
                // user info counts as a failed login, reported with the request's mobile number;
                // otherwise the view gets the full user data.
                if(getView() != null && baseResponse.getData() != null){
                    UserCenterInfo data = baseResponse.getData();
                    if (data.getUserInfoVo() == null) {
                        getView().loginFailed(loginRequestWithPwd.getMobile());
                    } else {
                        getView().resetAndLoginSuccess(data);
                    }
                }
            }

            @Override
            protected boolean isSupportLogin() {
                // Returns false so the base observer's login support is switched off for this
                // request.
                return false;
            }
        });
    }
}
