package com.ca.jalvabex.android.orders.detail.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.order.R;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionItemModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
    private static HttpServer server;
    private static final List<JsonObject> refunds = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.contains("orderSn")) {
                refunds.add(JsonParser.parseString(body).getAsJsonObject());
            }
            byte[] answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void noRefundSentYet() {
        refunds.clear();
    }

    private FragmentActivity page;
    private final List<String> refreshed = new ArrayList<>();

    /** Shows the dialog as the order detail does, for an order that tipped 5. */
    private DialogFragment show(RefundTipsOptionItemModel... options) {
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RefundTipsOptionModel data = new RefundTipsOptionModel("SN1001", "Refund the tip?", "The rider tip can be refunded",
                "5", "$", new ArrayList<>(Arrays.asList(options)),
                new RefundTipsOptionModel.RefundTipsAccount("Visa", "**** 4242", 2, true));
        RefundTipsOptionDialogFragment.Companion.showRefundTipsOptionDialog(page.getSupportFragmentManager(), page,
                data, "orderDetail", () -> {
                    refreshed.add("refresh");
                    return kotlin.Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Test
    public void keepingTheSameTipClosesWithoutARefund() {
        DialogFragment dialog = show(new RefundTipsOptionItemModel("5.00", true), new RefundTipsOptionItemModel("3", false));
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.tv_tip_desc).getVisibility());

        dialog.requireView().findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.order_refund_tip_confirm_toast), ShadowToast.getTextOfLatestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue(refunds.isEmpty());
        assertTrue(refreshed.isEmpty());
    }

    @Test
    public void aLowerTipIsShownWithTheRefundedPartAndSentWithTheAccountThenTheOrderRefreshes() {
        DialogFragment dialog = show(new RefundTipsOptionItemModel("5", false), new RefundTipsOptionItemModel("3", true));
        TextView desc = dialog.requireView().findViewById(R.id.tv_tip_desc);
        assertEquals(page.getString(R.string.order_refund_tip_desc_regex, "$3.00", "$2.00"), desc.getText().toString());

        dialog.requireView().findViewById(R.id.tv_save).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (refreshed.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        assertEquals(1, refunds.size());
        JsonObject sent = refunds.get(0);
        assertEquals("SN1001", sent.get("orderSn").getAsString());
        assertEquals("3", sent.get("modifyAmount").getAsString());
        assertEquals(2, sent.get("refundMode").getAsInt());
        assertEquals("orderDetail", sent.get("refundPageSource").getAsString());
        assertEquals(Arrays.asList("refresh"), refreshed);
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
