/*
 * Computes an HMAC-SHA256 of a UTF-8 string under a UTF-8 key and returns it as lowercase hex, 64
 * characters for the 32-byte result.
 */
package com.ca.jalvabex.customer.utils.sign;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMACSHA256加密
 */
public class HmacSHA256Utils {

    public static String HMACSHA256(String key, String signValue) {
        try {
            Mac sha256 = Mac.getInstance("HmacSHA256");
            sha256.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            byte[] sha256_bytes = sha256.doFinal(signValue.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : sha256_bytes) {
                // OR-ing with 0x100 always yields three hex digits, so substring(1, 3) keeps a
                // zero-padded pair: byte 0x0A gives "10a", then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null key or value, returns an empty string instead of
            // throwing.
            return "";
        }
    }
}
