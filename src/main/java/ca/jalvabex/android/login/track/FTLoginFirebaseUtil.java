package ca.jalvabex.android.login.track;

import java.util.HashMap;
import java.util.Map;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.analytics.kt.AnalyticsEvent;

/**
 * Firebase events of the login flow: build one with clickLogin or clickSignUp and send it with
 * sendFirebaseEvent.
 */
public class FTLoginFirebaseUtil {

    private static final String EVENT_CLICK_LOGIN = "click_login";
    private static final String EVENT_CLICK_SIGN_UP = "click_sign_up";

    private static final String KEY_LOGIN_TYPE = "login_type";

    /**
     * @param loginType how the user chose to log in, as the login manager numbers it
     */
    public static AnalyticsEvent clickLogin(String loginType) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_LOGIN_TYPE, loginType == null ? "" : loginType);
        return AnalyticsEvent.Companion.create(EVENT_CLICK_LOGIN, params);
    }

    public static AnalyticsEvent clickSignUp() {
        return AnalyticsEvent.Companion.create(EVENT_CLICK_SIGN_UP, null);
    }

    /**
     * A null event is ignored.
     */
    public static void sendFirebaseEvent(AnalyticsEvent event) {
        if (event != null) {
            AnalyticsManager.Companion.getFirebaseServer().event(event);
        }
    }
}
