/*
 * Signs a request as MD5(Base64(userId + ":" + timeStamp) + userToken), giving 32 hex characters,
 * or an empty string if hashing fails.
 */
package ca.jalvabex.information.utils;

import androidx.annotation.NonNull;

/**
 * 追加请求header中的token
 */
public class SignUtils {

    /**
     * 生成md5token 用于身份校验
     */
    public static String getMD5Token(@NonNull String auth_user_id, @NonNull String user_token, @NonNull String timeStamp) {
        String base64Token = Base64Utils.getBase64(auth_user_id + ":" + timeStamp);
        return MD5Utils.stringToMD5(base64Token + user_token);
    }
}
