/*
 * Drives the refund-to-original-account page against a local HTTP server that records each request
 * body sent to the transfer path and answers it with whatever JSON the running test stored in
 * answer. The shared confirm helper launches the page from a bare host activity, checks what it
 * shows, taps confirm, checks the single recorded request and dismisses the message. Each test
 * then only compares the result code the page finished with. Because sent and answer are static
 * and shared with the server thread, sent is cleared before each test and answer is set before the
 * click.
 */
package com.ca.jalvabex.customer.app.p_order.services.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.order.service.OrderRefundPhaseEnum;
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: send a refund back to the original account (order detail). The page shows the refunded
 * amount and account; confirming asks the server, whose message is shown; after "Got it" the
 * page closes, telling the order detail of the change only when the server took it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnAccountActivityTest {

    private static final String PATH = "/api/customerservice/in/sale/refund/walletTransferOriginal";

    private static Server server;
    /**
     * Filled on the server's thread and read on the test thread, hence a copy-on-write list; it
     * holds the parsed body of each transfer request.
     */
    private static final List<JsonObject> sent = new CopyOnWriteArrayList<>();
    /**
     * volatile so the server thread sees the reply confirm stored before it taps confirm.
     */
    private static volatile String answer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            // Reply for any other path the page calls: code 0 with empty data, while only the
            // exact transfer path is recorded and gets the test's answer.
            String reply = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.equals(PATH)) {
                sent.add(r.json());
                reply = answer;
            }
            return reply;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingSentYet() {
        // Without this, a request left from the earlier test would break confirm's check that
        // exactly one body was sent.
        sent.clear();
    }

    /** Opens the page with the intent the order detail builds, confirms, and waits for the server's message. */
    private static ReturnAccountActivity confirm(String serverAnswer, String message) {
        answer = serverAnswer;
        FragmentActivity orderDetail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReturnAccountActivity.Companion.startActivity(orderDetail, "SN4001", "Refund account",
                new OrderReturnAccountModel(new OrderReturnAccountModel.ReturnAccountBase("Refunded", "$12.00"),
                        new OrderReturnAccountModel.ReturnAccountInfo("Refund to", "Wallet", " ")),
                OrderRefundPhaseEnum.IN_SALE, "RF9", 1);
        // The launch is only recorded by Robolectric, so the intent the order detail built is read
        // back and replayed to create the page.
        Intent intent = shadowOf(orderDetail).getNextStartedActivity();
        ReturnAccountActivity page = Robolectric.buildActivity(ReturnAccountActivity.class, intent).setup().get();
        assertEquals("$12.00", ((TextView) page.findViewById(R.id.refund_amount_tv)).getText().toString());
        assertEquals("Wallet", ((TextView) page.findViewById(R.id.refund_account_tv)).getText().toString());
        // The account info's third value is a single space, and with it the description line is
        // expected to be gone.
        assertEquals(View.GONE, page.findViewById(R.id.refund_account_desc_tv).getVisibility());

        page.findViewById(R.id.confirm_button).performClick();
        View[] shown = new View[1];
        // idle runs the main looper until the predicate holds; the one-slot array lets the lambda
        // hand back the view it found.
        idle(() -> (shown[0] = findText(message)) != null);
        assertNotNull("the server's message is not shown", shown[0]);
        assertEquals(1, sent.size());
        JsonObject body = sent.get(0);
        assertEquals("SN4001", body.get("orderSn").getAsString());
        assertEquals("IN_SALE", body.get("orderRefundPhase").getAsString());
        assertEquals("RF9", body.get("refundNo").getAsString());
        // The page must still be open while the server's message is shown; only the Got it tap
        // below closes it.
        assertFalse(page.isFinishing());
        findText(page.getString(R.string.restaurant_dialogBtn_iGotIt)).performClick();
        idle();
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void aTransferTheServerTookClosesThePageWithASuccessResult() {
        ReturnAccountActivity page = confirm("{\"code\":0,\"msg\":\"\",\"data\":{\"message\":"
                + "{\"title\":\"Done\",\"content\":\"The refund goes back to your card\"}}}", "The refund goes back to your card");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aTransferTheServerRefusedClosesThePageWithoutASuccessResult() {
        ReturnAccountActivity page = confirm("{\"code\":3001,\"msg\":\"no\",\"data\":{\"message\":"
                + "{\"title\":\"Sorry\",\"content\":\"This refund can no longer be moved\"}}}", "This refund can no longer be moved");
        // Code 3001 still shows the server's content, but the page finishes with RESULT_CANCELED,
        // so the order detail is not told of a change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

}
