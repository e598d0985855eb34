/*
 * FTIMSDKManager.autoLogin calls onLoginState with false after each login attempt.
 */
package ca.jalvabex.android.im.api;

/**
 * IM登录状态回调，init为true表示已登录，可以使用会话相关功能
 */
public interface IIMInitStateListener {

    void onLoginState(boolean init);
}
