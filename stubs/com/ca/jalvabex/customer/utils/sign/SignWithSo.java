// Stand-in for the app's native signing library (the JNI class over its .so), which is not part of
// this build and can't be had. It holds no key and no cipher: the request-signing key is empty, so
// requests carry an empty "sign" header (HmacSHA256Utils answers "" for an empty key), and the
// secret-string conversions are not available.
package com.ca.jalvabex.customer.utils.sign;

public final class SignWithSo {

    private SignWithSo() {
    }

    /** The HMAC-SHA256 key for request signatures: none in this build. */
    public static String getHmK(boolean release) {
        return "";
    }

    /** Turns a stored secret string back into its plain form: the native cipher is not here. */
    public static String b2aAndL(String secret, int bits, boolean release) {
        throw new UnsupportedOperationException("the app's native cipher is not part of this build");
    }

    /** Turns a plain string into a stored secret string: the native cipher is not here. */
    public static String a2bAndL(String plain, int bits, boolean release) {
        throw new UnsupportedOperationException("the app's native cipher is not part of this build");
    }
}
