package com.ca.jalvabex.android.restaurant.maxshoppingcart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.restaurant.R;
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
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the cart of all restaurants (home cart icon). It lists each restaurant's goods and price;
 * clearing the whole cart asks first, then empties it on the server and on the page. A failed
 * load offers to load again.
 */
@RunWith(RobolectricTestRunner.class)
public class MaxShoppingCartActivityTest {

    private static final String QUERY = "/api/shoppingcart/max/query/paging";
    private static final String CLEAR = "/api/shoppingcart/clear";
    private static final String CART = "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"pageNum\":1,\"items\":["
            + "{\"cartId\":\"C1\",\"restaurantId\":\"R1\",\"restaurantName\":\"Pizza Place\",\"shippingType\":\"1\","
            + "\"finalPrice\":\"12.50\",\"cartItems\":[{\"skuId\":\"S1\",\"skuName\":\"Margherita\",\"count\":\"1\",\"finalPrice\":\"12.50\"}]}]}}";
    private static HttpServer server;
    /** Paths of the cart requests received, in order. */
    private static final List<String> cartRequests = new CopyOnWriteArrayList<>();
    private static volatile int queryStatus;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (path.startsWith("/api/shoppingcart/")) {
                cartRequests.add(path);
                if (path.equals(QUERY)) {
                    status = queryStatus;
                    answer = status == 200 ? CART : "<html>unavailable</html>";
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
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
        cartRequests.clear();
        queryStatus = 200;
    }

    /** Opens the cart page as the home cart icon does, and waits for the list. */
    private FragmentActivity openCart(String expectedText) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaxShoppingCartActivity.Companion.startMaxShoppingCartActivity(home);
        FragmentActivity cart = Robolectric.buildActivity(MaxShoppingCartActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitForText(expectedText);
        return cart;
    }

    @Test
    public void clearingTheCartAsksFirstThenEmptiesItOnTheServerAndThePage() {
        FragmentActivity cart = openCart("Pizza Place");
        assertNotNull(findText("Margherita"));
        assertNotNull(findText("x1"));
        View clearAll = cart.findViewById(R.id.rl_right_layout_title);
        assertEquals(View.VISIBLE, clearAll.getVisibility());

        clearAll.performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_delete_all));
        waitForText(cart.getString(R.string.max_shopping_cart_later)).performClick();
        idle(() -> false, 300);
        assertTrue("'later' keeps the cart", !cartRequests.contains(CLEAR));
        assertNotNull(findText("Pizza Place"));

        clearAll.performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_clear)).performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_empty));
        assertTrue(cartRequests.contains(CLEAR));
        assertNull(findText("Pizza Place"));
        assertEquals(View.GONE, clearAll.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndLoadingAgainBringsTheCart() {
        queryStatus = 503;
        FragmentActivity cart = openCart(RuntimeEnvironment.getApplication().getString(R.string.max_shopping_cart_fail));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_right_layout_title).getVisibility());

        queryStatus = 200;
        waitForText(cart.getString(R.string.max_shopping_cart_load_again)).performClick();
        waitForText("Pizza Place");
        assertEquals(2, cartRequests.stream().filter(QUERY::equals).count());
        assertNull(findText(cart.getString(R.string.max_shopping_cart_fail)));
    }

    /** Runs the main looper while the server's answers come in, until the condition holds. */
    private static void idle(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(50);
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
