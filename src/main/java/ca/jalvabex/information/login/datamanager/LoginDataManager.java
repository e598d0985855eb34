/*
 * Sends login, WeChat, verification, password-reset and account-creation requests through
 * ApiDefinition, and routes each result to a PublishSubject dedicated to that call. Each requestX
 * method feeds its subject through publish from BaseDataManager, and the matching subscribeToX
 * method attaches a Consumer to that same subject. The subjects carry Notification values, so both
 * successes and errors arrive in onNext. Most requests record failures with
 * InformationSentryRecorder before publishing. subscribeToCountDown stands apart and runs a
 * 60-second countdown.
 */
package ca.jalvabex.information.login.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.entity.UserInfoBean;
import ca.jalvabex.information.login.entity.UserInfoWrapper;
import ca.jalvabex.information.net.ApiDefinition;
import ca.jalvabex.information.net.ApiService;
import ca.jalvabex.information.net.entity.LoginRequest;
import ca.jalvabex.information.net.entity.MobileLoginRequest;
import ca.jalvabex.information.sentry.InformationSentryRecorder;
import ca.jalvabex.lib_net.base.BaseResponse;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * Singleton scope gives one instance per scoped component, so all of its callers share these
 * subjects.
 */
@Singleton
public class LoginDataManager extends BaseDataManager {

    private ApiDefinition api;
    /**
     * Length of the countdown in seconds, and also the first value it emits.
     */
    private static final int COUNT_DOWN_TOTAL = 60;
    /**
     * A PublishSubject only delivers items emitted after a subscriber attaches. Call
     * subscribeToLogin before requestLogin, or the result is missed.
     */
    private final PublishSubject<Notification<BaseResponse<UserInfoWrapper>>> loginPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<UserInfoBean>>> loginMobilePS = PublishSubject.create();
    private final PublishSubject<Notification<Response<UserInfoBean>>> wechatPS = PublishSubject.create();
    private final PublishSubject<Notification<Response<UserInfoBean>>> wechatUserInfoPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<String>>> verificationPs = PublishSubject.create();
    private final PublishSubject<Notification<Response<String>>> confirmPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<UserInfoBean>>> resetPasswordPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<UserInfoBean>>> createUserPS = PublishSubject.create();

    @Inject
    public LoginDataManager(ApiService service) {
        api = service.getApiDefinition(ApiDefinition.class);
    }

    public void requestLogin(String authorization, LoginType loginType) {
        // The server receives loginType.getCode(). The full loginType is kept so it can be
        // attached to the result below.
        LoginRequest request = new LoginRequest(authorization, loginType.getCode());
        // The map rebuilds the response with the same code and message, but wraps its data in a
        // UserInfoWrapper so subscribers learn which provider produced the user. doOnError sits
        // after the map, so a failure inside the map is also recorded under the provider's type.
        publish(api.requestLogin(request).map(res ->
                {
                    UserInfoWrapper tmp = new UserInfoWrapper(loginType, res.getData());
                    BaseResponse<UserInfoWrapper> finalRes = new BaseResponse<>();
                    finalRes.setCode(res.getCode());
                    finalRes.setData(tmp);
                    finalRes.setMessage(res.getMessage());
                    return finalRes;
                })
                .doOnError(t -> InformationSentryRecorder.recordThirdPartyLoginFailed(loginType.getLoginType(), t.getMessage())),
                loginPS);
    }

    public Disposable subscribeToLogin(Consumer<Notification<BaseResponse<UserInfoWrapper>>> onNext) {
        return subscribe(loginPS, onNext);
    }

    public void requestMobileLogin(String countryCodeName, String mobile, String verificationCode, String deviceId, String pushToken) {
        // The mobile number and device id are passed as separate arguments. The country code,
        // verification code and push token go in MobileLoginRequest. A failure is recorded with
        // the country code, the mobile number and the error message.
        MobileLoginRequest mobileLoginRequest = new MobileLoginRequest(countryCodeName, verificationCode, pushToken);
        Observable<BaseResponse<UserInfoBean>> observable = api.requestPhoneLogin(countryCodeName, mobile, deviceId, mobileLoginRequest)
                .doOnError(t -> InformationSentryRecorder.recordMobileLoginFailed(Arrays.asList(countryCodeName, mobile, t.getMessage())));
        publish(observable,
                loginMobilePS);
    }

    public Disposable subscribeToMobileLogin(Consumer<Notification<BaseResponse<UserInfoBean>>> onNext) {
        return subscribe(loginMobilePS, onNext);
    }

    public void requestWechatLogin(String authCode) {
        // Failures are recorded as a WE_CHAT third-party login failure.
        publish(api.requestWechatLogin(authCode)
                        .doOnError(t -> InformationSentryRecorder.recordThirdPartyLoginFailed(LoginType.WE_CHAT.getLoginType(), t.getMessage())),
                wechatPS);
    }

    public Disposable subscribeToWechatLogin(Consumer<Notification<Response<UserInfoBean>>> onNext) {
        return subscribe(wechatPS, onNext);
    }

    public void requestWechatUserInfo(String token, String openId, String unionId) {
        // Always sends the string "false" for this flag, because isChecked is fixed.
        boolean isChecked = false;
        publish(api.requestWechatUserInfo(token, String.valueOf(isChecked), openId, unionId), wechatUserInfoPS);
    }

    public Disposable subscribeToWechatUserInfo(Consumer<Notification<Response<UserInfoBean>>> onNext) {
        return subscribe(wechatUserInfoPS, onNext);
    }

    public void requestVerificationCode(String countryCode, String mobile, String verificationType) {
        // Failures are recorded under the mobile number, together with the country code and the
        // error message.
        Observable<BaseResponse<String>> observable = api.requestVerificationCode(countryCode, mobile, verificationType)
                .doOnError(t -> InformationSentryRecorder.recordVerificationFailed(mobile, Arrays.asList(countryCode, t.getMessage())));
        publish(observable, verificationPs);
    }

    public Disposable subscribeToVerificationCode(Consumer<Notification<BaseResponse<String>>> onNext) {
        return subscribe(verificationPs, onNext);
    }

    public void requestConfirmVerification(String verificationCode, String mobile, String countryCode, String loginToken) {
        // Failures are recorded under the country code, together with the mobile number and the
        // error message.
        Observable<Response<String>> observable = api.requestConfirmVerification(verificationCode, mobile, countryCode, loginToken)
                .doOnError(t -> InformationSentryRecorder.recordConfirmVerificationFailed(countryCode, Arrays.asList(mobile, t.getMessage())));
        publish(observable, confirmPS);
    }

    public Disposable subscribeToConfirm(Consumer<Notification<Response<String>>> onNext) {
        return subscribe(confirmPS, onNext);
    }

    public void requestResetPassword(String mobile, String newPassword, String resetVerificationCode, String loginToken) {
        // No doOnError recorder is attached to this request, unlike most of the others.
        Observable<BaseResponse<UserInfoBean>> observable = api.requestResetPwd(mobile, newPassword, resetVerificationCode, loginToken);
        publish(observable, resetPasswordPS);
    }

    public Disposable subscribeToResetPassword(Consumer<Notification<BaseResponse<UserInfoBean>>> onNext) {
        return subscribe(resetPasswordPS, onNext);
    }

    public void requestCreateUser(String mobile, String countryCode, String password, String confirmPassword, String deviceId, String loginToken) {
        // Failures are recorded through recordAutoLoginFailed with the mobile number, the country
        // code and the error message.
        Observable<BaseResponse<UserInfoBean>> observable = api.requestCreateUser(mobile, countryCode, password, deviceId, loginToken)
                .doOnError(t -> InformationSentryRecorder.recordAutoLoginFailed(Arrays.asList(mobile, countryCode, t.getMessage())));
        publish(observable, createUserPS);
    }

    public Disposable subscribeToCreateUser(Consumer<Notification<BaseResponse<UserInfoBean>>> onNext) {
        return subscribe(createUserPS, onNext);
    }

    public void subscribeToCountDown(Observer<Long> resId) {
        // Starts at once and emits 60, 59, …, 1, one value per second, then completes.
        // intervalRange yields 0 through 59 and the map subtracts each count from
        // COUNT_DOWN_TOTAL, so 0 becomes 60 and 59 becomes 1. Results are observed on the Android
        // main thread. Nothing is returned; the observer receives its Disposable in onSubscribe.
        Observable.intervalRange(0, COUNT_DOWN_TOTAL, 0, 1, TimeUnit.SECONDS).map(count -> COUNT_DOWN_TOTAL - count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resId);
    }
}
