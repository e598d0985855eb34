package com.ca.jalvabex.coupon.list.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13.2 from the start: from the end of My coupons, the invalid ones: a coupon that expired by its date. */
@RunWith(RobolectricTestRunner.class)
public class InvalidCouponsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void anExpiredCouponIsListedAsInvalid() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link("ft_link://app/skip/couponlist");
        MineCouponsFromStartTest.seek(app, app.top().getString(R.string.coupon_invalid_entry));
        app.click(app.top().getString(R.string.coupon_invalid_entry));
        app.top(InvalidCouponsActivity.class);
        app.waitFor("$3 off orders over $15");
        app.waitFor("Expired");
    }
}
