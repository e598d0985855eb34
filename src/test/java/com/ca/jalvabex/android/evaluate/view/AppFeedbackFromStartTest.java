package com.ca.jalvabex.android.evaluate.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: feedback about the app. A user who has just joined VIP is asked to rate the app; three
 * stars lead to "Give feedback", the feedback page offers the reasons, and the one chosen, with the
 * user's words, is kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void fewerThanFiveStarsAfterJoiningVipLeadToTheFeedbackPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click(R.id.mine_member);
        app.waitFor("Balance");
        app.click(R.id.cl_pay_button);
        app.waitFor("Welcome aboard");
        app.click("Got it");

        idle(() -> ratingBar() != null);
        View bar = ratingBar();
        assertTrue("the rating dialog has no width", bar.getRootView().findViewById(R.id.cl_dialog).getWidth() > 0);
        tapThreeStars(app, bar);

        AppOpinionFeedbackActivity page = app.click("Give feedback").top(AppOpinionFeedbackActivity.class);
        app.click("The app is slow").type(R.id.et_opinion_input, "The menu takes long to open").click(R.id.tv_submit);
        idle(page::isFinishing);
        assertTrue("the feedback page stayed open", page.isFinishing());
        assertTrue(server.log().toString(), server.log().contains(
                "app feedback from u1001: [{\"id\":\"slow\",\"content\":\"The menu takes long to open\"}]"));
    }

    static void tapThreeStars(AppFromStart app, View bar) {
        app.tap(bar, bar.getWidth() * 0.55f, bar.getHeight() / 2f);
    }

    /** The rating bar of the rating dialog shown, or null. */
    static View ratingBar() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View bar = root.findViewById(R.id.scale_rating_bar);
            if (bar != null && bar.isShown()) {
                return bar;
            }
        }
        return null;
    }
}
