/*
 * Drives login by SMS verification code. startVerificationCountdown asks the server to send a
 * code; on success the view is told the countdown has started, and it then gets a
 * remaining-seconds value on each tick. confirmVerification logs in with the code. Its observer
 * tags the account "LOGIN_BY_NEW_MOBILE" and then either opens the account-list page when several
 * accounts match, or fetches service info and notifies LoginDelegate. loadDefaultCountryCode fills
 * the view's country code from LoginDelegate's country. Every callback checks getView() because
 * replies can arrive after the view detaches, and the use cases exist only after attachView.
 */
package ca.jalvabex.information.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.contact.VerCodeLoginContact;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.usecase.LoginUseCase;
import ca.jalvabex.information.usecase.SendAuthCodeUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VerLoginPresenter extends BasePresenter<VerCodeLoginContact.View> implements VerCodeLoginContact.Presenter {

    /**
     * Sent as the source of the auth-code request.
     */
    private static final String SOURCE = "login";

    /**
     * Sent as the login method when a login is confirmed by verification code.
     */
    private static final String LOGIN_METHOD = "NEW_MOBILE";

    private LoginUseCase loginUseCase;
    private SendAuthCodeUseCase sendAuthCodeUseCase;
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;

    @Inject
    public VerLoginPresenter() {

    }

    @Override
    public void attachView(VerCodeLoginContact.View view) {
        super.attachView(view);
        // All three use cases are bound to the view's lifecycle owner. The request methods depend
        // on this call having run first.
        loginUseCase = new LoginUseCase(view.getLifecycleOwner());
        sendAuthCodeUseCase = new SendAuthCodeUseCase(view.getLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getLifecycleOwner());
    }

    @Override
    public void startVerificationCountdown(String phone, String mobileCountryCode, String mobileCountryName) {
        // The phone number and country code and name come from the caller unchanged; only the
        // source is fixed.
        SendAuthCodeRequest requestModel =
                new SendAuthCodeRequest.Builder().setMobile(phone)
                        .setMobileCountryCode(mobileCountryCode)
                        .setSource(SOURCE)
                        .setMobileCountryName(mobileCountryName)
                        .build();
        sendAuthCodeUseCase.execute(requestModel, new SendAuthCodeObserver());
    }

    /**
     * Its overrides return false for the base class's toast and server-error checks, so failures
     * are reported only through the view calls below.
     */
    private class SendAuthCodeObserver extends BizResultObserver<Object, ExtraData> {
        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected void onFinish() {
            // Dismisses the progress dialog once the request finishes, on top of the base class's
            // own finish handling.
            super.onFinish();
            if (getView() != null) {
                getView().dismissProgressDialog();
            }
        }

        @Override
        protected boolean isServerError(Throwable t) {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Object, ExtraData> baseResponse2) {
            if (getView() != null) {
                getView().sendVerificationFailed();
                // An empty or null server message is replaced by "unknown".
                getView().showFailedMessage(TextUtils.isEmpty(msg) ? "unknown" : msg);
            }
        }

        @Override
        protected void success(BaseResponse2<Object, ExtraData> response) {
            if (getView() != null) {
                // The view is set to its start state before the countdown subscription begins, so
                // the first tick arrives on a view that is already counting.
                getView().setVerificationSecondsStart();
                startCountDown();
            }
        }

        @Override
        protected void onApiError(int code, String msg, Throwable t) {
            if (getView() != null) {
                getView().sendVerificationFailed();
                getView().showFailedMessage("unknown");
            }
        }
    }

    private void startCountDown() {
        // The countdown stream comes from the send-auth-code use case, and each tick passes on the
        // remaining seconds unchanged.
        sendAuthCodeUseCase.subscribeToCountDown(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The disposable is registered with the presenter's subscriptions, which is how
                // the countdown is tracked with the presenter's other work.
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull Long remains) {
                if (getView() == null) {
                    return;
                }
                getView().setVerificationSecondsRemains(remains);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error ends the countdown in the view exactly as normal completion does, so
                // the view never stays in the counting state.
                if (getView() == null) {
                    return;
                }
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

    @Override
    public void confirmVerification(String captcha, String phone, String mobileCountryCode, String mobileCountryName) {
        // Unlike third-party login, this request carries the captcha, mobile and country details,
        // with the fixed NEW_MOBILE method.
        LoginRequest requestModel = new LoginRequest.Builder()
                .setCaptcha(captcha)
                .setMobile(phone)
                .setLoginMethod(LOGIN_METHOD)
                .setMobileCountryCode(mobileCountryCode)
                .setMobileCountryName(mobileCountryName)
                .setWechatId(ApplicationMemory.getInstance().getWeChatId())
                .setCountry(ApplicationMemory.getInstance().getNation())
                .build();
        loginUseCase.execute(requestModel, new LoginObserver());
    }

    /**
     * Its overrides return false for the toast and server-error checks, so error text reaches the
     * user only through showFailedMessage.
     */
    private class LoginObserver extends BizResultObserver<UserCenterInfo, ExtraData> {
        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isServerError(Throwable t) {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserCenterInfo, ExtraData> baseResponse2) {
            if (getView() != null) {
                getView().showFailedMessage(TextUtils.isEmpty(msg) ? "unknown" : msg);
            }
        }

        @Override
        protected void success(BaseResponse2<UserCenterInfo, ExtraData> response) {
            // A missing view also stops the flow here, so a reply that arrives after detach does
            // not go on to request service info.
            if (response == null || response.getData() == null || getView() == null) {
                return;
            }

            UserCenterInfo userCenterInfo = response.getData();

            if (userCenterInfo != null) {
                // The label is set before either branch, so the account-list page and
                // requestUserService both see "LOGIN_BY_NEW_MOBILE".
                userCenterInfo.getUserInfoVo().setLastUsedLoginMethod("LOGIN_BY_NEW_MOBILE");
                if (userCenterInfo.isHasMore()) {
                    // 多个账号时展示账号列表页面
                    getView().startAccountListFragment(userCenterInfo);
                } else {
                    requestUserService(userCenterInfo);
                }
            }
        }

        @Override
        protected void onApiError(int code, String msg, Throwable t) {
            if (getView() != null) {
                getView().showFailedMessage("unknown");
            }
        }
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        // Looks up the area entry whose country name matches LoginDelegate.getCountryCode().
        // Results are delivered on the main thread, and the subscription is tracked with
        // addSubscription.
        addSubscription(AreaInfoLoader.getInstance()
                .findItemByCountryName(context, LoginDelegate.getCountryCode())
                .onErrorResumeNext(throwable -> null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryItemOptional -> {
                    // The view is updated only when the optional and its item are both present and
                    // a view is attached. Errors reaching the subscriber are ignored.
                    if (countryItemOptional != null &&
                            countryItemOptional.get() != null &&
                            getView() != null) {
                        getView().updateCountryCode(countryItemOptional.get().getCountry_code(),
                                countryItemOptional.get().getCountry_name());
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void requestUserService(UserCenterInfo userCenterInfo) {
        // Builds the header from the account's business auth, last-used login method and id token,
        // so the label set in LoginObserver must already be in place.
        GetUsersServiceInfoRequest request = UserServiceRequestUtil.getUserServiceRequestHeader(
                userCenterInfo.getBusinessAuth(), userCenterInfo.getUserInfoVo().getLastUsedLoginMethod(),
                userCenterInfo.getIdToken());

        getUsersServiceInfoUseCase.execute(request, new GetUserServiceObserver(userCenterInfo));
    }


    /**
     * Unlike LoginPresenter's version, this one shows business and API errors through
     * showFailedMessage.
     */
    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ExtraData> {

        private UserCenterInfo info;

        public GetUserServiceObserver(UserCenterInfo userCenterInfo) {
            this.info = userCenterInfo;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UserServiceInfo, ExtraData> baseResponse2) {
            if (getView() != null) {
                getView().showFailedMessage(TextUtils.isEmpty(msg) ? "unknown" : msg);
            }
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> response) {
            if (response == null || response.getData() == null) {
                return;
            }
            // Stored before notifyLoginResult so the service info is already available when the
            // login result goes out.
            UserInfoHolder.getmInstance().setUserServiceBean(response.getData());
            LoginDelegate.notifyLoginResult(info);

        }

        @Override
        protected void onApiError(int code, String msg, Throwable t) {
            if (getView() != null) {
                getView().showFailedMessage("unknown");
            }
        }


        @Override
        protected boolean isServerError(Throwable t) {
            return false;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

    }
}
