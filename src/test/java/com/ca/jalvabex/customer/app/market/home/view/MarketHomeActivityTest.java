package com.ca.jalvabex.customer.app.market.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 6.1: the grocery store home, opened from a market-type card (as the cart does). It asks the
 * server for that store; a store that is gone is said so and the page closes; a failed load
 * offers to load again, which asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeActivityTest {

    private static final String DETAIL = "/api/search/restaurants/v4/detail";
    private static HttpServer server;
    /** Bodies of the store-detail requests, in order. */
    private static final List<String> detailRequests = new CopyOnWriteArrayList<>();
    private static volatile String detailAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (exchange.getRequestURI().getPath().equals(DETAIL)) {
                detailRequests.add(body);
                answer = detailAnswer;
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

    @Before
    public void nothingAskedYet() {
        detailRequests.clear();
    }

    @Test
    public void aStoreThatIsGoneIsSaidSoAndTheMarketCloses() {
        detailAnswer = "{\"code\":1301,\"msg\":\"This store is no longer open\",\"data\":null}";
        ActivityController<MarketHomeActivity> controller = openMarket();
        MarketHomeActivity market = controller.get();

        View message = waitForText("This store is no longer open");
        assertTrue(detailRequests.get(0).contains("\"id\":\"M1\""));
        assertTrue(!market.isFinishing());
        message.getRootView().findViewById(R.id.tv_confirm).performClick();
        idle(() -> market.isFinishing(), 2_000);
        assertTrue(market.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadOffersToLoadAgainWhichAsksTheServerAgain() {
        detailAnswer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
        ActivityController<MarketHomeActivity> controller = openMarket();
        MarketHomeActivity market = controller.get();

        View reload = waitForText(market.getString(R.string.common_servers_error_reload_text));
        assertEquals(View.VISIBLE, market.findViewById(R.id.error_view).getVisibility());
        assertEquals(1, detailRequests.size());
        reload.performClick();
        idle(() -> detailRequests.size() > 1, 5_000);
        assertEquals(2, detailRequests.size());
        assertTrue(detailRequests.get(1).contains("\"id\":\"M1\""));
        controller.pause().stop().destroy();
    }

    /** Opens store M1 (delivery) as a market-type card in the cart does, through its entry page. */
    private static ActivityController<MarketHomeActivity> openMarket() {
        FragmentActivity cart = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketHomeActivity.Companion.startMarketHome(cart,
                new MarketHomePageModel("M1", null, "1", null, false, "", null, null, null));
        Intent entry = shadowOf(cart).getNextStartedActivity();
        RefreshMainActivity refresh = Robolectric.buildActivity(RefreshMainActivity.class, entry).setup().get();
        Intent market = shadowOf(refresh).getNextStartedActivity();
        assertTrue(refresh.isFinishing());
        return Robolectric.buildActivity(MarketHomeActivity.class, market).setup();
    }

    /** Runs the main looper while the server's answers come in, until the condition holds. */
    private static void idle(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private static View waitForText(String text) {
        View[] found = new View[1];
        idle(() -> (found[0] = findText(text)) != null, 10_000);
        assertNotNull("no view shows \"" + text + "\"", found[0]);
        return found[0];
    }

    /** A shown view with the text, in any of the app's windows (the activities' and dialogs'). */
    private static View findText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
