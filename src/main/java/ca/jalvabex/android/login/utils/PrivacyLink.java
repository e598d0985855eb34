/*
 * Helpers that open the terms or the privacy page in CommonWebviewActivity. The two-argument forms
 * take the title from a string resource and call the three-argument forms, and every path ends in
 * open.
 */
package ca.jalvabex.android.login.utils;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.hybrid.CommonWebviewActivity;

/**
 * Opens the user agreement or the privacy policy in the common web page. Nothing opens without a
 * context or a URL.
 */
public class PrivacyLink {

    private PrivacyLink() {
    }

    /**
     * 用户协议
     */
    public static void directToTerms(Context context, String url) {
        // The context is checked here as well, since getString needs it before open is reached.
        if (context != null) {
            directToTerms(context, url, context.getString(R.string.ft_login_privacy_terms));
        }
    }

    public static void directToTerms(Context context, String url, String title) {
        open(context, url, title);
    }

    /**
     * 隐私政策
     */
    public static void directToPrivacy(Context context, String url) {
        if (context != null) {
            directToPrivacy(context, url, context.getString(R.string.ft_login_privacy_policy));
        }
    }

    public static void directToPrivacy(Context context, String url, String title) {
        open(context, url, title);
    }

    /**
     * The title may be null or empty and is passed on as given; only the context and the URL stop
     * the call.
     */
    private static void open(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        CommonWebviewActivity.startWebView(context, url, title);
    }
}
