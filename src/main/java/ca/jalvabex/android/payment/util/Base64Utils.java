package ca.jalvabex.android.payment.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of the payment SDK's request values.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * The UTF-8 bytes of the text as Base64 without line breaks; null gives null.
     */
    public static String encodeToStringNoWrap(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
