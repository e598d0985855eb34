package com.ca.jalvabex.customer.app.payresult_v2.view;

import static com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest.tapInList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18.1 from the pay-success page: Maple Lee pays her unpaid order 1003 from the Orders tab with
 * her balance; the success page's banner offers to share the order, its Share opens the share sheet
 * of the stand-in's share of the order (now marked shared), and More hands the order's link to the
 * system share.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessShareFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theSuccessPageSharesThePaidOrder() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        tapInList(app, R.id.rv_order_list, "Pay now");
        app.top(PaymentSelPayActivityV2.class);
        app.click("Pay $23.99");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessActivity;
        });
        OrderPaySuccessActivity page = app.top(OrderPaySuccessActivity.class);
        app.waitFor("Share what you ordered from Kensington Dumplings");

        app.click("Share");
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share_dialog");
        View more = app.waitFor(sheet.requireDialog().findViewById(com.jalvabex.ca.share.R.id.share_rv), page.getString(R.string.share_system));
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        app.scrollTo(more).performClick();
        UiTests.idle();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "share/order?sn=1003", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(server.log().contains("order 1003 shared"));
    }
}
