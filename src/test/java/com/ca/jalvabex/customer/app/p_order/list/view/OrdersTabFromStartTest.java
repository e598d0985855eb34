package com.ca.jalvabex.customer.app.p_order.list.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the Orders tab. Signed out it asks the user to log in; logged in from there, it reminds them
 * of their last order without a review, shows the banner, the order on its way floating above the
 * list and all their orders (the unpaid one with its Pay button), and its To review tab lists the
 * delivered order not yet reviewed; when the server no longer knows the session, To review signs the
 * user out and opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** Taps the text on a row of the main screen's list (id), scrolled onto the screen, then opens what it started. */
    public static void tapInList(AppFromStart app, int id, String text) {
        app.clickInList(id, text);
    }

    @Test
    public void signedInTheTabListsTheOrdersAndThoseToReview() {
        AppFromStart app = AppFromStart.toMainScreen().click("Orders").click(R.id.tv_login);
        app.top(FTLoginActivity.class);
        app.type(R.id.et_login_mobile, "4165550101").click(R.id.tv_get_verification_code);
        app.type(R.id.vcv_code, AppFromStart.lastCode("4165550101"));
        idle(() -> app.top() instanceof MainActivityV2, 10_000);

        app.waitFor("Tell us about order 1001 so we can serve you better.");
        app.click("Not now");
        MainActivityV2 main = app.top(MainActivityV2.class);
        app.waitFor(R.id.rv_order_list, "Pork and Chive Dumplings x2");
        app.waitFor(R.id.rv_order_list, "Pay now");
        app.scrollTo(main.findViewById(R.id.banner_iv));
        assertEquals("Kensington Dumplings", ((TextView) app.scrollTo(main.findViewById(R.id.order_list_float_view).findViewById(R.id.order_float_desc))).getText().toString());

        app.click("To review");
        app.waitFor(R.id.rv_evaluate_list, "Beef Noodle Soup");
        app.waitFor(R.id.rv_evaluate_list, "Review");

        // A session the server no longer knows: To review, shown again, signs the user out.
        UserInfoHolder.getmInstance().setTokens("e30.e30.unknown", "e30.e30.unknown-refresh");
        app.click("All").click("To review");
        idle(() -> app.top() instanceof FTLoginActivity || shadowOf(app.top()).peekNextStartedActivity() != null);
        app.follow();
        app.top(FTLoginActivity.class);
        assertFalse(UserInfoHolder.getmInstance().isLogin());
    }
}
