package ca.jalvabex.information.login;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.login.callback.LoginCallback;

/**
 * 登录
 *
 */
public interface ILogin {

    /**
     * 登录的统一接口
     * @param fragment 当前的fragment
     */
    void login(Fragment fragment, LoginCallback loginCallback);

}
