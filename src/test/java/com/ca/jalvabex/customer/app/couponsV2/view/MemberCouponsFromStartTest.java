/*
 * Drives the app from launch through sign-in to the VIP page, opens the pay method, picks the only
 * member coupon and pays. It checks that a discount line appears and that the server's log records
 * the order paid from the balance at the lowered amount. The server is started once per class, and
 * its log is read at the end.
 */
package com.ca.jalvabex.customer.app.couponsV2.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.7 from the start: in the VIP page's pay dialog the user chooses a member coupon, which
 * lowers the membership's price; the balance pays the lower price.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCouponsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aMemberCouponLowersTheMembershipsPrice() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account");
        app.waitFor("Join VIP");
        app.click(R.id.mine_member);
        app.top(MemberDetailActivity.class);
        app.waitFor("Balance");
        // Opening the pay method shows the entry that offers the coupon choice.
        app.click(R.id.cl_pay_method_view);
        app.click("1 coupon to choose");
        app.top(MemberSelectCouponsActivity.class);
        app.click("$3 off a membership");
        // Choosing a coupon returns to the VIP page.
        app.top(MemberDetailActivity.class);
        // The "-$3.00" line shows that the coupon was applied before paying.
        app.waitFor("-$3.00");
        app.click(R.id.cl_pay_button);
        app.waitFor("Welcome aboard");
        // The pattern accepts any order id after "vip-", but requires the amount 1.99 and the
        // balance as the payment source.
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order vip-\\S+ paid \\$1.99 from the balance of u1001")));
    }

    static void dump(android.view.View v, String ind) {
        if (v.getVisibility() != 0) return;
        if (v instanceof android.widget.TextView) System.out.println("DUMP " + ind + ((android.widget.TextView) v).getText() + " " + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
