package com.ca.jalvabex.android.orders.complete.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierManager;
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierPayResult;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 9.7: after paying a price difference the success page tells about the dispatch, and "I know" goes home. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaySuccessActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aPaidPriceDifferenceShowsTheDispatchTipAndGoesBackToTheMainPage() {
        // The router start-up step runs before any page is built.
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication()); // the app's router start-up step
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnlinePaySuccessActivity.Companion.startOnlinePaySuccessActivity(cashier, true);
        // getNextStartedActivity removes the Intent it returns, so the launch on the false branch
        // below reads a fresh one.
        Intent intent = shadowOf(cashier).getNextStartedActivity();
        try (ActivityController<OnlinePaySuccessActivity> controller =
                     Robolectric.buildActivity(OnlinePaySuccessActivity.class, intent).setup()) {
            OnlinePaySuccessActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_dispatch_tips_online_success).getVisibility());
            page.findViewById(R.id.tv_i_know_online_success).performClick();
            idle();
            // The start may be recorded on the page or on the application, so the application is
            // checked when the page has none.
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        }
        // With false, the same launch path must leave the dispatch tip GONE.
        OnlinePaySuccessActivity.Companion.startOnlinePaySuccessActivity(cashier, false);
        try (ActivityController<OnlinePaySuccessActivity> controller = Robolectric.buildActivity(
                OnlinePaySuccessActivity.class, shadowOf(cashier).getNextStartedActivity()).setup()) {
            assertEquals(View.GONE, controller.get().findViewById(R.id.tv_dispatch_tips_online_success).getVisibility());
        }
    }

    /** A patch order (the price difference of a placed order), once the server says it is paid, opens this page with the tip. */
    @Test
    public void aPaidPatchOrderOpensTheSuccessPageWithTheDispatchTip() {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both callbacks are empty. The test relies only on the success path starting the page.
        new CashierManager(cashier, new CashierPayResult() {
            @Override
            protected void syncPayResultFailed(String errMsg) {
            }

            @Override
            protected void payCashierCancel() {
            }
        }).syncPayResult(new OrderTxnBean("PAY8", "PATCH8", "SN8"), null);
        // The Intent the manager started from the host once the server answered OK.
        Intent intent = nextStarted(cashier);
        // The first body sent to the patch-paid path must carry the patch id given as the second
        // field of OrderTxnBean.
        assertTrue(server.to("/orders/checkOrderPatchPaidStatus").get(0).body.contains("PATCH8"));
        assertEquals(OnlinePaySuccessActivity.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<OnlinePaySuccessActivity> controller =
                     Robolectric.buildActivity(OnlinePaySuccessActivity.class, intent).setup()) {
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.tv_dispatch_tips_online_success).getVisibility());
        }
    }
}
