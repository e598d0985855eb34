package com.ca.jalvabex.customer.app.mine_v3.view;

import static org.junit.Assert.assertEquals;

import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the points page and its reward tasks. Signed in, the Account tab's "My points and rewards"
 * follows its points link, which opens the Flutter points page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theAccountEntryOpensThePointsPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click("My points and rewards");
        FTFlutterFragmentActivity points = app.top(FTFlutterFragmentActivity.class);
        assertEquals(FlutterRoutePageEnums.MILI_INTEGRAL.getPath(), points.getIntent().getStringExtra("route"));
    }
}
