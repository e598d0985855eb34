/*
 * FTIMSDKManager.autoLogin reports onFailed with code -1, CODE_SERVICE_UNAVAILABLE.
 */
package ca.jalvabex.android.im.api;

/**
 * IM登录结果
 */
public interface LoginCallback {

    void onSuccess();

    void onFailed(int code, String message);
}
