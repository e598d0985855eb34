/*
 * Set through FTIMSDKManager.setDataProvider into the static field ListenerWrapper.dataProvider.
 */
package ca.jalvabex.android.im.api.listener;

/**
 * App提供给IM的数据：登录令牌、用户id、语言
 */
public interface IIMDataProvider {

    String getToken();

    String getUserId();

    String getLanguageType();
}
