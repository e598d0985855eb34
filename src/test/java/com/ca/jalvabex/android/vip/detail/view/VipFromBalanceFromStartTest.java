package com.ca.jalvabex.android.vip.detail.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: joining VIP through the cashier, paid from the balance. Signed in, the Account tab's wallet
 * card shows the balance and its VIP card the offer; the VIP page offers the monthly plan with the
 * balance as its pay method; paying makes the user a member, and the Account tab then shows the
 * balance less the price and the membership.
 */
@RunWith(RobolectricTestRunner.class)
public class VipFromBalanceFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theBalancePaysTheMembership() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account");
        TextView balance = app.top().findViewById(R.id.tv_wallet_recharge_balance_only_personal);
        idle(() -> "Balance $25.00".equals(balance.getText().toString()), 5000);
        assertEquals("Balance $25.00", balance.getText().toString());
        app.waitFor("Join VIP");

        app.click(R.id.mine_member);
        app.top(MemberDetailActivity.class);
        app.waitFor("Balance");
        app.click(R.id.cl_pay_button);
        app.waitFor("Welcome aboard");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order vip-\\S+ paid \\$4.99 from the balance of u1001")));

        while (!(app.top() instanceof MainActivityV2)) {
            app.back();
        }
        app.click("Home").click("Account");
        TextView after = app.top().findViewById(R.id.tv_wallet_recharge_balance_only_personal);
        idle(() -> "Balance $20.01".equals(after.getText().toString()), 5000);
        assertEquals("Balance $20.01", after.getText().toString());
        app.waitFor("VIP member");
    }
}
