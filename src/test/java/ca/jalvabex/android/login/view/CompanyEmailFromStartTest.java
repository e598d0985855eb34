package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the company e-mail check. A signed-in user opens corporate dining from the Account tab;
 * without a verified company e-mail the check opens, a code goes to the e-mail of the company's
 * domain, and the code verifies it: the check closes for the corporate dining page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyEmailFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCodeSentToTheCompanyEmailVerifiesIt() {
        Activity check = AppFromStart.toMainScreen().signIn("4165550101").checkCompanyEmail("maple.lee@maplefoods.example");
        idle(() -> check.isFinishing());
        assertTrue(check.isFinishing());
        assertEquals("u1001 verified maple.lee@maplefoods.example for Maple Foods Ltd.", server.log().get(server.log().size() - 1));
    }
}
