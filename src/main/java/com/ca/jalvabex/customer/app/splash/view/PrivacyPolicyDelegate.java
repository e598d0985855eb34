/*
 * Holds the app's privacy-consent state in a private SharedPreferences file and runs the consent
 * dialogs. checkPrivacyPolicy calls onAgree straight away when a consent value is stored.
 * Otherwise it starts JPush with collection disabled and shows the first dialog. Disagree opens a
 * second dialog, which either calls onRefuse or goes back to the first, so the dialogs repeat
 * until the user agrees or exits. Agreement writes a fixed string under PRIVACY_KEY, and any
 * non-empty stored value counts as consent.
 */
package com.ca.jalvabex.customer.app.splash.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.login.utils.PrivacyLink;
import ca.jalvabex.common.cache.ApplicationMemory;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

public class PrivacyPolicyDelegate {
    private static final String PRIVACY_FILE = "privacy_file";
    private static final String PRIVACY_KEY = "privacy_key";
    /**
     * Created on first use and then kept for the singleton's lifetime, so the context passed in
     * later calls is no longer used for the lookup.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * makes the single instance creation thread-safe.
     */
    private static class Holder {
        private static final PrivacyPolicyDelegate INSTANCE = new PrivacyPolicyDelegate();
    }

    public static PrivacyPolicyDelegate getInstance() {
        return Holder.INSTANCE;
    }

    private PrivacyPolicyDelegate() {
    }

    public void agreementPrivacyPoly(Context context) {
        // Writes the same value as the dialog's agree button, so calling this skips the dialogs on
        // later checks.
        getSharedPreferences(context).edit().putString(PRIVACY_KEY, "6.92.0").apply();
    }

    private SharedPreferences getSharedPreferences(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(PRIVACY_FILE, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public boolean isAgreementPrivacyPolicy(Context context) {
        String policyKey = getSharedPreferences(context).getString(PRIVACY_KEY, null);
        // A missing value (null) and an empty string both count as not agreed.
        return !TextUtils.isEmpty(policyKey);
    }

    public void checkPrivacyPolicy(Context context, @Nullable OnPrivacyPolicyCallback callback) {
        // The lookup goes through FTApplication.getApp(), which is only set in attachBaseContext,
        // so this must run after the application is attached.
        String policyKey = getSharedPreferences(FTApplication.getApp()).getString(PRIVACY_KEY, null);
        if (!TextUtils.isEmpty(policyKey)) {
            if (callback != null) {
                callback.onAgree();
            }
        } else {
            interceptJpushInit(context);
            showPrivacyPolicyDialog(context, callback);
        }
    }

    private void interceptJpushInit(Context context) {
        // 隐私政策未同意前，通过 setAuth 停止 JPush 的所有行为
        JCollectionAuth.setAuth(context,false);
        // setAuth(false) must come before init so that JPush starts with its collection already
        // turned off.
        JPushInterface.init(context);
    }

    /**
     * 显示隐私政策第一次弹窗
     */
    private void showPrivacyPolicyDialog(final Context context, @Nullable OnPrivacyPolicyCallback callback) {
        SpannableStringBuilder spannableString = getPrivacyPolicyDesc(context);
        // 创建和添加监听器
        new PromptDialog.Builder()
                .setTitle(context.getResources().getString(R.string.dialogTitle_privacyPolicy))
                .setContent(spannableString)
                .setLeftButton(context.getResources().getString(R.string.dialogTitle_dialogBtn_disagree),
                        (view, dialog) -> {
                            // The first dialog is closed before the second one opens, so only one
                            // prompt is on screen at a time.
                            dialog.dismiss();
                            showPrivacyPolicySecondDialog(context, callback);
                        }
                ).setRightButton(context.getResources().getString(R.string.dialogTitle_dialogBtn_agree),
                (view, dialog) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onAgree();
                    }
                    // The callback runs before consent is saved, and apply() writes
                    // asynchronously, so the stored value may lag briefly behind onAgree. Touching
                    // outside the dialog and pressing back are both disabled, so the user has to
                    // pick a button.
                    getSharedPreferences(FTApplication.getApp()).edit().putString(PRIVACY_KEY, "6.92.0").apply();
                }
        ).setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .build(context)
                .showDialog()
        ;
    }

    /**
     * 隐私政策第二次弹窗
     */
    private void showPrivacyPolicySecondDialog(final Context context, @Nullable OnPrivacyPolicyCallback callback) {
        // 创建和添加监听器
        new PromptDialog.Builder()
                .setTitle(context.getResources().getString(R.string.dialogTitle_privacyPolicy))
                .setContent(context.getResources().getString(R.string
                        .dialogDesc_agreePrivacy))
                .setLeftButton(context.getResources().getString(R.string.dialogBtn_exitApp),
                        (view, dialog) -> {
                            // This button does not dismiss the dialog, so the callback decides
                            // what happens next; with a null callback the dialog stays open.
                            if (callback != null) {
                                callback.onRefuse();
                            }
                        }
                )
                .setRightButton(context.getResources().getString(R.string.dialogBtn_goAgree),
                        (view, dialog) -> {
                            dialog.dismiss();
                            // Going back to the first dialog lets the agree/disagree loop repeat.
                            showPrivacyPolicyDialog(context, callback);
                        }
                )
                .setDismissOnTouchOutside(false)
                .setDismissOnBackPressed(false)
                .build(context)
                .showDialog();
    }

    /**
     * 隐私协议文本
     */
    public SpannableStringBuilder getPrivacyPolicyDesc(final Context context) {
        // Builds start + terms + and + policy + end, with the terms text and the policy text each
        // made clickable.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        String privacyStart = context.getResources().getString(R.string.dialogTitle_privacyStart);
        String terms = context.getResources().getString(R.string.dialogTitle_terms);
        String privacyAnd = context.getResources().getString(R.string.dialogTitle_privacyAnd);
        String policy = context.getResources().getString(R.string.dialogTitle_policy);
        String privacyEnd = context.getResources().getString(R.string.dialogTitle_privacyEnd);
        spannable.append(privacyStart);
        spannable.append(terms);
        // The terms span covers [privacyStart.length(), the current length). For example, with a
        // 10-character start and 6-character terms text, the span is [10, 16).
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyLink.directToTerms(context, ApplicationMemory.getInstance().getUserAgreement(), context.getResources().getString(R.string.ft_login_privacy_terms));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Without a call to super, ClickableSpan's default underline and link color are
                // never applied, so the link shows only in this color.
                ds.setColor(context.getResources().getColor(R.color.color_13C2C2));
                ds.setLinearText(false);
            }
        }, privacyStart.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(privacyAnd);
        spannable.append(policy);
        // The policy span starts after start, terms and "and" together, and ends at the length
        // reached after appending the policy text.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyLink.directToPrivacy(context, ApplicationMemory.getInstance().getPrivacyPolicy(""), context.getResources().getString(R.string.ft_login_privacy_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.color_13C2C2));
                ds.setLinearText(false);
            }
        }, privacyStart.length() + terms.length() + privacyAnd.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(privacyEnd);
        return spannable;
    }

    /**
     * onAgree fires after the user taps agree, or at once if consent is already stored; onRefuse
     * fires from the second dialog's exit button.
     */
    public interface OnPrivacyPolicyCallback {
        void onAgree();

        void onRefuse();
    }
}
