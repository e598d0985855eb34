/*
 * Opens PrivacyWebActivity for the terms or privacy page, passing the URL as "webUrl" and a
 * "title" extra, and picks the privacy-policy URL by language. Each launcher does nothing when the
 * context is null or the URL is empty. The two-argument launchers take the title from string
 * resources. The three-argument launchers use the caller's title and also set "useSystemLanguage"
 * to true.
 */
package ca.jalvabex.information.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.jalvabex.information.PrivacyWebActivity;
import ca.jalvabex.information.R;
import ca.jalvabex.information.login.LoginStateManager;

public class PrivacyLink {

    /**
     * 用户协议
     */
    public static void directToTerms(@NonNull Context context, String url) {
        if ( null != context && !TextUtils.isEmpty(url)){
            // No launch flags are added, so starting from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(context, PrivacyWebActivity.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", context.getResources().getString(R.string.login_privacy_terms));
            context.startActivity(intent);
        }
    }

    public static void directToTerms(@NonNull Context context, String url, String title) {
        if ( null != context && !TextUtils.isEmpty(url)){
            Intent intent = new Intent(context, PrivacyWebActivity.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", title);
            intent.putExtra("useSystemLanguage", true);
            context.startActivity(intent);
        }
    }

    /**
     * 隐私政策
     */
    public static void directToPrivacy(@NonNull Context context, String url) {
        if ( null != context && !TextUtils.isEmpty(url)){
            Intent intent = new Intent(context, PrivacyWebActivity.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", context.getResources().getString(R.string.login_privacy_policy));
            context.startActivity(intent);
        }
    }

    public static void directToPrivacy(@NonNull Context context, String url, String title) {
        if ( null != context && !TextUtils.isEmpty(url)){
            Intent intent = new Intent(context, PrivacyWebActivity.class);
            intent.putExtra("webUrl", url);
            intent.putExtra("title", title);
            intent.putExtra("useSystemLanguage", true);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the English variant only when the login language is exactly "en"; any other value,
     * including null, gets the zh-CN variant.
     */
    public static String getPrivacyPolicy() {
        //判断是不是英语
        return isEnglishLanguage() ? "https://static.example/html/PrivacyPolicy.html?lang=en"
                : "https://static.example/html/PrivacyPolicy.html?lang=zh-CN";
    }

    public static boolean isEnglishLanguage(){
        return TextUtils.equals("en", LoginStateManager.getInstance().getLanguage());
    }

    /**
     * Returns the same two URLs, chosen by the caller's flag instead of the stored language.
     */
    public static String getPrivacyPolicy(boolean english) {
        return english ? "https://static.example/html/PrivacyPolicy.html?lang=en"
                : "https://static.example/html/PrivacyPolicy.html?lang=zh-CN";
    }

}
