package com.ca.jalvabex.coupon.code.view;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13.3 from the start: a signed-in user redeems a code on My coupons; its coupons are shown, then
 * listed; the same code again is refused, as it is used up for this user.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemCouponCodeFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aRedeemedCodeGivesItsCouponsOnce() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link("ft_link://app/skip/couponlist");
        app.top(MineCouponsActivity.class);
        app.click(R.id.tv_coupon_list_enter_code);
        app.type(R.id.input_view, "noodles").click(R.id.tv_get_code_user_info);
        app.top(RedeemCouponResultActivity.class);
        app.waitFor("You got 2 coupons");
        app.click(R.id.rl_left_layout_title);
        app.top(MineCouponsActivity.class);
        app.waitFor("$3 off orders over $15");

        app.click(R.id.tv_coupon_list_enter_code);
        app.type(R.id.input_view, "NOODLES").click(R.id.tv_get_code_user_info);
        assertEquals("You have already redeemed this code", ShadowToast.getTextOfLatestToast());
    }
}
