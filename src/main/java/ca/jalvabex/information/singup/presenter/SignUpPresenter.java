/*
 * Drives phone sign-up. It sends a verification code and runs the resend countdown, logs in with
 * the code, loads the user's service info, and sets a password when one is needed. Each request
 * runs through a use case that attachView creates with the page lifecycle owner, and results come
 * back through an inner BizResultObserver subclass. The usual path is startVerificationCountDown,
 * then requestLogin; login success feeds requestServiceInfo, which either shows the password view,
 * leading to setPassword, or notifies login success. Every callback checks that a view is attached
 * before it touches the view.
 */
package ca.jalvabex.information.singup.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.SignUpEvent;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.bean.request.SetPasswordRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.singup.view.ISignUpView;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.usecase.LoginUseCase;
import ca.jalvabex.information.usecase.SendAuthCodeUseCase;
import ca.jalvabex.information.usecase.SetPasswordUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SignUpPresenter extends BasePresenter<ISignUpView> implements ISignUpPresenter {


    /**
     * Source value sent with the auth code request.
     */
    private static final String REGISTER = "register";
    private static final String LOGIN_METHOD = "NEW_MOBILE";
    /**
     * The four use cases stay null until attachView runs, so calling any request method before
     * attaching the view throws NullPointerException.
     */
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;
    private LoginUseCase loginUseCase;
    private SendAuthCodeUseCase sendAuthCodeUseCase;
    private SetPasswordUseCase setPasswordUseCase;

    @Inject
    public SignUpPresenter() {

    }


    /**
     * Records the page-view event first, then builds all four use cases against the view's
     * lifecycle owner. Attaching again replaces them with fresh instances.
     */
    @Override
    public void attachView(ISignUpView view) {
        super.attachView(view);
        LoginDelegate.recordEvent(SignUpEvent.SIGN_UP_PAGE_VIEW.getEventName(),null);
        loginUseCase = new LoginUseCase(view.getPageLifecycleOwner());
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getPageLifecycleOwner());
        setPasswordUseCase = new SetPasswordUseCase(view.getPageLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void startVerificationCountDown(String mobile,String mobileCountryName,String mobileCountryCode) {

        // The loading dialog is shown only when a view exists, but the request is sent either way.
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }

        SendAuthCodeRequest request = new SendAuthCodeRequest.Builder()
                .setMobile(mobile)
                .setMobileCountryCode(mobileCountryCode)
                .setSource(REGISTER)
                .setMobileCountryName(mobileCountryName)
                .build();

        sendAuthCodeUseCase.execute(request,new SendAuthCodeObserver());
    }

    @Override
    public void requestLogin(String captcha, String mobile,String mobileCountryName,String mobileCountryCode, String email) {

        // Shows no loading dialog. A null or empty email is sent as "". The WeChat id and the
        // nation are read from ApplicationMemory at the moment of the call.
        LoginRequest request = new LoginRequest.Builder()
                .setCaptcha(captcha)
                .setMobile(mobile)
                .setLoginMethod(LOGIN_METHOD)
                .setEmail(TextUtils.isEmpty(email) ? "":email)
                .setMobileCountryCode(mobileCountryCode)
                .setMobileCountryName(mobileCountryName)
                .setWechatId(ApplicationMemory.getInstance().getWeChatId())
                .setCountry(ApplicationMemory.getInstance().getNation())
                .build();

        loginUseCase.execute(request,new LoginObserver());
    }

    @Override
    public void setPassword(String captcha, String mobile, String password,String mobileCountryName,String mobileCountryCode) {
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }
        SetPasswordRequest request = new SetPasswordRequest.Builder()
                .setPassword(password)
                .build();
        setPasswordUseCase.execute(request,new SetPasswordObserver());
    }

    @Override
    public void requestServiceInfo(UserCenterInfo info) {

        // Without a view this returns without sending anything.
        if (!checkViewExit()) {
            return ;
        }

        // info.getUserInfoVo() must be non-null. The last-used login method read here is the value
        // LoginObserver set to LOGIN_BY_NEW_MOBILE just before calling this.
        GetUsersServiceInfoRequest headerRequest = UserServiceRequestUtil.getUserServiceRequestHeader(info.getBusinessAuth(), info.getUserInfoVo().getLastUsedLoginMethod(), info.getIdToken());

        getUsersServiceInfoUseCase.execute(headerRequest,new GetUserServiceObserver(info));
    }

    @Override
    public void getDefaultCountryCode(Context context) {
        // Looks up the area entry for LoginDelegate's country code and delivers the result on the
        // main thread. The subscription is registered through addSubscription, like the countdown.
        addSubscription(AreaInfoLoader.getInstance().findItemByCountryName(context, LoginDelegate.getCountryCode())
                .onErrorResumeNext(throwable -> {
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optional -> {
                    // The view is updated only when the optional and its value are both present
                    // and a view is still attached. If not, the country code is left unchanged.
                    if (optional != null && optional.get() != null && getView() != null) {
                        getView().updateCountryCode(optional.get().getCountry_name(),optional.get().getCountry_code());
                    }

                }, throwable -> {
                    // No default country code when the lookup fails.
                }));
    }

    /**
     * Pushes each countdown tick into the view as the remaining seconds. Error and completion both
     * call setVerificationSecondsEnd, so the view leaves the countdown state whether the timer
     * finishes or fails.
     */
    private void startCountDown() {
        sendAuthCodeUseCase.subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The disposable is registered as soon as the subscription starts, so it is
                // tracked before the first tick arrives.
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // This is checked on every tick because the view can detach while the timer is
                // still running.
                if (getView() == null) return;
                getView().setVerificationSecondsRemains(aLong);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null) return;
                getView().setVerificationSecondsEnd();
            }

            @Override
            public void onComplete() {
                if (getView() == null) return;
                getView().setVerificationSecondsEnd();
            }
        });

    }

    /**
     * True while a view is attached.
     */
    private boolean checkViewExit() {
        return getView() != null;
    }

    /**
     * On success this stamps the login method and then either opens the account list or requests
     * service info. Its error callbacks leave the view untouched.
     */
    private class LoginObserver extends BizResultObserver<UserCenterInfo, ExtraData> {

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> data) {
            if (!checkViewExit()) return;
            if (data != null && data.getData() != null) {
                UserCenterInfo info = data.getData();
                // The method is set before the branch, so both the account list and
                // requestServiceInfo, which puts it into the request header, see
                // LOGIN_BY_NEW_MOBILE.
                info.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_NEW_MOBILE");
                // When isHasMore is true, the view's account list opens instead and no service
                // info is requested here.
                if (info.isHasMore()) {
                    getView().startAccountList(info);
                    return;
                }
                requestServiceInfo(info);
            }
        }

        @Override
        protected void onBusinessError(int errorCode, String errorMessage, BaseResponse2<UserCenterInfo, ExtraData> data) {
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (!checkViewExit()) return;
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) return;
        }
    }


    /**
     * Success dismisses the loading dialog, puts the view into countdown state and starts the
     * timer. API and business errors dismiss the loading dialog and report a send failure.
     */
    private class SendAuthCodeObserver extends BizResultObserver<Object, ExtraData> {
        @Override
        protected void success(BaseResponse2<Object, ExtraData> response) {
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
            // This is called before the countdown subscribes, so the view is already in its start
            // state when the first tick arrives.
            getView().setVerificationSecondsStart();
            startCountDown();
        }

        /**
         * Reports the failure to the view after the base class has done its own handling. Unlike
         * the error callbacks below, it does not dismiss the loading dialog.
         */
        @Override
        protected void onErrorToast(String message) {
            super.onErrorToast(message);
            if (!checkViewExit()) return;
            getView().sendVerificationFailed();
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
            getView().sendVerificationFailed();
        }

        @Override
        protected void onBusinessError(int errorCode, String errorMessage, BaseResponse2<Object, ExtraData> data) {
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
            getView().sendVerificationFailed();
        }


        /**
         * Dismisses the loading dialog again even if success or an error callback already did, so
         * the view's dismissLoadingDialog must tolerate repeated calls.
         */
        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) return;
            getView().dismissLoadingDialog();
        }
    }


    /**
     * Keeps the UserCenterInfo from login, because success needs it both to notify the register
     * result and to choose the next step.
     */
    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData>{

        private UserCenterInfo info;

        public GetUserServiceObserver(UserCenterInfo userCenterInfo){
            this.info = userCenterInfo;
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> data) {
            if (!checkViewExit()) {
                return;
            }
            // The register result is sent and the service info is stored in UserInfoHolder before
            // either branch runs. That way both the password view and login success see the stored
            // service info.
            if (data != null && data.getData() != null) {
                LoginDelegate.notifyRegisterResult(info);
                UserInfoHolder.getmInstance().setUserServiceBean(data.getData());
                // An account that needs a password stays on this screen for setPassword. Any other
                // account finishes login immediately.
                if (info.isNeedPassword()) {
                    getView().showPasswordView();
                }else {
                    LoginDelegate.notifyLoginSuccess();
                }
            }
        }

        @Override
        protected void onBusinessError(int errorCode, String errorMessage, BaseResponse2<UserServiceInfo, ExtraData> data) {
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
        }

        /**
         * Closes the view's loading dialog once the call ends, if a view is still attached.
         */
        @Override
        protected void onFinish() {
            super.onFinish();
            if (!checkViewExit()) {
                return;
            }
            getView().dismissLoadingDialog();
        }
    }


    /**
     * Each outcome closes the progress dialog through DialogManager when a view exists, but only
     * success notifies login success.
     */
    private class SetPasswordObserver extends BizResultObserver<Boolean, ExtraData> {

        @Override
        protected void onBusinessError(int errorCode, String errorMessage, BaseResponse2<Boolean, ExtraData> data) {
            if (checkViewExit()) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<Boolean, ExtraData> data) {

            if (checkViewExit()) {
                DialogManager.getInstance().dismissProgressDialog();
                LoginDelegate.notifyLoginSuccess();
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (checkViewExit()) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            if (checkViewExit()) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        }
    }
}
