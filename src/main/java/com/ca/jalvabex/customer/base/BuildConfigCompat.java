/*
 * Answers build questions through static methods. The release, debug and beta answers are
 * constants in the code. The environment comes from BuildConfigDelegate, and the log, analytics
 * and WebView-debug switches are passed through to WxAppIdInitiate.
 */
package com.ca.jalvabex.customer.base;

import com.ca.jalvabex.customer.WxAppIdInitiate;
import com.ca.jalvabex.datastore.BuildConfigDelegate;

public class BuildConfigCompat {
    private static final String BUILD_TYPE_RELEASE = "release";
    private static final String ENV_CA = "ca";
    private static final String BETA = "Beta";

    private BuildConfigCompat() {
    }

    public static boolean isRelease() {
        return true;
    }

    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * 构建正式版本，并非正式Beta版
     */
    public static boolean isOfficialVersion() {
        // With the constants above this gives !false && true && !false, which is true.
        return !isBetaPlatform() && isRelease() && !isDebug();
    }

    public static boolean isBetaPlatform() {
        // "jalvabex" does not contain "beta", so this is always false.
        return "jalvabex".toLowerCase().contains(BETA.toLowerCase());
    }

    /**
     * Whether this build runs against the "ca" environment (BuildConfig ENV).
     */
    public static boolean isCAEnv() {
        // Putting the constant first means a null ENV returns false instead of throwing.
        return ENV_CA.equals(BuildConfigDelegate.INSTANCE.getENV());
    }

    public static boolean isOpenLog() {
        return WxAppIdInitiate.isOpenLog();
    }

    public static boolean isOpenGrowingIO() {
        return WxAppIdInitiate.isOpenGrowingIoAnalytics();
    }

    public static boolean isOpenFirebase() {
        return WxAppIdInitiate.isOpenFirebaseAnalytics();
    }

    public static boolean isOpenAdjust() {
        return WxAppIdInitiate.isOpenAdjustAnalytics();
    }

    public static boolean isWebViewDebug() {
        return WxAppIdInitiate.isOpenWebViewDebug();
    }

}
