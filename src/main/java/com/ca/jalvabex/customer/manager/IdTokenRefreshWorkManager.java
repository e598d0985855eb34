/*
 * Runs as a WorkManager background task doing two independent jobs: asking the user-center service
 * to refresh the login tokens, and uploading device sensor info when the splash config enables it.
 * The token request is made only for a logged-in user with a stored refresh token and a known
 * user-center domain, and its reply goes to RefreshTokenObserver, which stores the new tokens.
 * doWork returns success in every case, so neither job's result makes WorkManager retry.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.RefreshTokenInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.device.DeviceUpload;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.FTApplication;

/**
 * @Description:
 * 1.refresh idToken
 * 2.device info upload
 */
public class IdTokenRefreshWorkManager extends Worker {
    public IdTokenRefreshWorkManager(@NonNull Context context,
                                        @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // All three checks must pass; without a refresh token, domain or login the refresh is
        // skipped, but the device step below still runs.
        if (!TextUtils.isEmpty(UserInfoHolder.getmInstance().getRefreshToken())
                && !TextUtils.isEmpty(ApplicationMemory.getInstance().getUserCenterDomain())
                && UserInfoHolder.getmInstance().isLogin()) {
            // The service is built for the stored user-center domain and called with the current
            // refresh token, with the result delivered to the observer.
            FTRetrofitClient.getInstance().doRequest2(FTRetrofitClient.getInstance()
                    .getAnyService(ApplicationMemory.getInstance().getUserCenterDomain(),
                            LoginApiService.class)
                    .requestRefreshToken(UserInfoHolder.getmInstance().getRefreshToken()),
                    new RefreshTokenObserver());
        }
        // A missing splash config counts as the device switch being off.
        SplashConfigBean splashConfigBean = FTApplication.getConfig().getSplashConfigBean();
        if (splashConfigBean != null && splashConfigBean.isDeviceSwitch()) {
            DeviceUpload.uploadSensorInfo();
        }
        // Success is returned regardless of the token request or the upload; neither outcome is
        // checked here.
        return Result.success();
    }


    private class RefreshTokenObserver extends BizResultObserver<RefreshTokenInfo, ExtraData> {

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void success(BaseResponse2<RefreshTokenInfo, ExtraData> response) {
            // The tokens are saved only as a pair and only while logged in; a response missing
            // either one, or arriving after logout, keeps the stored tokens.
            if (UserInfoHolder.getmInstance().isLogin()
                    && response.getData() != null && !TextUtils.isEmpty(response.getData().getIdToken())
                    && !TextUtils.isEmpty(response.getData().getRefreshToken())) {
                UserInfoHolder.getmInstance().setTokens(response.getData().getIdToken(),
                        response.getData().getRefreshToken());
            }
        }

        /**
         * Both error callbacks are empty and each hook below returns false for any input, so this
         * observer takes no action of its own when the refresh fails.
         */
        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {

        }

        @Override
        protected boolean isServerError(Throwable throwable) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String msg,
                                       BaseResponse2<RefreshTokenInfo, ExtraData> response) {

        }
    }
}
