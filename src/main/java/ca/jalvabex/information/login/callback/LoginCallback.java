/*
 * Callback pair for one login attempt: success delivers a LoginResult, failure delivers a
 * LoginException.
 */
package ca.jalvabex.information.login.callback;

import ca.jalvabex.information.login.entity.LoginResult;
import ca.jalvabex.information.login.exception.LoginException;

public interface LoginCallback {

    void onSuccessResult(LoginResult loginResult);

    void onFailed(LoginException exception);

}
