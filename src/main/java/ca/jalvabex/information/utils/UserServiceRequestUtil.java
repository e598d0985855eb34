/*
 * Assembles the header values for user-service calls into a GetUsersServiceInfoRequest. The
 * timestamp comes from RequestHeaderProxy's current header map and is both sent and signed, so the
 * two agree. When a BusinessAuth is given, it adds the user id, a signed token and a login-type
 * code. The id token and UserInfoHolder's device token are added only when non-empty.
 */
package ca.jalvabex.information.utils;

import android.text.TextUtils;

import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.net.RequestHeaderProxy;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;

import java.util.Map;

/**
 * 封装请求user-service的相关操作
 */
public class UserServiceRequestUtil {
    public static final String KEY_HEADER_TOKEN = "token";
    public static final String KEY_HEADER_DEVICE_TOKEN = "deviceToken";
    public static final String KEY_HEADER_ID_TOKEN = "idToken";
    public static final String KEY_HEADER_USERNAME = "username";
    public static final String TIME_STAMP = "timestamp";
    public static final String RESERVE_USER_ID = "reservedUserId";
    public static final String RESETVE_LOGIN_TYPE = "reservedLoginMethod";
    /**
     * 获取存储于内存的 USER SERVICE HEADER
     */
    public static GetUsersServiceInfoRequest getUserServiceRequestHeader(BusinessAuth businessAuth, String loginMode, String idToken) {
        Map<String, String> requestHeader = RequestHeaderProxy.getInstance().loadRequestHeader();
        GetUsersServiceInfoRequest.Builder builder = GetUsersServiceInfoRequest.Builder();
        if (TextUtils.isEmpty(idToken)) {
            idToken = "";
        }
        String timeStamp = requestHeader.get(TIME_STAMP);
        builder.put(TIME_STAMP, timeStamp);
        if (businessAuth != null){
            String userName = businessAuth.getAuth_user_id();
            // The user token is hashed here and again inside getMD5Token, so the signature is
            // MD5(Base64(id + ":" + timestamp) + MD5(user_token)).
            String token = MD5Utils.stringToMD5(businessAuth.getUser_token());
            // A null or unmatched login mode leaves the code at 0; for example, LOGIN_BY_GOOGLE
            // maps to LoginType.GOOGLE's code.
            int loginType = 0;
            if (TextUtils.equals(loginMode, "LOGIN_BY_MOBILE")) {
                loginType = LoginType.MOBILE.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_WX")) {
                loginType = LoginType.WE_CHAT.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_ALI")) {
                loginType = LoginType.ALI.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_GOOGLE")) {
                loginType = LoginType.GOOGLE.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_FACEBOOK")) {
                loginType = LoginType.FACEBOOK.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_NEW_MOBILE")) {
                loginType = LoginType.NEW_MOBILE.getCode();
            } else if (TextUtils.equals(loginMode, "LOGIN_BY_APPLE")) {
                loginType = LoginType.APPLE.getCode();
            }

            String signToken = SignUtils.getMD5Token(userName, token, timeStamp);
            String loginTypeStr = String.valueOf(loginType);

            if (!TextUtils.isEmpty(userName)) {
                builder.put(KEY_HEADER_USERNAME, userName);
            }
            if (!TextUtils.isEmpty(signToken)) {
                builder.put(KEY_HEADER_TOKEN, signToken);
            }
            // The user id is sent twice, under both username and reservedUserId.
            if (!TextUtils.isEmpty(userName)) {
                builder.put(RESERVE_USER_ID, userName);
            }
            // String.valueOf of an int is never empty, so the login type, including 0, is always
            // sent when businessAuth is not null.
            if (!TextUtils.isEmpty(loginTypeStr)){
                builder.put(RESETVE_LOGIN_TYPE, loginTypeStr);
            }
        }
        if (!TextUtils.isEmpty(idToken)) {
            builder.put(KEY_HEADER_ID_TOKEN, idToken);
        }
        // The device token comes from the shared UserInfoHolder rather than a parameter, so it
        // reflects whatever that holder stores at call time.
        if (!TextUtils.isEmpty(UserInfoHolder.getmInstance().getDeviceToken())) {
            builder.put(KEY_HEADER_DEVICE_TOKEN, UserInfoHolder.getmInstance().getDeviceToken());
        }


        return builder.build();
    }


}
