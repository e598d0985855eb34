package com.ca.jalvabex.customer.app.p_order.services.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Job: cancel an order (order cards and detail). The page lists the server's reasons; nothing is
 * sent until a reason (and, where the server asks for one, a refund account) is chosen; "other"
 * sends the user's words; an order the restaurant already took is explained and the page closes on
 * "OK".
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {

    private static final String REASONS_PATH = "/api/order-center/public/orders/orderPriceCanBeRefund";
    private static final String CANCEL_PATH = "/api/order-center/public/orders/cancel";

    private static Server server;
    /** The cancel requests' bodies, in order. */
    private static final List<JsonObject> cancels = new CopyOnWriteArrayList<>();
    private static volatile String reasonsData;
    private static volatile String cancelAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String path = r.path;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (path.equals(REASONS_PATH)) {
                answer = "{\"code\":0,\"msg\":\"\",\"data\":" + reasonsData + "}";
            } else if (path.equals(CANCEL_PATH)) {
                cancels.add(r.json());
                answer = cancelAnswer;
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingSentYet() {
        cancels.clear();
        cancelAnswer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
    }

    /** Opens the page with the intent the order detail builds, once the server's reasons are in. */
    private static CancelOrderActivity open(String reasons) {
        reasonsData = reasons;
        FragmentActivity orderDetail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CancelOrderActivity.Companion.startActivity(orderDetail, "SN2001", 0, 1, 2);
        Intent intent = shadowOf(orderDetail).getNextStartedActivity();
        CancelOrderActivity page = Robolectric.buildActivity(CancelOrderActivity.class, intent).setup().get();
        View content = page.findViewById(R.id.content_layout);
        RecyclerView list = page.findViewById(R.id.reason_list);
        idle(() -> content.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, content.getVisibility());
        return page;
    }

    private static final String TWO_REASONS = "{\"price\":\"12.50\",\"can_contact_merchant\":false,"
            + "\"cancel_reason_enums\":[{\"id\":3,\"reason_text\":\"Ordered the wrong dish\"},"
            + "{\"id\":1,\"reason_text\":\"Other\"}]";

    @Test
    public void aReasonMustBeChosenAndTheOtherReasonSendsTheUsersWords() throws Exception {
        CancelOrderActivity page = open(TWO_REASONS + "}");
        RecyclerView reasons = page.findViewById(R.id.reason_list);
        assertEquals(2, reasons.getAdapter().getItemCount());
        EditText words = page.findViewById(R.id.reason_input_et);
        assertEquals(View.GONE, words.getVisibility());
        View cancel = page.findViewById(R.id.order_cancel_request_refund).findViewById(R.id.confirm_layout);

        cancel.performClick();
        idle(() -> false, 300);
        assertEquals(page.getString(R.string.order_cancel_reason_unselected_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(cancels.isEmpty());

        row(reasons, "Other").performClick();
        idle();
        assertEquals(View.VISIBLE, words.getVisibility());
        words.setText("It takes too long, I will cook myself tonight");
        assertEquals(30, words.getText().length());
        assertEquals(page.getString(R.string.order_cancel_reason_input_count, 30, 30),
                ((TextView) page.findViewById(R.id.text_counter)).getText().toString());

        Thread.sleep(600); // the button drops a second click within 500 ms
        cancel.performClick();
        idle(page::isFinishing);
        assertEquals(1, cancels.size());
        JsonObject sent = cancels.get(0);
        assertEquals("SN2001", sent.get("orderSn").getAsString());
        assertEquals("1", sent.get("reasonEnum").getAsString());
        assertEquals("It takes too long, I will cook", sent.get("reasonDetail").getAsString());
        assertEquals("", sent.get("orderRefundMode").getAsString());
        assertEquals("0", sent.get("businessType").getAsString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefundAccountMustBeChosenAndAnOrderTheRestaurantTookIsExplainedBeforeThePageCloses() throws Exception {
        cancelAnswer = "{\"code\":1908,\"msg\":\"The restaurant is already cooking it\",\"data\":null}";
        CancelOrderActivity page = open(TWO_REASONS + ",\"refund_account\":{\"refundAccountkeyName\":\"Refund to\","
                + "\"selectRefundAccountTitle\":\"Where should the refund go?\",\"accountOptions\":["
                + "{\"name\":\"Wallet\",\"refundMode\":4,\"selected\":false},"
                + "{\"name\":\"Visa 4242\",\"refundMode\":2,\"selected\":false}]}}");
        RecyclerView reasons = page.findViewById(R.id.reason_list);
        row(reasons, "Ordered the wrong dish").performClick();
        idle();
        assertEquals(View.GONE, page.findViewById(R.id.reason_input_et).getVisibility());
        View cancel = page.findViewById(R.id.order_cancel_request_refund).findViewById(R.id.confirm_layout);

        cancel.performClick();
        idle();
        DialogFragment accounts = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("RefundAccountListDialog");
        assertNotNull("no refund account asked for", accounts);
        assertTrue(cancels.isEmpty());
        RecyclerView options = accounts.requireView().findViewById(R.id.refund_account_list);
        row(options, "Visa 4242").performClick();
        accounts.requireView().findViewById(R.id.confirm_tv).performClick();
        idle();

        Thread.sleep(600);
        cancel.performClick();
        View iSee = waitForText(page.getString(R.string.dialogBtn_iSee));
        assertEquals(1, cancels.size());
        assertEquals("3", cancels.get(0).get("reasonEnum").getAsString());
        assertEquals("", cancels.get(0).get("reasonDetail").getAsString());
        assertEquals("2", cancels.get(0).get("orderRefundMode").getAsString());
        assertNotNull(waitForText("The restaurant is already cooking it"));
        assertFalse(page.isFinishing());

        iSee.performClick();
        idle();
        assertTrue(page.isFinishing());
    }

    /** The list row showing the text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }

}
