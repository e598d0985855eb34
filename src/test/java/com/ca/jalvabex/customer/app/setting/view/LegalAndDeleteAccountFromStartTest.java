/*
 * Signs in and opens the legal page from settings. It loads the terms and the privacy policy into
 * CommonWebviewActivity and checks their page titles. It then goes back to settings, opens
 * delete-account in CommonHybridWebView, and checks the page's title and the mobile the page
 * reports. Finally it checks that the local server served /web/delete-account with status 200.
 */
package com.ca.jalvabex.customer.app.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ca.jalvabex.testing.UiTests.webOf;

import android.webkit.WebView;
import ca.jalvabex.common.hybrid.CommonWebviewActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.WebPages;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs: the legal documents and the delete-account link. From the Account tab's settings the user
 * reads the terms and the privacy policy the hot config points at, and opens the delete-account
 * page, which knows who asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalAndDeleteAccountFromStartTest {

    /**
     * Kept so the test can read the server's request list at the end.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theLegalPagesOpenAndASignedInUserReachesTheDeleteAccountPage() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.iv_setting_icon).click(R.id.rl_privacy_policy_setting)
                .click(R.id.terms_rl);
        CommonWebviewActivity terms = app.top(CommonWebviewActivity.class);
        assertEquals("Terms of service", WebPages.load((WebView) terms.findViewById(R.id.web_view)).title());
        // One back returns from the terms to the legal page, where the privacy entry is tapped.
        app.back().click(R.id.privacy_rl);
        CommonWebviewActivity policy = app.top(CommonWebviewActivity.class);
        assertEquals("Privacy policy", WebPages.load((WebView) policy.findViewById(R.id.web_view)).title());

        // Two backs are needed: one leaves the policy and one leaves the legal page, landing on
        // the settings.
        app.back().back().click(R.id.rl_delete_account);
        CommonHybridWebView delete = app.top(CommonHybridWebView.class);
        WebPages page = WebPages.load(webOf(delete));
        assertEquals("Delete your account", page.title());
        // The first result the page reported carries the signed-in number under data.mobile, which
        // shows the page knows who is asking.
        assertEquals("4165550101", page.results.get(0).getJSONObject("data").getString("mobile"));
        assertTrue(server.requests().contains("/web/delete-account 200"));
        // The page stays open after loading rather than closing itself.
        assertFalse(delete.isFinishing());
    }
}
