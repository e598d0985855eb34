package com.ca.jalvabex.coupon.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
 * Job: exchange restaurant points for a coupon (restaurant detail, market). The dialog shows the
 * points and the coupon; exchanging sends the card and hands the coupon received to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeCouponDialogFragmentTest {

    private static final String TAG = "PointExchangeCouponDialogFragment";
    /** The server: the exchange of card "card-9" answers a coupon; the bodies that carry a card kept. */
    private static HttpServer server;
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.contains("cardId")) {
                sent.add(body);
            }
            byte[] answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"couponId\":\"C77\",\"typeName\":\"points\"}}"
                    .getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void aPercentCouponIsShownAndExchangingHandsTheCouponToThePage() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] received = new String[1];
        // as RestaurantDetailChPresenter shows it
        PointExchangeCouponDialogFragment.Companion.displayPointExchangeCouponDialog(page.getSupportFragmentManager(), page,
                "card-9", new PointExchangeCouponDialogUIModel(300, null, "Queen Street Noodle House", "$", "5.00",
                        "Orders over $30", "15%"),
                (couponId, typeName) -> {
                    received[0] = couponId + "/" + typeName;
                    return kotlin.Unit.INSTANCE;
                });
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = page.getSupportFragmentManager().findFragmentByTag(TAG).requireView();
        assertEquals("15%", ((TextView) dialog.findViewById(R.id.tv_coupon_price)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_unit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_coupon_percent).getVisibility());
        assertEquals(page.getString(R.string.coupon_point_exchange_point_count_regex, "300"),
                ((TextView) dialog.findViewById(R.id.tv_point_exchange)).getText().toString());

        dialog.findViewById(R.id.tv_exchange_submit).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (received[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        assertEquals("C77/points", received[0]);
        assertEquals(1, sent.size());
        assertEquals(true, sent.get(0).contains("\"cardId\":\"card-9\""));
        assertEquals(page.getString(R.string.coupon_exchange_sucess), ShadowToast.getTextOfLatestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
