/*
 * Dispatches a social login by type: it first records a tracking event with the type's event code,
 * then picks the matching ILogin implementation and runs it with the given fragment and callback.
 */
package ca.jalvabex.information.login;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.SignUpEvent;
import ca.jalvabex.information.login.callback.LoginCallback;
import ca.jalvabex.information.login.iml.FacebookLogin;
import ca.jalvabex.information.login.iml.GoogleLogin;
import ca.jalvabex.information.login.iml.WeChatLogin;

public class LoginContext implements ILoginContext {

    @Override
    public void login(LoginType loginType, Fragment fragment, LoginCallback loginCallback) {
        // Recorded before dispatch, so types that start no login are still tracked.
        LoginDelegate.recordEvent(SignUpEvent.SIGN_UP_SOCIAL_LOGIN.getEventName(),String.valueOf(loginType.getEventCode()));
        ILogin login = null;
        switch (loginType) {
            case WE_CHAT:
                login = new WeChatLogin();
                break;
            case FACEBOOK:
                login = new FacebookLogin();
                break;
            case GOOGLE:
                login = new GoogleLogin();
                break;
            case APPLE:
            case ALI:
                break;
        }
        // Types not matched in the switch, such as APPLE, ALI, MOBILE and NEW_MOBILE, leave login
        // null, so nothing starts and the callback is never called.
        if (login != null) {
            login.login(fragment,loginCallback);
        }
    }

}
