package com.ca.jalvabex.android.restaurant.detail.view.activity;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import ca.jalvabex.android.login.view.FTLoginActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.ChRestaurantDetailActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5.16 on the v2 page: in Vancouver a signed-out user who picked Chinese opens Granville Sushi
 * Bar; its menu ends with the WeCom product, whose tap asks the user to log in first and, once
 * logged in, opens the product's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WecomProductV2FromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aSignedOutUserLogsInAndSeesTheWeComProduct() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 49.2827, -123.1207);
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn);
        app.click("Granville Sushi Bar").top(ChRestaurantDetailActivity.class);
        app.click("Join our WeCom group, get $8 off").top(FTLoginActivity.class);
        app.type(R.id.et_login_mobile, "6475550102").click(R.id.tv_get_verification_code);
        app.type(R.id.vcv_code, AppFromStart.lastCode("6475550102"));
        View page = app.await(WecomProductDetailActivity.class).getWindow().getDecorView();
        for (String shown : new String[] {"Up to $8 in coupons for our WeCom group", "Scan the group's code on your receipt"}) {
            UiTests.idle(() -> UiTests.findText(page, shown) != null, 10_000);
            assertNotNull(shown, UiTests.findText(page, shown));
        }
    }
}
