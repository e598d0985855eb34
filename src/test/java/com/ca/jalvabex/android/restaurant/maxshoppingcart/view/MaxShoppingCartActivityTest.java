/*
 * Tests the all-restaurants cart page against a local HTTP server whose handler records every cart
 * request path and answers the cart query with either a one-restaurant cart or an HTML error page,
 * depending on a shared status. The server is started once for the class, and nothingAskedYet
 * resets the recorded paths and the status before each test. openCart launches the page from the
 * intent a plain host activity produced, then waits for the given text. One test opens the
 * clear-all prompt twice, declining and then confirming, while the other fails the first load and
 * then loads again.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManagerGlobal;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

    /**
     * Compared exactly, both in the handler and when the second test counts how many queries
     * arrived.
     */
    private static final String QUERY = "/api/shoppingcart/max/query/paging";
    private static final String CLEAR = "/api/shoppingcart/clear";
    /**
     * One restaurant, R1, with a single item of count "1". The page renders that count as "x1",
     * which the clearing test checks.
     */
    private static final String CART = "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"pageNum\":1,\"items\":["
            + "{\"cartId\":\"C1\",\"restaurantId\":\"R1\",\"restaurantName\":\"Pizza Place\",\"shippingType\":\"1\","
            + "\"finalPrice\":\"12.50\",\"cartItems\":[{\"skuId\":\"S1\",\"skuName\":\"Margherita\",\"count\":\"1\",\"finalPrice\":\"12.50\"}]}]}}";
    /**
     * Static because it is started in the class-level setup and shared by both tests.
     */
    private static Server server;
    /** Paths of the cart requests received, in order. */
    private static final List<String> cartRequests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a status written by a test is seen by the handler when the server answers
     * on another thread.
     */
    private static volatile int queryStatus;

    @BeforeClass
    public static void startServer() throws Exception {
        // Any path under /api/shoppingcart/ other than QUERY, including CLEAR, is recorded and
        // answered 200 with null data. Paths outside the cart API are not recorded at all.
        server = Server.start(r -> {
            String path = r.path;
            int status = 200;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (path.startsWith("/api/shoppingcart/")) {
                cartRequests.add(path);
                if (path.equals(QUERY)) {
                    status = queryStatus;
                    // Any status other than 200 gets a non-JSON body, so the page takes its
                    // failure path. For example, 503 produces the fail text and the load-again
                    // button.
                    answer = status == 200 ? CART : "<html>unavailable</html>";
                }
            }
            // The status has to be set on the request object; only the body is returned.
            r.status = status;
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingAskedYet() {
        // Both fields are static, so without this reset one test's CLEAR request or 503 status
        // would carry into the next test.
        cartRequests.clear();
        queryStatus = 200;
    }

    /** Opens the cart page as the home cart icon does, and waits for the list. */
    private FragmentActivity openCart(String expectedText) {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Going through the companion's starter makes the extras match what the home cart icon
        // sends. The started intent is then taken from the host's shadow.
        MaxShoppingCartActivity.Companion.startMaxShoppingCartActivity(home);
        FragmentActivity cart = Robolectric.buildActivity(MaxShoppingCartActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Callers get the page back only once the list, or the failure text, is showing.
        waitForText(expectedText);
        return cart;
    }

    @Test
    public void clearingTheCartAsksFirstThenEmptiesItOnTheServerAndThePage() {
        FragmentActivity cart = openCart("Pizza Place");
        assertNotNull(findText("Margherita"));
        assertNotNull(findText("x1"));
        // The title bar's clear-all action. Both tests show it hidden when there is nothing to
        // clear.
        View clearAll = cart.findViewById(R.id.rl_right_layout_title);
        assertEquals(View.VISIBLE, clearAll.getVisibility());

        clearAll.performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_delete_all));
        waitForText(cart.getString(R.string.max_shopping_cart_later)).performClick();
        // The condition is never true, so this just runs the loop for 300 ms, giving a stray clear
        // request time to arrive before its absence is checked.
        idle(() -> false, 300);
        assertTrue("'later' keeps the cart", !cartRequests.contains(CLEAR));
        assertNotNull(findText("Pizza Place"));

        clearAll.performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_delete_all));
        // the dialog's Clear, in the top window (the title bar's action reads Clear too)
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window view is the dialog on top. A search over the whole screen could hit the
        // title bar's own Clear first.
        findText(windows.get(windows.size() - 1), cart.getString(R.string.max_shopping_cart_clear)).performClick();
        waitForText(cart.getString(R.string.max_shopping_cart_empty));
        assertTrue(cartRequests.contains(CLEAR));
        assertNull(findText("Pizza Place"));
        // Once the cart is empty, the clear-all action is hidden again.
        assertEquals(View.GONE, clearAll.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndLoadingAgainBringsTheCart() {
        // Set before the page opens, so the very first query fails.
        queryStatus = 503;
        // The application context is used here because the activity does not exist yet to resolve
        // the string.
        FragmentActivity cart = openCart(RuntimeEnvironment.getApplication().getString(R.string.max_shopping_cart_fail));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_right_layout_title).getVisibility());

        // Restored before tapping, so the retry gets the cart.
        queryStatus = 200;
        waitForText(cart.getString(R.string.max_shopping_cart_load_again)).performClick();
        waitForText("Pizza Place");
        // Exactly two queries: the failed first load and the retry.
        assertEquals(2, cartRequests.stream().filter(QUERY::equals).count());
        assertNull(findText(cart.getString(R.string.max_shopping_cart_fail)));
    }

}
