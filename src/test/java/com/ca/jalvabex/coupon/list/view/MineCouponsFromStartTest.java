package com.ca.jalvabex.coupon.list.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.1 from the start: a signed-in user opens My coupons (the coupon list link): the coupons the
 * account holds; the "Restaurant" tag keeps the one restaurant's coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCouponsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCouponsAreListedByTag() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link("ft_link://app/skip/couponlist");
        app.top(MineCouponsActivity.class);
        app.waitFor("Queen Street Noodle House");
        seek(app, "$5 off orders over $30");
        app.click("Restaurant");
        app.waitFor("Queen Street Noodle House");
        assertNull(UiTests.findText("$5 off orders over $30"));
    }

    /** Scrolls My coupons' list row by row until a row shows the text (its rows are taller than the page). */
    public static void seek(AppFromStart app, String text) {
        UiTests.idle(() -> app.top().findViewById(R.id.rv_coupons) != null);
        app.waitFor(R.id.rv_coupons, text);
    }
}
