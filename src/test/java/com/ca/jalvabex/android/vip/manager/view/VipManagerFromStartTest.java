/*
 * Drives the full app from its main screen. The test signs in, opens the VIP page from the Account
 * tab, and joins by paying from the balance. It then backs out to the main screen, reopens the VIP
 * page and taps "Manage membership". It expects the Flutter activity whose route is the VIP
 * manager path with vipType=MONTHLY.
 */
package com.ca.jalvabex.android.vip.manager.view;

import static org.junit.Assert.assertEquals;

import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: managing the subscription. A member's VIP page offers "Manage membership", which opens the
 * Flutter VIP manager (the remote config's choice) with the member's plan as its VIP type.
 */
@RunWith(RobolectricTestRunner.class)
public class VipManagerFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, because this test never reads its log.
        AppFromStart.startServer();
    }

    @Test
    public void aMembersVipPageOpensTheManager() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click(R.id.mine_member);
        app.top(MemberDetailActivity.class);
        app.waitFor("Balance");
        // Joining comes first, because the test reaches "Manage membership" only after becoming a
        // member.
        app.click(R.id.cl_pay_button);
        app.waitFor("Welcome aboard");
        // Backs out until the main activity is on top, whatever pages the payment left open.
        while (!(app.top() instanceof MainActivityV2)) {
            app.back();
        }
        app.click("Home").click("Account");
        // Waiting for the member label confirms the membership before the VIP page is reopened.
        app.waitFor("VIP member");
        app.click(R.id.mine_member);
        app.top(MemberDetailActivity.class);
        app.click("Manage membership");
        FTFlutterFragmentActivity manager = app.top(FTFlutterFragmentActivity.class);
        // The plan joined through the balance is expected as MONTHLY in the route's query.
        assertEquals(FlutterRoutePageEnums.VIP_MANAGER.getPath() + "?vipType=MONTHLY", manager.getIntent().getStringExtra("route"));
    }
}
