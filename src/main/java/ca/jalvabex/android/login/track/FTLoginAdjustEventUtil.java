package ca.jalvabex.android.login.track;

import java.util.HashMap;
import java.util.Map;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.analytics.kt.AnalyticsEvent;

/**
 * Adjust events of the login flow.
 */
public class FTLoginAdjustEventUtil {

    private static final String EVENT_PHONE_LOGIN = "login_phone";
    private static final String EVENT_THIRD_LOGIN = "login_third";
    private static final String EVENT_SIGN_UP_SUCCESS = "sign_up_success";

    private static final String KEY_LOGIN_TYPE = "loginType";

    /**
     * A login with the phone number.
     *
     * @param loginType "1" for the SMS code
     */
    public static void sendPhoneLoginEvent(String loginType) {
        send(EVENT_PHONE_LOGIN, loginType);
    }

    /**
     * A third-party login.
     *
     * @param loginType the event code of the third-party login
     */
    public static void sendThirdLoginEvent(String loginType) {
        send(EVENT_THIRD_LOGIN, loginType);
    }

    /**
     * A new account was registered.
     */
    public static void sendSignUpSuccessEvent() {
        AnalyticsManager.Companion.getAdjustServer().event(AnalyticsEvent.Companion.create(EVENT_SIGN_UP_SUCCESS, null));
    }

    private static void send(String eventKey, String loginType) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_LOGIN_TYPE, loginType == null ? "" : loginType);
        AnalyticsManager.Companion.getAdjustServer().event(AnalyticsEvent.Companion.create(eventKey, params));
    }
}
