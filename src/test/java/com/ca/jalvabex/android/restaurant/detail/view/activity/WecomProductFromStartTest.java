package com.ca.jalvabex.android.restaurant.detail.view.activity;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantDetailChActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5.16: the WeCom product on the Chinese restaurant page. A signed-in user who picked Chinese in
 * Toronto opens Queen Street Noodle House: its menu ends with the shop's WeCom product, whose tap
 * opens the product's page with its offer and the steps to claim it.
 */
@RunWith(RobolectricTestRunner.class)
public class WecomProductFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theChinesePageShowsTheWeComProductAndOpensIt() {
        AppFromStart.deviceInToronto(RuntimeEnvironment.getApplication());
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn).signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House").top(RestaurantDetailChActivity.class);
        app.click("WeCom perks").click("Add us on WeCom, get $5 off");
        View page = app.top(WecomProductDetailActivity.class).getWindow().getDecorView();
        for (String shown : new String[] {"Up to $5 in coupons for our WeCom friends", "Scan the shop's WeCom code at the counter"}) {
            UiTests.idle(() -> UiTests.findText(page, shown) != null, 10_000);
            assertNotNull(shown, UiTests.findText(page, shown));
        }
    }
}
