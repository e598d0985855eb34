/*
 * Drives a bind-phone screen: it sends a verification code, runs the resend countdown, binds the
 * number, then loads the user's service info. attachView must run before any request method,
 * because it creates the three use cases from the view's lifecycle owner. A bind succeeds in two
 * steps: BindPhoneNumObserver merges the returned user info into the caller's UserCenterInfo and
 * calls requestUserService. GetUserServiceObserver then stores the service info in UserInfoHolder
 * and notifies LoginDelegate. Failures reach the view through showFailedMessage, with "unknown"
 * when no business message is given.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.view.IBindPhoneView;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.BindPhoneNumUseCase;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.usecase.SendAuthCodeUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BindPhonePresenter extends BasePresenter<IBindPhoneView> implements IBindPhonePresenter {

    BindPhoneNumUseCase bindPhoneNumUseCase;
    SendAuthCodeUseCase sendAuthCodeUseCase;
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;


    /**
     * The source value sent with every verification-code request from this presenter.
     */
    private static final String SOURCE = "bind_mobile";
    /**
     * Written by requestBindMobile and read back in BindPhoneNumObserver.success, so the login
     * method survives the asynchronous bind call.
     */
    private String login_type = "";

    @Inject
    public BindPhonePresenter() {

    }

    @Override
    public void attachView(IBindPhoneView view) {
        super.attachView(view);
        // Each use case is bound to the page's lifecycle owner, so the presenter holds no use case
        // until a view is attached.
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getPageLifecycleOwner());
        bindPhoneNumUseCase = new BindPhoneNumUseCase(view.getPageLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getPageLifecycleOwner());
    }


    @Override
    public void startVerificationCountdown(String account, String countryCode, String country_name) {
        SendAuthCodeRequest sendAuthCodeRequest = new SendAuthCodeRequest.Builder()
                .setMobile(account)
                .setMobileCountryCode(countryCode)
                .setSource(SOURCE)
                .setMobileCountryName(country_name)
                .build();
        // The countdown does not start here; SendAuthCodeObserver starts it only when the server
        // answers with code 0.
        sendAuthCodeUseCase.execute(sendAuthCodeRequest, new SendAuthCodeObserver());
    }

    @Override
    public void requestBindMobile(String mobile, String mobileCountryCode, String mobileCountryName, String captcha, UserCenterInfo info) {
        // Saved before the request, because the user info the server returns gets this value
        // copied back into it on success.
        login_type = info.getUserInfoVo().getLastUsedLoginMethod();
        GetUsersServiceInfoRequest getUsersServiceInfoRequest = UserServiceRequestUtil.getUserServiceRequestHeader(info.getBusinessAuth(), info.getUserInfoVo().getLastUsedLoginMethod(),
                info.getIdToken());
        ConfirmVerCodeRequest confirmVerCodeRequest = new ConfirmVerCodeRequest.Builder()
                .mobile(mobile)
                .captcha(captcha)
                .mobileCountryCode(mobileCountryCode)
                .mobileCountryName(mobileCountryName).headerUserName(getUsersServiceInfoRequest.getHeaderMap())
                .build();
        bindPhoneNumUseCase.execute(confirmVerCodeRequest, new BindPhoneNumObserver(info));
    }

    @Override
    public void requestUserService(UserCenterInfo info) {
        // With no attached view it returns quietly, so neither the service info nor the
        // LoginDelegate notice is produced.
        if (null == getView()) {
            return;
        }
        GetUsersServiceInfoRequest getUsersServiceInfoRequest = UserServiceRequestUtil.getUserServiceRequestHeader(info.getBusinessAuth(), info.getUserInfoVo().getLastUsedLoginMethod(),
                info.getIdToken());
        getUsersServiceInfoUseCase.execute(getUsersServiceInfoRequest, new GetUserServiceObserver(info));
    }


    private void startCountDown() {
        // The Disposable is registered through addSubscription. Each tick pushes the remaining
        // seconds to the view, and both error and completion switch the view to its ended state.
        sendAuthCodeUseCase.subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                if (null == getView()) {
                    return;
                }
                getView().setVerificationSecondsRemains(aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (null == getView()) {
                    return;
                }
                getView().setVerificationSecondsEnd();
            }

            @Override
            public void onComplete() {
                if (null == getView()) {
                    return;
                }
                getView().setVerificationSecondsEnd();
            }
        });
    }


    /**
     * Both toast hooks return false, and failures reach the user through showFailedMessage
     * instead.
     */
    private class SendAuthCodeObserver extends BizResultObserver<Object, ExtraData> {
        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // The progress dialog is dismissed here whatever the outcome, as long as a view is
            // attached.
            if (null != getView()) {
                getView().dimissProgressDialog();
            }
        }

        @Override
        protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<Object, ExtraData> response) {
            if (null != getView()) {
                getView().showFailedMessage(TextUtils.isEmpty(bizMsg) ? "unknown" : bizMsg);
            }
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> response) {
            // A success callback with any code other than 0 changes nothing on screen.
            if (null != getView() && response.getCode() == 0) {
                getView().setVerificationSecondsStart();
                startCountDown();
                // The code view is opened with an empty string.
                getView().showCodeView("");
            }
        }

        @Override
        protected void onApiError(int errCode, String message, Throwable error) {
            // The API error message is not shown; the user always sees "unknown".
            if (null != getView()) {
                getView().showFailedMessage("unknown");
            }
        }
    }

    /**
     * 绑定
     */
    private class BindPhoneNumObserver extends BizResultObserver<UserCenterInfo, ExtraData> {
        /**
         * The caller's UserCenterInfo, updated in place on success and then passed on to
         * requestUserService.
         */
        private UserCenterInfo info;

        public BindPhoneNumObserver(UserCenterInfo info) {
            this.info = info;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        /**
         * Besides disabling both toast hooks, this observer also overrides isSupportLogin to
         * return false.
         */
        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (null != getView()) {
                getView().dimissProgressDialog();
            }
        }

        @Override
        protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<UserCenterInfo, ExtraData> response) {
            if (null != getView()) {
                getView().showFailedMessage(TextUtils.isEmpty(bizMsg) ? "unknown" : bizMsg);
            }
        }

        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> response) {
            UserCenterInfo userCenterInfo = response.getData();
            // Null data stops the chain: no service request is made, and only onFinish dismisses
            // the dialog.
            if (userCenterInfo != null) {
                // The returned user info gets the saved login method, and only its user-info part
                // replaces the one in info. The caller's business auth and ID token are kept for
                // the service request that follows.
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod(login_type);
                info.setUserInfoVo(userCenterInfo.getUserInfoVo());
                //获取服务信息
                requestUserService(info);
            }
        }

        @Override
        protected void onApiError(int errCode, String message, Throwable error) {
            if (null != getView()) {
                getView().showFailedMessage("unknown");
            }
        }
    }

    /**
     * Unlike the other two observers, this one overrides neither isErrorToast nor onFinish.
     */
    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {
        private UserCenterInfo info;

        public GetUserServiceObserver(UserCenterInfo info) {
            this.info = info;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<UserServiceInfo, ExtraData> response) {
            if (null != getView()) {
                getView().showFailedMessage(TextUtils.isEmpty(bizMsg) ? "unknown" : bizMsg);
            }
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> response) {
            // Only a response with data updates UserInfoHolder and then calls
            // LoginDelegate.notifyLoginResult with the merged info. An empty response does
            // neither.
            if (response != null && response.getData() != null) {
                //成功后写入内存
                UserInfoHolder.getmInstance().setUserServiceBean(response.getData());
                LoginDelegate.notifyLoginResult(info);
            }
        }

        @Override
        protected void onApiError(int errCode, String message, Throwable error) {
            if (null != getView()) {
                getView().showFailedMessage("unknown");
            }
        }
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        // Looks up the country for LoginDelegate.getCountryCode() and delivers the result on the
        // main thread; the subscription is kept through addSubscription.
        addSubscription(AreaInfoLoader.getInstance().findItemByCountryName(context, LoginDelegate.getCountryCode())
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    // The view gets the country name and code only when a match exists and a view
                    // is still attached; the error handler below ignores failures.
                    if (optional != null && optional.get() != null && getView() != null) {
                        getView().updateCountryCode(optional.get().getCountry_name(), optional.get().getCountry_code());
                    }
                }, throwable -> {
                }));
    }
}
