/*
 * Converts strings to and from Base64 text, using UTF-8 and NO_WRAP so the encoded output has no
 * line breaks.
 */
package ca.jalvabex.information.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {
    /**
     * 将String转换成Base64编码格式的字符串
     */
    public static String getBase64(String value) {
        // Null input returns this empty string; UTF-8 is a standard Java charset, so the catch is
        // not expected to run.
        String result = "";
        if (value != null) {
            try {
                result = new String(Base64.encode(value.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;

    }

    /**
     * 将Base64编码格式的字符串转换成String
     */
    public static String getFromBase64(String base64) {
        String result = "";
        if (base64 != null) {
            try {
                // Decoded bytes are read back as UTF-8, mirroring getBase64; malformed Base64
                // makes Base64.decode throw IllegalArgumentException, which this catch does not
                // handle.
                result = new String(Base64.decode(base64, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
