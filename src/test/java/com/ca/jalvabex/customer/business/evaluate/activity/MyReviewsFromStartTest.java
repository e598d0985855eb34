package com.ca.jalvabex.customer.business.evaluate.activity;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: my reviews. Signed in, the user taps "My review" on a reviewed order of the Orders tab: the
 * page lists the reviews the user wrote, the order's among them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theReviewsTheUserWroteAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_order_list, "My review");
        app.top(MyEvaluateActivity.class);
        app.waitFor("Rich broth and plenty of wontons.");
    }
}
