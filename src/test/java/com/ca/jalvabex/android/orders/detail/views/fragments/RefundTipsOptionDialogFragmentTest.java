/*
 * Starts one local server per class that answers every request with success and keeps the parsed
 * bodies that mention "orderSn"; that list is cleared before each test. The show helper builds a
 * page and a model for order SN1001, which tipped "5" in "$" with refund account mode 2. It then
 * opens the dialog through the companion entry point with a refresh callback that records each
 * call. One test picks the original amount and expects only a toast and a close. The other picks 3
 * and expects the kept and refunded parts, a single request, one refresh and a close.
 */
package com.ca.jalvabex.android.orders.detail.views.fragments;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionItemModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Job: after a refund the user may take back part of the rider's tip (order detail, review
 * success). The dialog tells the tip kept and the part refunded; keeping the same tip only closes
 * it, a new amount is sent with the chosen refund account and the order page refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTipsOptionDialogFragmentTest {

    private static final String TAG = "refund_tips";
    /** The server: every request answered with success; the bodies that carry an order kept. */
    private static Server server;
    /**
     * A concurrent list, so entries added by the server's handler and reads by the test need no
     * extra locking.
     */
    private static final List<JsonObject> refunds = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            // Only bodies carrying an order number are kept, so other requests the page makes
            // don't count as refunds.
            if (r.body.contains("orderSn")) {
                refunds.add(r.json());
            }
            // Code 0 with an empty data object is the success reply given to every request.
            return "{\"code\":0,\"msg\":\"\",\"data\":{}}";
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void noRefundSentYet() {
        // The list is static and shared by every test in the class, so each test starts from
        // empty.
        refunds.clear();
    }

    private FragmentActivity page;
    /**
     * A fresh instance is made per test, so refresh calls never carry over.
     */
    private final List<String> refreshed = new ArrayList<>();

    /** Shows the dialog as the order detail does, for an order that tipped 5. */
    private DialogFragment show(RefundTipsOptionItemModel... options) {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arguments: order SN1001, the title and subtitle, the original tip "5", currency "$", the
        // options, then the account whose mode 2 is expected in the request.
        RefundTipsOptionModel data = new RefundTipsOptionModel("SN1001", "Refund the tip?", "The rider tip can be refunded",
                "5", "$", new ArrayList<>(Arrays.asList(options)),
                new RefundTipsOptionModel.RefundTipsAccount("Visa", "**** 4242", 2, true));
        RefundTipsOptionDialogFragment.Companion.showRefundTipsOptionDialog(page.getSupportFragmentManager(), page,
                data, "orderDetail", () -> {
                    refreshed.add("refresh");
                    return kotlin.Unit.INSTANCE;
                });
        idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Test
    public void keepingTheSameTipClosesWithoutARefund() {
        // The selected "5.00" equals the original "5" only as an amount, so it is treated as
        // unchanged and no description shows.
        DialogFragment dialog = show(new RefundTipsOptionItemModel("5.00", true), new RefundTipsOptionItemModel("3", false));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_tip_desc).getVisibility());

        dialog.requireView().findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(page.getString(R.string.order_refund_tip_confirm_toast), ShadowToast.getTextOfLatestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue(refunds.isEmpty());
        assertTrue(refreshed.isEmpty());
    }

    @Test
    public void aLowerTipIsShownWithTheRefundedPartAndSentWithTheAccountThenTheOrderRefreshes() {
        DialogFragment dialog = show(new RefundTipsOptionItemModel("5", false), new RefundTipsOptionItemModel("3", true));
        TextView desc = dialog.requireView().findViewById(R.id.tv_tip_desc);
        // Choosing 3 of an original 5 keeps "$3.00" and refunds "$2.00", both with two decimals
        // and the currency in front.
        assertEquals(page.getString(R.string.order_refund_tip_desc_regex, "$3.00", "$2.00"), desc.getText().toString());

        dialog.requireView().findViewById(R.id.tv_save).performClick();
        // The refresh only follows the server's reply, so the test waits on that callback before
        // reading the request.
        idle(() -> !refreshed.isEmpty());
        assertEquals(1, refunds.size());
        JsonObject sent = refunds.get(0);
        assertEquals("SN1001", sent.get("orderSn").getAsString());
        // The amount goes out as the option's own string "3", the mode comes from the account and
        // the page source is the string given to show.
        assertEquals("3", sent.get("modifyAmount").getAsString());
        assertEquals(2, sent.get("refundMode").getAsInt());
        assertEquals("orderDetail", sent.get("refundPageSource").getAsString());
        assertEquals(Arrays.asList("refresh"), refreshed);
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
