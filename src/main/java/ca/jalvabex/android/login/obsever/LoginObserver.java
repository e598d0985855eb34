package ca.jalvabex.android.login.obsever;

import java.util.Map;

/**
 * 登录登出监听，通过 {@link LoginSubscription} 注册。
 */
public interface LoginObserver {

    /**
     * @param paramMap the parameters the login was started with (may be null)
     */
    void onLoginIn(Map<String, String> paramMap);

    void onLoginOut();
}
