package com.ca.jalvabex.customer.app.p_restaurant.alliance.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the "Deals" tab of the bottom bar (a link tab: its link comes from the stand-in) opens the
 * super-coupon landing of the user's city with their coupons; using one lists the restaurants of
 * its cuisine.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperCouponFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theDealsTabShowsTheSuperCouponsAndACouponListsItsRestaurants() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Deals").await(SuperCouponRestaurantLandingActivity.class);
        UiTests.waitForText("$5 off Chinese food");
        UiTests.waitForText("$3 off pizza");
        app.click("Use").await(SuperCouponCategoryRestaurantListActivity.class);
        UiTests.waitForText("Kensington Dumplings");
        assertNull(UiTests.findText(app.top().getWindow().getDecorView(), "Harbourfront Pizza"));
    }
}
