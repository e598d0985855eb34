/*
 * Drives refreshing of the login id token, either as a repeating loop or as one on-demand request.
 * One shared instance owns a LoopRefreshIdTokenUseCase, which is created the first time a loop
 * starts and reused after that. The loop reports each outcome to
 * FTLoginIdTokenRefreshSubscription, while a single refresh reports to the caller's callback. Both
 * observers write new tokens to UserInfoHolder and reset TokenTimeCacheUtils' token time, which
 * the single refresh checks before it sends a request.
 */
package ca.jalvabex.android.login;

import android.text.TextUtils;

import ca.jalvabex.android.login.obsever.FTIdTokenRefreshCallback;
import ca.jalvabex.android.login.obsever.FTLoginIdTokenRefreshSubscription;
import ca.jalvabex.android.login.request.RefreshTokenRequest;
import ca.jalvabex.android.login.usecase.LoopRefreshIdTokenUseCase;
import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.android.login.utils.TokenTimeCacheUtils;
import ca.jalvabex.common.entity.RefreshTokenInfo;
import ca.jalvabex.common.net.observer.NoSupportLoginBizResultObserver;
import ca.jalvabex.common.net.observer.SilenceBizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 管理刷新Token的单例
 */
public class FTLoginRefreshTokenManager {

    private LoopRefreshIdTokenUseCase loopRefreshIdTokenUseCase;


    /**
     * Holder idiom: the JVM initializes SingleTon, and so INSTANCE, on the first getInstance call,
     * and class initialization is thread-safe.
     */
    private static class SingleTon {
        private static final FTLoginRefreshTokenManager INSTANCE = new FTLoginRefreshTokenManager();
    }

    public static FTLoginRefreshTokenManager getInstance() {
        return SingleTon.INSTANCE;
    }


    public void startRefreshTokenLoopDelay() {
        if (loopRefreshIdTokenUseCase == null) {
            // Built once with a null argument and kept, so later loop starts and cancelLoop all
            // act on the same use case.
            loopRefreshIdTokenUseCase = new LoopRefreshIdTokenUseCase(null);
        }
        // Each start passes a new observer; this method and startRefreshTokenLoop differ only in
        // calling startLoopDelay versus restartLoop.
        loopRefreshIdTokenUseCase.startLoopDelay(new LoopRefreshTokenObserver());
    }


    /**
     * 循环自动刷新IdToken
     */
    public void startRefreshTokenLoop() {
        if (loopRefreshIdTokenUseCase == null) {
            loopRefreshIdTokenUseCase = new LoopRefreshIdTokenUseCase(null);
        }
        loopRefreshIdTokenUseCase.restartLoop(new LoopRefreshTokenObserver());
    }

    public void cancelRefreshToken() {
        // Nothing to cancel if no loop was ever started.
        if (loopRefreshIdTokenUseCase == null) {
            return;
        }
        loopRefreshIdTokenUseCase.cancelLoop();
    }


    /**
     * 单次刷新IdToken
     */
    public void startSingleTimeRefreshToken(float diffMinutes, String failMessage, FTIdTokenRefreshCallback callback) {
        // A request is sent only when all three hold: the user is logged in, TokenTimeCacheUtils
        // reports a refresh is needed for diffMinutes, and failMessage is non-empty; for example,
        // a logged-out user or an empty failMessage skips the request.
        boolean isNeedRefresh = UserInfoHolder.getmInstance().isLogin() && TokenTimeCacheUtils.getInstance().isNeedRefreshToken(diffMinutes) && !TextUtils.isEmpty(failMessage);
        if (isNeedRefresh) {
            // The request carries the stored refresh token, and the io scheduler is passed before
            // the main-thread scheduler.
            FTRetrofitClientV3.INSTANCE.doHttpRequest(null,
                    FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestRefreshToken(new RefreshTokenRequest(UserInfoHolder.getmInstance().getRefreshToken())),
                    Schedulers.io(), AndroidSchedulers.mainThread(), new SingleRefreshTokenObserver(callback));
        } else {
            // When no request is needed the callback still gets onIdTokenRefreshFinish, so a
            // non-null callback sees exactly one finish on every path.
            if (callback != null) {
                callback.onIdTokenRefreshFinish();
            }
        }
    }

    /**
     * 手动单次请求刷新Token
     */
    static class SingleRefreshTokenObserver extends NoSupportLoginBizResultObserver<RefreshTokenInfo, ExtraData> {

        /**
         * May be null; every callback call below checks for that first.
         */
        private FTIdTokenRefreshCallback ftIdTokenRefreshCallback;

        public SingleRefreshTokenObserver(FTIdTokenRefreshCallback ftIdTokenRefreshCallback) {
            this.ftIdTokenRefreshCallback = ftIdTokenRefreshCallback;
        }

        @Override
        protected void onBusinessError(int errorCode, String errorMsg, BaseResponse2<RefreshTokenInfo, ExtraData> t) {
            // The error is reported first, then finish, matching the order used after success.
            if (ftIdTokenRefreshCallback != null) {
                ftIdTokenRefreshCallback.onIdTokenRefreshBusinessError(errorCode, errorMsg);
                ftIdTokenRefreshCallback.onIdTokenRefreshFinish();
            }
        }

        @Override
        protected void success(BaseResponse2<RefreshTokenInfo, ExtraData> t) {
            // With null data, no success callback fires but finish still follows.
            if (t.getData() != null) {
                if (UserInfoHolder.getmInstance().isLogin() && !TextUtils.isEmpty(t.getData().getIdToken()) && !TextUtils.isEmpty(t.getData().getRefreshToken())) {
                    // Tokens are stored only while logged in and when both are non-empty.
                    // Resetting the token time restarts the age used by isNeedRefreshToken.
                    UserInfoHolder.getmInstance().setTokens(t.getData().getIdToken(), t.getData().getRefreshToken());
                    TokenTimeCacheUtils.getInstance().setTokenTime();
                }
                if (ftIdTokenRefreshCallback != null) {
                    // Fires for any non-null data, even when the tokens were not stored because
                    // the user is logged out or a token is empty.
                    ftIdTokenRefreshCallback.onIdTokenRefreshSuccess(t.getData());

                }
            }
            if (ftIdTokenRefreshCallback != null) {
                ftIdTokenRefreshCallback.onIdTokenRefreshFinish();
            }
        }


        @Override
        protected void onApiError(int errorCode, String errorMsg, Throwable throwable) {
            if (ftIdTokenRefreshCallback != null) {
                ftIdTokenRefreshCallback.onIdTokenRefreshApiError(errorCode, errorMsg);
                ftIdTokenRefreshCallback.onIdTokenRefreshFinish();
            }
        }
    }


    /**
     * 系统回调循环自动刷新IdToken
     */
    static class LoopRefreshTokenObserver extends SilenceBizResultObserver<RefreshTokenInfo, ExtraData> {

        @Override
        protected void onBusinessError(int errorCode, String errorMsg, BaseResponse2<RefreshTokenInfo, ExtraData> t) {
            // Loop errors go to the shared subscription, since no caller callback exists for the
            // loop.
            FTLoginIdTokenRefreshSubscription.getInstance().refreshOnBusinessError(errorCode, errorMsg);
        }

        @Override
        protected void success(BaseResponse2<RefreshTokenInfo, ExtraData> t) {
            if (t.getData() != null) {
                if (UserInfoHolder.getmInstance().isLogin() && !TextUtils.isEmpty(t.getData().getIdToken()) && !TextUtils.isEmpty(t.getData().getRefreshToken())) {
                    UserInfoHolder.getmInstance().setTokens(t.getData().getIdToken(), t.getData().getRefreshToken());
                    TokenTimeCacheUtils.getInstance().setTokenTime();
                }
            }
            // Called even when data is null, unlike the single refresh, which skips its success
            // callback in that case.
            FTLoginIdTokenRefreshSubscription.getInstance().refreshSuccess(t.getData());
        }

        @Override
        protected void onApiError(int errorCode, String errorMsg, Throwable throwable) {
            FTLoginIdTokenRefreshSubscription.getInstance().refreshOnApiError(errorCode, errorMsg);
        }
    }
}
