package com.ca.jalvabex.customer.app.orderdetail.view;

import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the reminder of coupons that expire soon, falling on the order detail. Maple Lee's 10% coupon
 * expires tomorrow: her order's page shows it; its tap opens My coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiringCouponsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theReminderLeadsToMyCoupons() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1002")));
        app.top(OrderDetailActivity.class);
        app.waitFor("1 coupon expires within 3 days");
        app.click("10% off orders over $20, up to $4");
        app.top(MineCouponsActivity.class);
    }
}
