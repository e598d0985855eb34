package com.ca.jalvabex.customer.app.p_restaurant.vip.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: buying VIP from a restaurant's page. A signed-in non-member opens Queen Street Noodle House,
 * taps its Join VIP bar and buys the monthly plan in the sheet; the cashier pays it from the
 * balance, and the restaurant's page, opened again, no longer offers VIP to the member.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantVipFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theBalancePaysTheMembershipBoughtOnTheRestaurantPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House").waitFor("Spring Rolls");
        app.click("Join VIP");
        app.waitFor("$4.99 a month, renews monthly; cancel anytime");
        app.click("Join for $4.99").top(PaymentSelPayActivityV2.class);
        app.click("Pay $4.99");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof RestaurantActivity;
        });
        app.waitFor("Welcome aboard");
        app.click("Got it");
        // the app asks how the user likes it; the user closes the question
        app.waitFor("How do you like Jalvabex?");
        app.click(R.id.iv_close);
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order vip-\\S+ paid \\$4.99 from the balance of u1001")));
        // a member: the restaurant's page no longer offers VIP
        while (!(app.top() instanceof MainActivityV2)) {
            app.back();
        }
        app.click("Home").click("Queen Street Noodle House").waitFor("Spring Rolls");
        assertNull(UiTests.findText(app.top(RestaurantActivity.class).getWindow().getDecorView(), "Join VIP"));
    }
}
