package com.ca.jalvabex.android.evaluate.view;

import static com.ca.jalvabex.android.evaluate.view.AppFeedbackFromStartTest.ratingBar;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the rate-the-app prompt on the home. A user who has just joined VIP closes the rating dialog
 * without giving stars; back on the main screen, the home asks again, and the stars and the step
 * taken there are kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRateHomeFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aPromptClosedWithoutStarsIsAskedAgainOnTheHome() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click(R.id.mine_member);
        app.waitFor("Balance");
        app.click(R.id.cl_pay_button);
        app.waitFor("Welcome aboard");
        app.click("Got it");
        idle(() -> ratingBar() != null);
        UiTests.scrollTo(ratingBar().getRootView().findViewById(R.id.iv_close)).performClick();
        idle(() -> ratingBar() == null);

        app.back().top(MainActivityV2.class);
        idle(() -> ratingBar() != null);
        AppFeedbackFromStartTest.tapThreeStars(app, ratingBar());
        app.click("Not now");
        String kept = "app rated by u1001: 3 stars, next (scene 0)";
        idle(() -> server.log().contains(kept));
        assertTrue(server.log().toString(), server.log().contains(kept));
    }
}
