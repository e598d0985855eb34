/*
 * Drives the third-party sign-in page: it supplies the view with the default login options,
 * exchanges an authorization code for account data, then fetches the user's service info before
 * reporting a finished login. doLogin stores the chosen LoginType in a shared field and fires the
 * login request. LoginObserver reads that field when the reply arrives, tags the account with a
 * login-method label, and either asks the view to bind a phone or calls requestUserService.
 * GetUserServiceObserver saves the service info and then hands the account to LoginDelegate.
 * attachView must run first, because it creates both use cases.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.SignUpEvent;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.config.LoginConfig;
import ca.jalvabex.information.login.config.LoginConfigGenerator;
import ca.jalvabex.information.login.view.ILoginView;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.sentry.InformationSentryRecorder;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.usecase.LoginUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {
    /**
     * Written by doLogin and read later by LoginObserver.success, so a reply is labelled with
     * whichever type the most recent doLogin call set.
     */
    LoginType loginType;

    private LoginUseCase loginUseCase;

    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;


    @Inject
    public LoginPresenter() {
    }

    @Override
    public void attachView(ILoginView view) {
        super.attachView(view);
        // Both use cases are tied to the page's lifecycle owner and stay null until this runs, so
        // doLogin and requestUserService need an attached view.
        loginUseCase = new LoginUseCase(view.getPageLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void loadDefaultConfig(Context context) {
        // The page-view event is recorded even when no view is attached; only the initLogin call
        // below depends on the view.
        LoginDelegate.recordEvent(SignUpEvent.SIGN_UP_PAGE_VIEW.getEventName(), null);
        List<LoginConfig> loginConfigs = LoginConfigGenerator.buildDefaultLoginConfig(context);
        if (getView() != null) {
            getView().initLogin(loginConfigs);

        }
    }

    @Override
    public void doLogin(String code, LoginType loginType) {
        this.loginType = loginType;
        String loginMethod = "";
        // Maps the type to the method name the server expects by comparing codes; for example,
        // LoginType.GOOGLE gives "GOOGLE". A type outside these four leaves loginMethod at its
        // initial value.
        if (loginType.getCode() == LoginType.ALI.getCode()) {
            loginMethod = "ALIPAY";
        } else if (loginType.getCode() == LoginType.GOOGLE.getCode()) {
            loginMethod = "GOOGLE";
        } else if (loginType.getCode() == LoginType.WE_CHAT.getCode()) {
            loginMethod = "WECHAT";
        } else if (loginType.getCode() == LoginType.FACEBOOK.getCode()) {
            loginMethod = "FACEBOOK";
        }

        // Besides the provider code and method, the request carries the WeChat id and nation
        // cached in ApplicationMemory at call time.
        LoginRequest requestModel = new LoginRequest.Builder()
                .setCode(code)
                .setLoginMethod(loginMethod)
                .setWechatId(ApplicationMemory.getInstance().getWeChatId())
                .setCountry(ApplicationMemory.getInstance().getNation())
                .build();

        loginUseCase.execute(requestModel, new LoginObserver());
    }

    @Override
    public void requestUserService(UserCenterInfo userCenterInfo) {
        // The header is built from the account's business auth, its last-used login method and its
        // id token. Callers must therefore set the login-method label first, as
        // LoginObserver.success does.
        GetUsersServiceInfoRequest request = UserServiceRequestUtil.getUserServiceRequestHeader(
                userCenterInfo.getBusinessAuth(), userCenterInfo.getUserInfoVo().getLastUsedLoginMethod(),
                userCenterInfo.getIdToken());

        getUsersServiceInfoUseCase.execute(request, new GetUserServiceObserver(userCenterInfo));

    }


    /**
     * Handles the login reply. Business and API errors are left empty, so a failed login produces
     * no change in the view from this presenter.
     */
    private class LoginObserver extends BizResultObserver<UserCenterInfo, ExtraData> {

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserCenterInfo, ExtraData> baseResponse2) {

        }

        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> response) {
            // A reply without data or without a user info object is dropped, because the steps
            // below write into getUserInfoVo().
            if (response == null || response.getData() == null || response.getData().getUserInfoVo() == null) {
                return;
            }

            UserCenterInfo userCenterInfo = response.getData();
            // Converts the stored type into the label that requestUserService later sends; for
            // example, GOOGLE becomes "LOGIN_BY_GOOGLE", and that string goes into the
            // service-info request header.
            if (loginType.getCode() == LoginType.ALI.getCode()) {
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_ALI");
            } else if (loginType.getCode() == LoginType.GOOGLE.getCode()) {
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_GOOGLE");
            } else if (loginType.getCode() == LoginType.WE_CHAT.getCode()) {
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_WX");
            } else if (loginType.getCode() == LoginType.FACEBOOK.getCode()) {
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_FACEBOOK");
            }
            // An account that still needs a mobile number is sent to the bind-phone view, and the
            // service-info step is skipped; otherwise login continues straight to
            // requestUserService.
            if (userCenterInfo.isNeedMobile()) {
                if (getView() != null) {
                    getView().showBindPhoneView(userCenterInfo);
                }

            } else {
                requestUserService(userCenterInfo);
            }

        }

        @Override
        protected void onApiError(int code, String msg, Throwable t) {

        }

    }

    /**
     * Keeps the account from the login step so that it can be passed on once the service info
     * arrives.
     */
    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {

        private UserCenterInfo info;

        private GetUserServiceObserver(UserCenterInfo info) {
            this.info = info;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> response) {
            if (response == null || response.getData() == null) {
                return;
            }
            // The service info is stored in UserInfoHolder before notifyLoginResult, so it is
            // already in place when the login result is delivered.
            UserInfoHolder.getmInstance().setUserServiceBean(response.getData());
            LoginDelegate.notifyLoginResult(info);
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserServiceInfo, ExtraData> baseResponse2) {

        }

        @Override
        protected void onApiError(int code, String msg, Throwable t) {

        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }


    }

    @Override
    public void recordFailure(LoginType loginType, String event) {
        // Passes the type's getLoginType() value and the caller's event text to the Sentry
        // recorder for third-party auth failures.
        InformationSentryRecorder.recordThirdPartyAuthFailed(loginType.getLoginType(), event);
    }
}
