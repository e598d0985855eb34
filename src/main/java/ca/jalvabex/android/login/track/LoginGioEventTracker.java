package ca.jalvabex.android.login.track;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the GrowingIO events of the login pages; {@link FTLoginGioEventUtil#initGrowingIo}
 * sends them.
 */
public class LoginGioEventTracker {

    private static final String SIGNUP_SUCCESS = "SignUpV2SignupSuccess";
    private static final String LOGIN_SUCCESS = "SignUpV2LoginSuccess";
    private static final String THIRD_LOGIN_CLICK = "SignUpV2ThirdLoginClick";

    private static final String KEY_LOGIN_TYPE = "loginType";
    private static final String KEY_LOGIN_WAY = "loginWay";

    /**
     * An event without attributes.
     */
    public static GrowingIOTrackerBean commonGioEvent(String eventMark) {
        return new GrowingIOTrackerBean(eventMark, new JSONObject());
    }

    /**
     * A new account was registered by this login.
     *
     * @param loginType how the user logged in ("1" for the SMS code)
     */
    public static GrowingIOTrackerBean signupSuccess(String loginType) {
        return new GrowingIOTrackerBean(SIGNUP_SUCCESS, attribute(KEY_LOGIN_TYPE, loginType));
    }

    /**
     * An existing account logged in.
     *
     * @param loginType how the user logged in ("1" for the SMS code)
     */
    public static GrowingIOTrackerBean loginSuccess(String loginType) {
        return new GrowingIOTrackerBean(LOGIN_SUCCESS, attribute(KEY_LOGIN_TYPE, loginType));
    }

    /**
     * A third-party login button was clicked.
     *
     * @param loginWay the event code of the third-party login
     */
    public static GrowingIOTrackerBean thirdLoginCLick(String loginWay) {
        return new GrowingIOTrackerBean(THIRD_LOGIN_CLICK, attribute(KEY_LOGIN_WAY, loginWay));
    }

    private static JSONObject attribute(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value == null ? "" : value);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
        return jsonObject;
    }
}
