/*
 * Builds the spannable "agree to terms and privacy policy" text of the login pages, whose two
 * links open the URLs held in ApplicationMemory through PrivacyLink. getCheckBuilder places its
 * spans by summing string lengths and always appends the closing note. createPrivacyText builds
 * the same pieces through appendLink, which records each link's start itself, and adds the note
 * only on request. A TextView needs a movement method such as LinkMovementMethod for these spans
 * to receive clicks.
 */
package ca.jalvabex.android.login.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.cache.ApplicationMemory;

public class LoginPrivacyBuilderUtils {

    public static SpannableStringBuilder getCheckBuilder(Context context) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String stringOne = context.getResources().getString(R.string.ft_login_privacy_sign_up_agree);
        String stringTwo = context.getResources().getString(R.string.ft_login_privacy_terms_agree);
        String stringThree = context.getResources().getString(R.string.common_char_login_privacy_await);
        String stringFour = context.getResources().getString(R.string.ft_login_privacy_policy_agree);
        String extraText = "";
        // The extra text is filled into the note only when the stored country code is "CA";
        // otherwise the format argument is empty.
        if (TextUtils.equals(ApplicationMemory.getInstance().getCountryCode("CA"), "CA")) {
            extraText = context.getString(R.string.ft_login_privacy_extra_text);
        }
        String stringFive = context.getResources().getString(R.string.ft_login_privacy_note_agree, extraText);

        builder.append(stringOne);
        builder.append(stringTwo);

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The agreement URL is read at click time, not when the text is built.
                PrivacyLink.directToTerms(context, ApplicationMemory.getInstance().getUserAgreement());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);
                // setFlags replaces every paint flag, which is why anti-aliasing is switched back
                // on after it. super is not called, so the link takes no link colour.
                ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ds.setAntiAlias(true);
            }
        };

        // The span covers exactly stringTwo, from the end of stringOne to the current end.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining it.
        builder.setSpan(clickableSpan1, stringOne.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(stringThree);
        builder.append(stringFour);
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                PrivacyLink.directToPrivacy(context, ApplicationMemory.getInstance().getPrivacyPolicy(""));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);
                ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ds.setAntiAlias(true);
            }
        };
        // The start is the summed length of the first three pieces, so the span covers only
        // stringFour. If a piece above is added or reordered, this offset must change with it.
        builder.setSpan(clickableSpan2, (stringOne.length() + stringTwo.length() + stringThree.length()), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(stringFive);
        return builder;
    }

    /**
     * The agreement text of the login pages: "agree to" + terms link + "and" + privacy link, then,
     * with showNote, the note that getCheckBuilder ends with.
     *
     * @param underline whether the two links are underlined
     */
    public static SpannableStringBuilder createPrivacyText(Context context, boolean showNote, boolean underline) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.ft_login_privacy_sign_up_agree));
        appendLink(builder, context.getString(R.string.ft_login_privacy_terms_agree), underline,
                () -> PrivacyLink.directToTerms(context, ApplicationMemory.getInstance().getUserAgreement()));
        builder.append(context.getString(R.string.common_char_login_privacy_await));
        appendLink(builder, context.getString(R.string.ft_login_privacy_policy_agree), underline,
                () -> PrivacyLink.directToPrivacy(context, ApplicationMemory.getInstance().getPrivacyPolicy("")));
        // Without showNote the text ends at the privacy link.
        if (showNote) {
            String extraText = TextUtils.equals(ApplicationMemory.getInstance().getCountryCode("CA"), "CA")
                    ? context.getString(R.string.ft_login_privacy_extra_text) : "";
            builder.append(context.getString(R.string.ft_login_privacy_note_agree, extraText));
        }
        return builder;
    }

    private static void appendLink(SpannableStringBuilder builder, String text, boolean underline, Runnable onClick) {
        // Taking start before the append makes the span cover exactly text, whatever was built
        // before it.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);
                // setUnderlineText changes only the underline, unlike setFlags in getCheckBuilder,
                // so the paint's other flags stay as they were.
                ds.setUnderlineText(underline);
                ds.setAntiAlias(true);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
