/*
 * Receives a sign-in outcome: an ID token with its type, or a failure message.
 */
package ca.jalvabex.information.login;

public interface IGoogleLogin {

    void doLogin(String idToken,LoginType loginType);

    void loginFailed(String msg);

}
