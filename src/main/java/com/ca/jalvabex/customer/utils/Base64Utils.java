/*
 * Converts strings to and from Base64 with Android's DEFAULT flags, which pad the output and wrap
 * lines at 76 characters.
 */
package com.ca.jalvabex.customer.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encryptionBase64(String infor) {
            return Base64.encodeToString(infor.getBytes(), Base64.DEFAULT);
    }

    public static String decodeBase64(String infor) {
        try{

      return new String(Base64.decode(infor.getBytes(), Base64.DEFAULT));
        }catch ( Exception e ){
            // Malformed Base64 yields an empty string rather than an exception.
            return "";
        }
    }
}
