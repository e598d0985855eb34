package com.ca.jalvabex.customer.app.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.coupon.list.view.MineCouponsFromStartTest;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3Activity;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.6 from the start: on the order page's coupon choice the user picks a coupon that points
 * buy and exchanges the points for it; the coupon is then the user's and the order's ($3 off the
 * $22.00 of goods and the $3.06 delivery fee: $22.06), and My coupons lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsForCouponFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void pointsBuyTheChosenCoupon() {
        AppFromStart app = OrderFromStart.springRollsInCart(4);
        app.click("Checkout");
        app.top(ConfirmOrderActivity.class);
        app.click("-$2.20");
        app.top(OrderSelectCouponV3Activity.class);
        app.click("$3 off orders over $15");
        app.click(R.id.ll_confirm_selected);
        app.waitFor("300 points");
        app.click(R.id.tv_exchange_submit);
        assertTrue(server.requests().contains("/api/couponservice/public/redemption 200"));
        app.top(ConfirmOrderActivity.class);
        app.waitFor("-$3.00");
        assertEquals("$22.06", ((TextView) app.scrollTo(app.top().findViewById(R.id.confirm_order_total_price))).getText().toString());
        // the restaurant page under the order refreshes its coupons
        assertTrue(server.requests().contains("/api/search/coupons/refresh 200"));

        app.link("ft_link://app/skip/couponlist");
        app.top(MineCouponsActivity.class);
        MineCouponsFromStartTest.seek(app, "$3 off orders over $15");
    }
}
