/*
 * Receives user-center outcomes through three success hooks carrying UserCenterInfo, a failure
 * hook with a LoginException, and a track hook that takes a name and a screen.
 */
package ca.jalvabex.information.login.callback;

import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.exception.LoginException;

public interface UserCallback {

    void onSuccessResult(UserCenterInfo userCenterInfo);

    void onNotifySuccess(UserCenterInfo userCenterInfo);

    void onRegisterSuccess(UserCenterInfo userCenterInfo);

    void track(String name ,String screen);

    void onFailed(LoginException exception);

}
