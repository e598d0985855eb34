package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view;

import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.app.order.view.OrderFromStart;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.5 from the start: the restaurant page's discounts sheet offers the restaurant's voucher
 * package; its page buys it through the cashier, the balance pays, and the pay success page shows
 * the vouchers. Back at the restaurant, the cart's order picks one of them and is placed $10 less.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherBuyFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aVoucherPackageIsBoughtFromTheDiscountsSheet() {
        AppFromStart app = OrderFromStart.inCart("Queen Street Noodle House", "Spring Rolls", 3);
        app.top(RestaurantActivity.class);
        app.click("10% off orders over $30");
        app.click("Only at Queen Street Noodle House");
        app.top(VoucherDetailActivity.class);
        app.waitFor("Valid for 90 days");
        app.click(R.id.tv_voucher_detail_pay).top(PaymentSelPayActivityV2.class);
        app.click("Pay $25.00");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof VoucherPaySuccessActivity;
        });
        app.waitFor("Your vouchers are in My coupons");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order CP\\d+ paid \\$25.00 from the balance of u1001")));

        app.click("Go to the restaurant").top(RestaurantActivity.class);
        app.click("Checkout").top(ConfirmOrderActivity.class);
        app.click("Store vouchers");
        app.top(VoucherOrderSelectedActivity.class);
        app.waitFor("(4)");
        app.click("CAD10").click(R.id.cl_voucher_order_bottom_buy);
        app.top(ConfirmOrderActivity.class);
        app.waitFor("$9.56");
        // the pickup tab re-prices the order with the voucher still on it
        app.click("Pickup").waitFor("$6.50");
        app.waitFor("-$10.00");
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("No tableware").click("Continue to order");
        UiTests.idle(() -> {
            app.follow();
            return app.top() instanceof PaymentSelPayActivityV2;
        });
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ created: 6.50 .*")));
    }
}
