package com.ca.jalvabex.coupon.list.view;

import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.1 from the start: a signed-in user opens My coupons (the coupon list link): the coupons the
 * account holds, the platform's and a restaurant's.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCouponsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theHeldCouponsAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link("ft_link://app/skip/couponlist");
        app.top(MineCouponsActivity.class);
        app.waitFor("$5 off orders over $30");
        app.waitFor("Queen Street Noodle House");
    }
}
