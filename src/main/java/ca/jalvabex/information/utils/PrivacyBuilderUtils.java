/*
 * Builds the consent sentence for the privacy prompt: an intro, a terms link, a connector, a
 * policy link and a closing note, with both links as green ClickableSpans. The two methods differ
 * only in the intro string resource. Each span is set right after its text is appended and uses
 * builder.length() as its end, so changing the append order shifts the links. Link targets come
 * from LoginStateManager's hot config, read once when the text is built, with fixed fallbacks.
 * Clicks open the pages through PrivacyLink.
 */
package ca.jalvabex.information.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import ca.jalvabex.information.R;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.login.LoginStateManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 生成隐私协议窗口的弹出Builder
 */
public class PrivacyBuilderUtils {


    /**
     * 手动勾选的隐私协议文本
     */
    public static SpannableStringBuilder getCheckBuilder(final Context context) {
        // The click handlers below capture this value, so a config loaded after this call is only
        // seen once the text is rebuilt.
        HotConfigBean hotConfigBean = LoginStateManager.getInstance().getHotConfigBean();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String strRead = context.getResources().getString(R.string.signup_read);
        String strTermsFather = context.getResources().getString(R.string.login_privacy_terms_third);
        String strPrivacySign = context.getResources().getString(R.string.login_privacy_await);
        String strPrivacyFather = context.getResources().getString(R.string.login_privacy_policy);
        String strPrivacyNode = context.getResources().getString(R.string.login_privacy_note);

        builder.append(strRead);
        builder.append(strTermsFather);
        // The span covers only the terms text: it starts at the intro's length and ends at the
        // current length. For example, a 5-character intro and 4-character terms give 5..9.
        builder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);
                // This fallback is used when there is no config or no privacy section. If the
                // config supplies an empty agreement URL, directToTerms opens nothing.
                String url = "https://static.example/html/TermsofService.html";

                if (hotConfigBean != null && hotConfigBean.getPrivacy() != null){
                    url = hotConfigBean.getPrivacy().getUserAgreement();
                }

                PrivacyLink.directToTerms(context, url);
            }

            // Overriding without calling super drops ClickableSpan's default link colour and
            // underline, so the link is drawn green without an underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本颜色
                ds.setColor(context.getResources().getColor(R.color.app_theme_green));
                ds.setLinearText(false);
            }
        }, strRead.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(strPrivacySign);
        builder.append(strPrivacyFather);
        // The span starts after the intro, terms and connector, and ends at the length right after
        // the policy text is appended.
        builder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);

                String url;

                // Without a config, the policy URL follows the login language through
                // PrivacyLink.getPrivacyPolicy.
                if (hotConfigBean != null && hotConfigBean.getPrivacy() != null){
                    url = hotConfigBean.getPrivacy().getPrivacyPolicy();
                } else {
                    url = PrivacyLink.getPrivacyPolicy();
                }

                PrivacyLink.directToPrivacy(context, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本颜色
                ds.setColor(context.getResources().getColor(R.color.app_theme_green));
                ds.setLinearText(false);
            }
        }, strRead.length()+strTermsFather.length()+strPrivacySign.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The note is appended after both setSpan calls, and SPAN_EXCLUSIVE_EXCLUSIVE stops the
        // policy span from growing over it.
        builder.append(strPrivacyNode);
        return builder;
    }

    /**
     * Same sentence and links as getCheckBuilder, but it opens with the login_privacy string
     * instead of signup_read.
     */
    public static SpannableStringBuilder getTacitConsentBuilder(final Context context) {
        HotConfigBean hotConfigBean = LoginStateManager.getInstance().getHotConfigBean();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String strRead = context.getResources().getString(R.string.login_privacy);
        String strTermsFather = context.getResources().getString(R.string.login_privacy_terms_third);
        String strPrivacySign = context.getResources().getString(R.string.login_privacy_await);
        String strPrivacyFather = context.getResources().getString(R.string.login_privacy_policy);
        String strPrivacyNode = context.getResources().getString(R.string.login_privacy_note);

        builder.append(strRead);
        builder.append(strTermsFather);
        // Span bounds, colours and URL fallbacks follow the same rules as in getCheckBuilder.
        builder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);
                String url = "https://static.example/html/TermsofService.html";

                if (hotConfigBean != null && hotConfigBean.getPrivacy() != null){
                    url = hotConfigBean.getPrivacy().getUserAgreement();
                }

                PrivacyLink.directToTerms(context, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本颜色
                ds.setColor(context.getResources().getColor(R.color.app_theme_green));
                ds.setLinearText(false);
            }
        }, strRead.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(strPrivacySign);
        builder.append(strPrivacyFather);
        builder.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View view) {
                VdsAgent.onClick(this, view);

                String url;

                if (hotConfigBean != null && hotConfigBean.getPrivacy() != null){
                    url = hotConfigBean.getPrivacy().getPrivacyPolicy();
                } else {
                    url = PrivacyLink.getPrivacyPolicy();
                }

                PrivacyLink.directToPrivacy(context, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文本颜色
                ds.setColor(context.getResources().getColor(R.color.app_theme_green));
                ds.setLinearText(false);
            }
        }, strRead.length()+strTermsFather.length()+strPrivacySign.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(strPrivacyNode);
        return builder;
    }
}
