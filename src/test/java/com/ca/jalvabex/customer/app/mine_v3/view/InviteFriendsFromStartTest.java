package com.ca.jalvabex.customer.app.mine_v3.view;

import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.WebPages;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: inviting friends. Signed in, the Account tab's "Invite friends" (tagged with the reward)
 * opens the back end's invite page in the web container.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theAccountEntryOpensTheInvitePage() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account");
        app.waitFor("Get $5");
        app.click("Invite friends");
        WebPages invite = WebPages.load(webOf(app.top(CommonHybridWebView.class)));
        assertEquals("Invite friends", invite.title());
    }
}
