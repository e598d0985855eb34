package com.ca.jalvabex.customer.app.couponsV2.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.coupon.list.view.MineCouponsFromStartTest;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13.4 from the start: a signed-in user opens a coupon package's landing (its link), looks at the
 * package's coupons and claims the free package: its order is paid at once, so the app opens My coupons,
 * which lists the package's coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPackageLandingFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aClaimedPackageGivesItsCoupons() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("6475550102");
        app.link("ft_link://app/skip/couponPackageLanding?query={\"couponPackageId\":\"PKG-VIP\"}");
        app.top(CouponPackageLandingActivity.class);
        app.waitFor("Member welcome pack");
        app.click("What's in the pack");
        app.top(OrderPackageCouponsDetailActivity.class);
        app.waitFor("$3 off orders over $15");
        app.back().click(R.id.member_buy_view);
        assertTrue(server.requests().contains("/api/couponservice/public/couponPackage/purchase 200"));
        app.top(MineCouponsActivity.class);
        MineCouponsFromStartTest.seek(app, "$5 off orders over $30");
    }
}
