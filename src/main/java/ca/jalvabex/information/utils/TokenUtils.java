/*
 * Produces the current Unix time in seconds, corrected by an offset stored as a string in the
 * CUSTOMER_CACHE preferences.
 */
package ca.jalvabex.information.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.exception.LoginException;

public class TokenUtils {

    private static final String CACHE_FILE_NAME = "CUSTOMER_CACHE";
    private static final String CACHE_TIME_DIFFERENCE = "CACHE_TIME_DIFFERENCE";

    //    生成一个正常的时间，相差一个时差
    public static String getCorrectTime(Context context) {
        try {
            SharedPreferences cusPreferences = context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE);
            // The offset defaults to 0; for example, a stored "-30" with the clock at 1000 s gives
            // "970". A non-numeric value lands in the catch, which reports a login failure and
            // returns "0".
            long host_time = Long.parseLong(cusPreferences.getString(CACHE_TIME_DIFFERENCE, "0")) + System.currentTimeMillis() / 1000;
            return String.valueOf(host_time);
        } catch (Exception e) {
            LoginDelegate.notifyLoginFailed(new LoginException("view error"));
            return "0";
        }

    }
}
