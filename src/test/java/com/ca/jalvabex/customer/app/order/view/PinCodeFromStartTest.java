package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The delivery pin code chosen at checkout (job 8.1): the order page offers it off; switched on in
 * its dialog, the card says what the code is for, and the order placed with it keeps a 4-digit code
 * that the stand-in gives out (its log), for the order pages to show once the rider is on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class PinCodeFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theOrderKeepsThePinCodeSwitchedOnAtCheckout() {
        AppFromStart app = OrderFromStart.springRollsInCart(3);
        app.click("Checkout");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("The rider hands the order over without a code");

        app.click(R.id.pin_code_view).click(R.id.switch_button).click(R.id.confirm_tv);
        app.waitFor("You give the rider a 4-digit code when the order arrives");

        app.click(R.id.confirm_order_bottom_pay_shop_car).click("In the lobby").click("Confirm");
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("Confirm").click("15%").click("Place order");
        idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessPopActivity;
        });
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ pin code \\d{4}")));
    }
}
