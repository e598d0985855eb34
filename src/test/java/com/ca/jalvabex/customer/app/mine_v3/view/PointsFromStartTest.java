package com.ca.jalvabex.customer.app.mine_v3.view;

import static com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest.tapInList;
import static org.junit.Assert.assertEquals;

import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the points page, its reward tasks and an order's points, on one balance. Signed in, the
 * Account tab's "My points and rewards" shows the user's 1000 points; claiming a delivered order's
 * 32 points on the Orders tab brings the total to 1032; the entry follows its points link, which
 * opens the Flutter points page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void claimedPointsAddToTheAccountsPoints() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home").click("Account");
        app.waitFor("1000 points");
        app.click("Orders").click("Not now");
        tapInList(app, R.id.rv_order_list, "Claim 32 points");
        app.waitFor("1032");
        app.click(R.id.iv_bottom_close);
        app.click("Account").click("My points and rewards");
        FTFlutterFragmentActivity points = app.top(FTFlutterFragmentActivity.class);
        assertEquals(FlutterRoutePageEnums.MILI_INTEGRAL.getPath(), points.getIntent().getStringExtra("route"));
    }
}
