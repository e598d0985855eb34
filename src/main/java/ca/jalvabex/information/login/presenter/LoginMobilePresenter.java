/*
 * Logs a user in with mobile number and password, then completes the login by fetching service
 * info. doLogin strips hyphens from the number and sends a password login request carrying the
 * WeChat id and nation held in ApplicationMemory. A successful result that has a user info object
 * is tagged with a login method and passed to requestUserService. That request goes out only while
 * a view is attached, and its result is stored in UserInfoHolder before LoginDelegate announces
 * the login. Both use cases are created in attachView, so doLogin needs an attached view, and the
 * error hooks are empty, so failures show nothing from this presenter.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.view.ILoginMobileView;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.usecase.LoginUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class LoginMobilePresenter extends BasePresenter<ILoginMobileView> implements ILoginMobilePresenter {

    /**
     * Sent as the login method of the login request. The returned record is re-tagged with a
     * different method before the service-info request reads it.
     */
    private static final String LOGIN_METHOD = "PASSWORD";
    private LoginUseCase loginUseCase;
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;


    @Inject
    public LoginMobilePresenter() {
        super();
    }


    @Override
    public void attachView(ILoginMobileView view) {
        super.attachView(view);
        // 创建用例实例，传入生命周期管理
        loginUseCase = new LoginUseCase(view.getPageLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getPageLifecycleOwner());
    }


    @Override
    public void doLogin(String mobileNo, String password, String countryCode, String countryName) {
        // 清理手机号
        final String cleanedMobileNo = mobileNo.replace("-", "");
        // Hyphens are removed, so "12-34" becomes "1234". The country code and name are passed as
        // given.
        LoginRequest request = new LoginRequest.Builder()
                .setPassword(password)
                .setMobile(cleanedMobileNo)
                .setLoginMethod(LOGIN_METHOD)
                .setMobileCountryCode(countryCode)
                .setMobileCountryName(countryName)
                .setWechatId(ApplicationMemory.getInstance().getWeChatId())
                .setCountry(ApplicationMemory.getInstance().getNation())
                .build();
        loginUseCase.execute(request, new LoginObserver());
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        // The view gets the matched code and name on the main thread only when a match exists and
        // a view is attached. The empty consumer swallows errors, leaving the current country on
        // screen.
        addSubscription(
                AreaInfoLoader.getInstance().findItemByCountryName(context, LoginDelegate.getCountryCode())//
                        .onErrorResumeNext(t -> null)//
                        .observeOn(AndroidSchedulers.mainThread())//
                        .subscribe(datum -> {
                            if (datum != null && datum.get() != null && getView() != null) {
                                getView().updateCountryCode(datum.get().getCountry_code(), datum.get().getCountry_name());
                            }
                        }, throwable -> {
                        })
        );
    }


    @Override
    public void requestUserService(UserCenterInfo info) {
        // Without an attached view no request is sent, so the login is never announced.
        if (getView() != null) {
            GetUsersServiceInfoRequest getUserServiceRequest = UserServiceRequestUtil.getUserServiceRequestHeader(info.getBusinessAuth(),
                    info.getUserInfoVo().getLastUsedLoginMethod(),
                    info.getIdToken());
            getUsersServiceInfoUseCase.execute(getUserServiceRequest, new GetUserServiceObserver(info));
        }
    }


    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {

        private UserCenterInfo info;

        public GetUserServiceObserver(UserCenterInfo info) {
            this.info = info;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> result) {
            // Stores service info before notifyLoginResult runs, and only when the response and
            // its data are non-null. Because the error hooks are empty, a failed lookup leaves the
            // login unannounced.
            if (result != null && result.getData() != null) {
                UserInfoHolder.getmInstance().setUserServiceBean(result.getData());
                LoginDelegate.notifyLoginResult(info);
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {

        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserServiceInfo, ExtraData> data) {
        }
    }

    private class LoginObserver extends BizResultObserver<UserCenterInfo, ExtraData> {

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> result) {
            // All three null checks must pass, since the next line calls a setter on the user info
            // object. If any check fails, the login stops here without a message.
            if (result != null && result.getData() != null && result.getData().getUserInfoVo() != null) {
                UserCenterInfo info = result.getData();
                info.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_NEW_MOBILE");
                LoginMobilePresenter.this.requestUserService(info);
            }
        }

        /**
         * This observer ignores login errors: it shows no message and makes no view callback.
         */
        @Override
        protected void onApiError(int code, String message, Throwable e) {

        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserCenterInfo, ExtraData> data) {

        }
    }
}
