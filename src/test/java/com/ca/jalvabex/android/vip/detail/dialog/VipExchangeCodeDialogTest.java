package com.ca.jalvabex.android.vip.detail.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.R;
import com.ca.jalvabex.model.coupon.Coupon;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: on the VIP page the user redeems an exchange code. A blank code asks for one and sends
 * nothing; a redeemed code refreshes the VIP offer with the coupon it gave and turns the button
 * into "activate now", which opens the pay sheet and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class VipExchangeCodeDialogTest {

    /** The server: the redeem call answers with one coupon; every redeem body is kept. */
    private static HttpServer server;
    private static final List<JsonObject> redeems = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (exchange.getRequestURI().getPath().endsWith("/api/couponservice/public/code/redeem")) {
                redeems.add(JsonParser.parseString(body).getAsJsonObject());
                answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"summaryDesc\":\"1 coupon\","
                        + "\"couponList\":[null,{\"id\":\"C77\",\"typeName\":\"vip\"}]}}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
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

    @Test
    public void aRedeemedCodeRefreshesTheOfferAndTheButtonThenActivatesTheMembership() throws InterruptedException {
        redeems.clear();
        List<String> events = new ArrayList<>();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the VIP page shows it.
        VipExchangeCodeDialog dialog = new VipExchangeCodeDialog(page, page,
                coupon -> { events.add("refresh " + (coupon == null ? null : ((Coupon) coupon).getId())); return kotlin.Unit.INSTANCE; },
                () -> { events.add("pay sheet"); return kotlin.Unit.INSTANCE; });
        dialog.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = dialog.findViewById(R.id.tv_exchange_code_sure);

        // A blank code: a prompt, no request.
        ((EditText) dialog.findViewById(R.id.et_exchange_code_input)).setText("   ");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.vip_detail_info_center_code), ShadowToast.getTextOfLatestToast());
        assertTrue(redeems.isEmpty());

        ((EditText) dialog.findViewById(R.id.et_exchange_code_input)).setText("VIP-2026");
        Thread.sleep(600); // past the button's no-double-click window, which reads the wall clock
        button.performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        assertEquals(1, redeems.size());
        assertEquals("VIP-2026", redeems.get(0).get("code").getAsString());
        assertEquals(3, redeems.get(0).get("pageFrom").getAsInt());
        assertEquals(List.of("refresh C77"), events);
        assertEquals(View.GONE, dialog.findViewById(R.id.cl_exchange_code_sure).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cl_exchange_code_activate).getVisibility());
        assertEquals(page.getString(R.string.vip_detail_exchange_activate_now), button.getText().toString());

        Thread.sleep(600);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("refresh C77", "pay sheet"), events);
        assertEquals(1, redeems.size());
        assertFalse(dialog.isShow());
    }
}
