/*
 * Static wrappers that forward to SignWithSo. Each call passes a flag that is true everywhere
 * except on the beta platform, and the two string conversions also pass a fixed 256, so callers
 * never choose either value.
 */
package com.ca.jalvabex.customer.utils.sign;

import com.ca.jalvabex.customer.base.BuildConfigCompat;

/**
 * @desc : 用so库进行加密解密
 */
public class SignWithSoHelper {


    /**
     * 将密钥字符串转换成明文
     *
     * @param strSkey :密钥
     * @return
     */
    public static String secretToOrigin(String strSkey) {
        // The flag is read from BuildConfigCompat on every call and never cached, so it follows
        // whatever that method returns when the call is made.
        String result = SignWithSo.b2aAndL(strSkey, 256, !BuildConfigCompat.isBetaPlatform());
        return result;
    }

    /**
     * 将明文字符串转换成密钥
     *
     * @param skey
     * @return
     */
    public static String strToSecret(String skey) {
        String result = SignWithSo.a2bAndL(skey, 256, !BuildConfigCompat.isBetaPlatform());
        return result;
    }

    public static String getHmacsha256K() {
        return SignWithSo.getHmK(!BuildConfigCompat.isBetaPlatform());
    }

}
