package com.ca.jalvabex.customer.app.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.hybrid.CommonWebviewActivity;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: Settings → legal documents. The terms row opens the user agreement and the privacy row the
 * privacy policy, each in the app's web page and for the user's country and language.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceV2ActivityTest {

    @Test
    public void eachRowOpensItsDocumentForTheUsersCountryAndLanguage() {
        // The documents' addresses, as the app's network start-up step keeps them (kept once per
        // process: an earlier test's start may have set them first).
        ApplicationMemory.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.example/",
                "https://legal.example/privacy", "https://legal.example/terms");
        ComplianceV2Activity page = Robolectric.buildActivity(ComplianceV2Activity.class).setup().get();

        page.findViewById(R.id.terms_rl).performClick();
        Intent terms = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), terms.getComponent().getClassName());
        Uri termsUrl = Uri.parse(terms.getStringExtra("KEY_COMMON_WEBVIEW_URL"));
        assertEquals(Uri.parse(ApplicationMemory.getInstance().getUserAgreement()).getPath(), termsUrl.getPath());
        assertNotNull(termsUrl.getQueryParameter("country"));
        assertNotNull(termsUrl.getQueryParameter("lang"));
        assertEquals(ApplicationMemory.getInstance().getNation(), termsUrl.getQueryParameter("country"));
        assertEquals(page.getString(R.string.ft_login_privacy_terms), terms.getStringExtra("KEY_COMMON_WEBVIEW_TITLE"));

        page.findViewById(R.id.privacy_rl).performClick();
        Intent privacy = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), privacy.getComponent().getClassName());
        Uri privacyUrl = Uri.parse(privacy.getStringExtra("KEY_COMMON_WEBVIEW_URL"));
        assertEquals(Uri.parse(ApplicationMemory.getInstance().getPrivacyPolicy("")).getPath(), privacyUrl.getPath());
        assertEquals(termsUrl.getQueryParameter("lang"), privacyUrl.getQueryParameter("lang"));
        assertEquals(page.getString(R.string.ft_login_privacy_policy), privacy.getStringExtra("KEY_COMMON_WEBVIEW_TITLE"));
    }
}
