/*
 * Tests what taps on the all-restaurants cart do, using a local server. The server serves a
 * two-restaurant cart and records the body of each cart-can-buy check, answering it with the
 * per-test checkAnswer. Before each test the recorded checks are cleared and the answer is reset
 * to success for R1. After each test the login type is cleared, login is finished, and any opened
 * page is taken through pause, stop and destroy. openCart keeps the controller for that teardown.
 * cardOf climbs from a restaurant name to its list row, and waitForStart polls until some activity
 * has been started.
 */
package com.ca.jalvabex.android.restaurant.maxshoppingcart.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 7.1/7.2: from the cart of all restaurants the user opens a restaurant (a grocery store
 * opens the market home); a refused check shows the server's reason; logged out, the login comes
 * first (the check that opens the order page: PlaceOrderFromStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MaxShoppingCartCheckoutTest {

    private static final String QUERY = "/api/shoppingcart/max/query/paging";
    private static final String CHECK = "/api/orderservice/public/orders/checkCartCanBuyV2";
    /**
     * Pizza Place (R1) is an ordinary restaurant, while Fresh Mart (R2) has storeType 2; the first
     * test expects a tap on Fresh Mart to open the market home rather than the restaurant page.
     */
    private static final String CART = "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"pageNum\":1,\"items\":["
            + "{\"cartId\":\"C1\",\"restaurantId\":\"R1\",\"restaurantName\":\"Pizza Place\",\"shippingType\":\"1\",\"settlementStatus\":1,"
            + "\"finalPrice\":\"12.50\",\"cartItems\":[{\"skuId\":\"S1\",\"skuName\":\"Margherita\",\"count\":\"1\",\"finalPrice\":\"12.50\"}]},"
            + "{\"cartId\":\"C2\",\"restaurantId\":\"R2\",\"restaurantName\":\"Fresh Mart\",\"shippingType\":\"1\",\"storeType\":2,\"settlementStatus\":1,"
            + "\"finalPrice\":\"3.00\",\"cartItems\":[{\"skuId\":\"S2\",\"skuName\":\"Apples\",\"count\":\"2\",\"finalPrice\":\"3.00\"}]}]}}";
    private static Server server;
    /** Bodies of the cart checks received, in order. */
    private static final List<JsonObject> checks = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a test's answer is visible to the handler running on the server's thread.
     */
    private static volatile String checkAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String path = r.path;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (path.equals(QUERY)) {
                answer = CART;
            } else if (path.equals(CHECK)) {
                // The body is recorded before answering, so a test can check which restaurant was
                // sent for the check.
                checks.add(r.json());
                answer = checkAnswer;
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Stays null if a test fails before opening the page; the teardown checks for that.
     */
    private ActivityController<MaxShoppingCartActivity> controller;

    @Before
    public void nothingCheckedYet() {
        checks.clear();
        // Default is a successful check for R1, which is used unless a test overrides it.
        checkAnswer = "{\"code\":0,\"msg\":\"\",\"data\":{\"restaurantId\":\"R1\",\"cartId\":\"C1\",\"shippingType\":1}}";
    }

    @After
    public void closeAndLogOut() {
        // The user holder and the login manager are shared across tests, so a login type set by
        // one test would otherwise make the logged-out test take the logged-in path.
        UserInfoHolder.getmInstance().setLoginType(null);
        FTLoginUnifyManager.getInstance().finishLogin();
        if (controller != null) {
            // The page is driven down in lifecycle order, so it does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void tappingARestaurantOpensItsPageAndAGroceryStoreOpensTheMarketHome() {
        MaxShoppingCartActivity cart = openCart();

        scrollTo(cardOf("Pizza Place")).performClick();
        // Each call to getNextStartedActivity consumes one intent, so the second tap below reads
        // the market intent, not this restaurant intent.
        Intent restaurant = shadowOf(cart).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), restaurant.getComponent().getClassName());
        assertEquals("R1", restaurant.getStringExtra(RestaurantActivity.KEY_RESTAURANT_ID));

        scrollTo(cardOf("Fresh Mart")).performClick();
        Intent market = shadowOf(cart).getNextStartedActivity();
        assertEquals(RefreshMainActivity.class.getName(), market.getComponent().getClassName());
        // The market home takes the id under a plain "restaurantId" extra, not the restaurant
        // page's key.
        assertEquals("R2", market.getStringExtra("restaurantId"));
    }

    @Test
    public void aClosedRestaurantShowsTheServersReasonAndNoOrderPage() {
        // Logged in, so checkout reaches the server check instead of the login page.
        UserInfoHolder.getmInstance().setLoginType("email");
        // A non-zero code carrying a generalExceptionPrompt. The page is expected to show its
        // content and its button text as given, whichever restaurant was checked.
        checkAnswer = "{\"code\":70101,\"msg\":\"busy\",\"data\":{\"generalExceptionPrompt\":"
                + "{\"content\":\"Pizza Place is closed now\",\"button\":\"Got it\"}}}";
        MaxShoppingCartActivity cart = openCart();

        scrollTo(cardOf("Fresh Mart").findViewById(R.id.tv_checkout)).performClick();
        waitForText("Pizza Place is closed now");
        // The body carries R2 because the Fresh Mart card was tapped, even though the prompt text
        // names the other restaurant.
        assertEquals("R2", checks.get(0).get("restaurantId").getAsString());
        waitForText("Got it").performClick();
        // The condition is never true, so this gives the dismissal 200 ms to finish.
        idle(() -> false, 200);
        assertNull(findText("Pizza Place is closed now"));
        // Nothing was started, so the refused check opened no order page.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkoutWhenLoggedOutOpensTheLoginAndChecksNothing() {
        // This test sets no login type, so the checkout tap takes the logged-out path.
        MaxShoppingCartActivity cart = openCart();

        scrollTo(cardOf("Pizza Place").findViewById(R.id.tv_checkout)).performClick();
        Intent login = waitForStart(cart);
        assertEquals(FTLoginActivity.class.getName(), login.getComponent().getClassName());
        // This 200 ms pause lets a late check request arrive before asserting that none came.
        idle(() -> false, 200);
        assertTrue(checks.isEmpty());
    }

    /** Opens the cart page as the home cart icon does, and waits for the list. */
    private MaxShoppingCartActivity openCart() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaxShoppingCartActivity.Companion.startMaxShoppingCartActivity(home);
        controller = Robolectric.buildActivity(MaxShoppingCartActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Waiting for the second restaurant means both rows are bound before any test looks up a
        // card.
        waitForText("Fresh Mart");
        return controller.get();
    }

    /** The list row (restaurant card) that shows the restaurant's name. */
    private static View cardOf(String restaurantName) {
        View view = waitForText(restaurantName);
        // Stops at the view whose parent is the RecyclerView, which is the whole row. The row is
        // what holds both the name and the row's checkout button.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent waitForStart(FragmentActivity activity) {
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, hence the one-slot array. Each poll consumes
        // one started intent, and polling gives up after 10 000 ms.
        idle(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 10_000);
        assertNotNull("nothing was started", started[0]);
        return started[0];
    }

}
