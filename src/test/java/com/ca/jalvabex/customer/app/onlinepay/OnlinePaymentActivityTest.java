/*
 * Opens the online-pay activity against a stub server whose order_patches/info answer is switched
 * by a static flag. The first request gets null, which the page shows as a failed load with its
 * reload view. After the flag flips, a reload gets an amount with no payment secret. The test
 * checks that the amount is shown without a crash and that the order number was sent. It also
 * checks that confirming with no pay method shows a dialog and sends no confirm request.
 */
package com.ca.jalvabex.customer.app.onlinepay;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9.6: the online-pay page asks the server what the order still owes and shows it, also when the answer has no
 * payment secret (a failed answer offers a reload); with no pay method chosen, "pay" explains that and pays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePaymentActivityTest {

    private static Server server;
    /**
     * Volatile because the server's request handler reads it while the test flips it; it starts
     * true so the first info request fails.
     */
    private static volatile boolean fail = true;

    @BeforeClass
    public static void startServer() throws Exception {
        // Chosen per request: the info path gets null while fail is set and an amount of 18.5
        // otherwise, and every other path gets Server.OK.
        server = Server.start(r -> r.path.endsWith("order_patches/info") && fail ? null
                : r.path.endsWith("order_patches/info") ? "{\"code\":0,\"msg\":\"\",\"data\":{\"amount\":\"18.5\"}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theAmountOwedIsShownAfterAReloadAndPayNeedsAMethod() {
        // Runs the payment SDK's start-up initializer on the test application before the page is
        // created.
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
        // A crash in a server answer's handler reaches the thread's handler (RxJava), not the test.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // The previous handler is kept so finally restores it; while swapped, crashes reaching
        // this thread are collected and asserted on.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OnlinePaymentActivity.class)
                .putExtra("KEY_ORDER_SN", "SN3").putExtra("KEY_ORDER_R_TRACE_ID", "T1");
        try (ActivityController<OnlinePaymentActivity> controller = Robolectric.buildActivity(OnlinePaymentActivity.class, open).setup()) {
            OnlinePaymentActivity page = controller.get();
            View reload = page.findViewById(R.id.tv_load_again_home);
            // Waits until the failed first load has shown the add-card-and-pay loading view.
            idle(() -> page.findViewById(R.id.v_load_add_card_and_pay).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.v_load_add_card_and_pay).getVisibility());

            // Flipping the flag before the click makes the reload's request the one that succeeds,
            // so it is the second recorded info request, index 1, whose body is checked.
            fail = false;
            reload.performClick();
            // The server's 18.5 must be shown with two decimals, as 18.50.
            waitForText("18.50");
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertEquals("SN3", server.to("order_patches/info").get(1).json().get("order_sn").getAsString());

            // No pay method has been chosen, so confirming must stop at the explanatory dialog,
            // with no confirm_pay request recorded.
            page.findViewById(R.id.tv_confirm_payment_online).performClick();
            waitForText(page.getString(R.string.dialogDesc_notSelectPayType));
            assertTrue(server.to("order_patches/confirm_pay").isEmpty());
            waitForText(page.getString(R.string.dialogBtn_iSee)).performClick();
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
            // Resetting the flag leaves the static state as startServer left it for any later
            // test.
            fail = true;
        }
    }
}
