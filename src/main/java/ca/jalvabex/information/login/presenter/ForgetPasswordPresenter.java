/*
 * Drives the forgot-password screen through three server steps and then completes a login.
 * startVerificationCountdown asks for an SMS code, and on success runs a countdown that the view
 * shows second by second. confirmVerification checks the code and opens the password view only
 * when the server answers true. resetPassword sends the code and the new password; the user record
 * it returns goes to requestUserService, whose result is stored in UserInfoHolder before
 * LoginDelegate is told of the login. The four use cases are built in attachView, so every request
 * method needs an attached view first, and each callback checks getView() before touching the
 * screen.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.view.IForgetPasswordView;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.ConfirmVerCodeUseCase;
import ca.jalvabex.information.usecase.ForgetPassWordLoginUseCase;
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

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> implements IForgetPasswordPresenter {

    private SendAuthCodeUseCase sendAuthCodeUseCase;
    private ConfirmVerCodeUseCase confirmVerCodeUseCase;
    private ForgetPassWordLoginUseCase forgetPassWordLoginUseCase;
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;
    /**
     * Sent as the source field of all three requests built below: send code, confirm code and
     * reset password.
     */
    private static final String SOURCE = "forget_password";

    @Inject
    public ForgetPasswordPresenter() {
        super();
    }


    @Override
    public void attachView(IForgetPasswordView view) {
        super.attachView(view);
        // 创建用例实例，传入生命周期管理
        confirmVerCodeUseCase = new ConfirmVerCodeUseCase(view.getPageLifecycleOwner());
        forgetPassWordLoginUseCase = new ForgetPassWordLoginUseCase(view.getPageLifecycleOwner());
        // 初始化 UseCase，传入生命周期管理
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getPageLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getPageLifecycleOwner());
    }


    @Override
    public void startVerificationCountdown(String mobileNo, String countryCode, String countryName) {
        SendAuthCodeRequest request = new SendAuthCodeRequest.Builder()
                .setMobile(mobileNo)
                .setMobileCountryCode(countryCode)
                .setSource(SOURCE)
                .setMobileCountryName(countryName)
                .build();

        // SendAuthCodeObserver starts the countdown only after the server accepts the send. Its
        // error paths call sendVerificationFailed instead.
        sendAuthCodeUseCase.execute(request, new SendAuthCodeObserver());
    }

    @Override
    public void confirmVerification(String smsCode, String mobileNo, String countryCode, String countryName) {
        ConfirmVerCodeRequest request = new ConfirmVerCodeRequest.Builder()
                .mobile(mobileNo)
                .captcha(smsCode)
                .mobileCountryCode(countryCode)
                .mobileCountryName(countryName)
                .source(SOURCE)
                .build();
        // The view moves on only when the server answers true. A not-registered code gets its own
        // view callback.
        confirmVerCodeUseCase.execute(request, new ConfirmVerCodeObserver());
    }

    @Override
    public void resetPassword(String smsCode, String mobileNo, String newPassword, String countryCode, String countryName) {
        // 清理手机号
        final String cleanedMobileNo = mobileNo.replace("-", "");
        // Hyphens are stripped first, so "12-34" becomes "1234". The same request type as
        // confirmVerification is built, with the new password added.
        ConfirmVerCodeRequest request = new ConfirmVerCodeRequest.Builder()
                .mobile(cleanedMobileNo)
                .captcha(smsCode)
                .password(newPassword)
                .mobileCountryCode(countryCode)
                .mobileCountryName(countryName)
                .source(SOURCE)
                .build();
        // On success, ForgetPassWordLoginObserver tags the returned record with a login method and
        // hands it to requestUserService, which finishes the login.
        forgetPassWordLoginUseCase.execute(request, new ForgetPassWordLoginObserver());
    }


    @Override
    public void loadDefaultCountryCode(Context context) {
        // Looks up the area entry for the country code from LoginDelegate and gives its code and
        // name to the view on the main thread. The screen stays unchanged when the result or its
        // content is null or no view is attached, and the empty error consumer drops failures.
        addSubscription(
                AreaInfoLoader.getInstance().findItemByCountryName(context, LoginDelegate.getCountryCode())//
                        .onErrorResumeNext(t -> null)//
                        .observeOn(AndroidSchedulers.mainThread())//
                        .subscribe(datum -> {
                            if (datum != null && datum.get() != null && getView() != null) {
                                getView().updateCountryCode(datum.get().getCountry_code(), datum.get().getCountry_name());
                            }
                        }, t -> {
                        })
        );
    }


    @Override
    public void requestUserService(UserCenterInfo info) {
        // Builds the request header from the login result's business auth, last used login method
        // and id token. Neither info nor its user info object is null-checked here.
        GetUsersServiceInfoRequest getUserServiceRequest = UserServiceRequestUtil.getUserServiceRequestHeader(info.getBusinessAuth(),
                info.getUserInfoVo().getLastUsedLoginMethod(),
                info.getIdToken());
        getUsersServiceInfoUseCase.execute(getUserServiceRequest, new GetUserServiceObserver(info));
    }


    /**
     * Keeps the login result so it can be announced once the user's service info has arrived.
     */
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
            // A null response or null data skips both steps. Service info is stored before
            // notifyLoginResult runs, so it is already in UserInfoHolder when the login is
            // announced. The error hooks below are empty, so a failed lookup never announces the
            // login.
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

    //重置密码
    private class ForgetPassWordLoginObserver extends BizResultObserver<UserCenterInfo, ExtraData> {

        @Override
        protected boolean isSupportLogin() {
            return false;
        }


        @Override
        protected void onFinish() {
            super.onFinish();
            // Closes the progress dialog in the finish hook, after the base handling, and only
            // while a view is attached.
            if (getView() != null) {
                getView().dimissProgressDialog();
            }
        }

        /**
         * Both error hooks of the reset request are empty, so a failed reset shows no message from
         * this observer.
         */
        @Override
        protected void onApiError(int code, String message, Throwable e) {

        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserCenterInfo, ExtraData> data) {
        }

        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> result) {

            if (getView() != null) {
                UserCenterInfo result1 = result.getData();
                if (result1 != null) {
                    // Nothing happens when the view is gone or the data is null. Otherwise the
                    // record is tagged with the mobile login method, which requestUserService
                    // reads back into the request header.
                    result1.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_NEW_MOBILE");
                    ForgetPasswordPresenter.this.requestUserService(result1);
                }
            }
        }
    }

    // 确认验证码观察者
    private class ConfirmVerCodeObserver extends BizResultObserver<Boolean, ExtraData> {

        @Override
        protected boolean isSupportLogin() {
            return false;
        }


        @Override
        protected void onFinish() {
            super.onFinish();
            if (getView() != null) {
                getView().dimissProgressDialog();
            }
        }

        @Override
        protected boolean isErrorToast(int code) {
            // Returns false for every code. The text the user sees comes from this observer's own
            // onApiError and onBusinessError.
            return false;
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() != null) {
                // API errors ignore the code and message and always show the fixed text "unknown".
                getView().showFailedMessage("unknown");
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Boolean, ExtraData> data) {
            // 这里处理报错 bussiness error
            if (getView() == null) {
                return;
            }
            // A not-registered code gets a dedicated view callback. Any other code shows the
            // server message, or "unknown" when that message is null or empty.
            if (data.getCode() == ApiStatusCode.ERROR_NOT_REGISTER.getApiStatusCode()) {
                getView().sendVerificationFailedNotRegister();
            } else {
                getView().showFailedMessage(TextUtils.isEmpty(message) ? "unknown" : message);
            }
        }

        @Override
        protected boolean isBizCommonToast(int errorCode) {
            return false;
        }

        @Override
        protected void success(BaseResponse2<Boolean, ExtraData> result) {
            // Only a true answer advances to the password view; false leaves the screen as it is.
            if (result.getData() ) {
                if (getView() == null) {
                    return;
                }
                // 跳转密码页
                getView().showPasswordView();
            }

        }
    }


    /**
     * Handles the send-code result. Success starts the on-screen countdown. API errors and
     * business errors other than not-registered call sendVerificationFailed and show a message;
     * the not-registered case calls only its own callback.
     */
    private class SendAuthCodeObserver extends BizResultObserver<Object, ExtraData> {

        @Override
        protected void onFinish() {
            super.onFinish();
            if (getView() != null) {
                getView().dimissProgressDialog();
            }
        }


        @Override
        protected void onApiError(int code, String message, Throwable e) {
            // 调用英文的文案
            if (getView() != null) {
                getView().sendVerificationFailed();
                getView().showFailedMessage("unknown");
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> data) {
            // 这里处理报错 bussiness error
            if (getView() == null) {
                return;
            }
            if (data.getCode() == ApiStatusCode.ERROR_NOT_REGISTER.getApiStatusCode()) {
                getView().sendVerificationFailedNotRegister();
            } else {
                getView().sendVerificationFailed();
                getView().showFailedMessage(TextUtils.isEmpty(message) ? "unknown" : message);
            }
        }

        @Override
        protected boolean isBizCommonToast(int errorCode) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isServerError(Throwable e) {
            return false;
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> result) {
            if (getView() != null) {
                // The view is told the countdown starts before startCountDown subscribes, so
                // setVerificationSecondsStart always comes before the first remaining-seconds
                // value.
                getView().setVerificationSecondsStart();
                // 开始倒计时
                startCountDown();
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Subscribes to the countdown stream held by sendAuthCodeUseCase. Each emitted Long
        // reaches the view as the seconds remaining.
        sendAuthCodeUseCase.subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registers the disposable through addSubscription, the same call used for the
                // country lookup, so the countdown is tracked with the presenter's other
                // subscriptions.
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // 更新倒计时
                if (getView() == null) {
                    return;
                }
                getView().setVerificationSecondsRemains(aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null) {
                    return;
                }
                // An error ends the countdown on screen the same way completion does, so the view
                // leaves the counting state whichever way the stream stops.
                getView().setVerificationSecondsEnd();
            }

            @Override
            public void onComplete() {
                if (getView() == null) {
                    return;
                }
                getView().setVerificationSecondsEnd();
            }
        });
    }


}
