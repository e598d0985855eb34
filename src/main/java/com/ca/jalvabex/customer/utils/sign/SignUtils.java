/*
 * Builds signing values. One is an MD5 token over the Base64 of "username:time" with the password
 * appended after the encoding. The other is an HMAC-SHA256 sign that is passed straight to
 * HmacSHA256Utils.
 */
package com.ca.jalvabex.customer.utils.sign;

import ca.jalvabex.information.utils.Base64Utils;
import ca.jalvabex.information.utils.MD5Utils;

/**
 * MD5_Token生成器
 */
public class SignUtils {


    public static String getMD5Token(String username, String pwd, String correctedTime) {
        String token = MD5Utils.stringToMD5(Base64Utils.getBase64(username + ":" + correctedTime) + pwd);
        return token;
    }


    public static String getMACShaSign(String key, String signValue) {
        return HmacSHA256Utils.HMACSHA256(key, signValue);
    }


}
