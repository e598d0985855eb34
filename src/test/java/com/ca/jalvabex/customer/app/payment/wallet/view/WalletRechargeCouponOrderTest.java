/*
 * Reproduces an out-of-order answer on the wallet top-up page with a JDK HttpServer that handles
 * requests in parallel threads. chargeInfo returns three amount tiles with p10 preselected, and
 * every coupon look-up (chargeGiftInfo) returns empty data. The look-up whose body names p20 is
 * delayed by two seconds. The test taps p20, then p30, waits until all three look-ups have ended
 * and expects p30 still selected. The answered counter connects the server threads to the test's
 * waits.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.wallet.adapter.WalletRechargeAmountAdapter;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet top-up page marks the amount the user tapped last, even when the coupon look-up of an
 * earlier tap is answered after the later one's. (UiTests.Server answers one request at a time, so a
 * late answer needs a server that answers in parallel.)
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeCouponOrderTest {

    /**
     * p10 arrives selected, so opening the page sends one look-up before any tap; that is the
     * answered == 1 the test waits for.
     */
    private static final String INFO = "{\"walletName\":\"Wallet\",\"amount\":\"5.00\",\"unit\":\"$\",\"packages\":["
            + "{\"id\":\"p10\",\"amount\":\"10\",\"unit\":\"$\",\"selected\":true},"
            + "{\"id\":\"p20\",\"amount\":\"20\",\"unit\":\"$\",\"selected\":false},"
            + "{\"id\":\"p30\",\"amount\":\"30\",\"unit\":\"$\",\"selected\":false}]}";

    private static HttpServer http;
    /** Coupon look-ups answered (or dropped by the app). */
    private static final AtomicInteger answered = new AtomicInteger();
    private ActivityController<WalletRechargeActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets the delayed p20 answer overlap the p30 one; with a single thread, p20
        // would always be answered first and the race would never happen.
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Every path except chargeInfo gets empty data inside the success envelope built
            // below.
            String data = path.endsWith("/charge/chargeInfo") ? INFO : "{}";
            if (path.endsWith("/charge/chargeGiftInfo") && body.contains("p20")) {
                try {
                    Thread.sleep(2000); // the earlier tap's answer comes late
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = ("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
            } finally { // also when the app has dropped the request
                // Incrementing in finally counts a look-up even when writing the answer fails, so
                // the wait for three cannot hang on a dropped request.
                if (path.endsWith("/charge/chargeGiftInfo")) {
                    answered.incrementAndGet();
                }
            }
        });
        http.start();
        // The base URL comes from the address actually bound, which includes the port chosen for
        // port 0.
        String url = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        http.stop(0);
    }

    @After
    public void closePage() {
        // controller is null if the test failed before the page was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aLateCouponAnswerForAnEarlierTapDoesNotUndoTheLastTap() throws Exception {

        FragmentActivity account = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WalletRechargeActivity.Companion.launchWalletRechargePage(account, null, null, null);
        Intent intent = shadowOf(account).getNextStartedActivity();
        controller = Robolectric.buildActivity(WalletRechargeActivity.class, intent).setup();
        RecyclerView amounts = controller.get().findViewById(R.id.rv_recharge_type);
        // Waits for the three tiles and the preselected tile's look-up, then idles 500 ms more so
        // the second tap is not taken for a quick repeat.
        idle(() -> amounts.getAdapter().getItemCount() == 3 && answered.get() == 1);
        idle(() -> false, 500);
        WalletRechargeAmountAdapter tiles = (WalletRechargeAmountAdapter) amounts.getAdapter();

        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(() -> false, 600); // the tiles drop a second click within 500 ms (wall clock)
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Three look-ups: the preselected p10, the delayed p20 and p30. The p20 answer comes about
        // two seconds after the tap, after p30's; the extra 500 ms lets the page handle it before
        // the checks.
        idle(() -> answered.get() == 3);
        idle(() -> false, 500);
        // Exactly three, so neither tap produced an extra look-up.
        assertEquals(3, answered.get());
        assertEquals("p30", tiles.getSelectedData().getId());
    }
}
