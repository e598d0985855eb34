package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2;

import static org.junit.Assert.assertNotNull;

import android.view.View;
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
 * Job: the Chinese restaurant page, v2. In Vancouver, whose hot config turns the v2 page on, a
 * user who picked Chinese at the start opens Granville Sushi Bar from the home: the v2 page shows
 * its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseRestaurantV2FromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theV2PageShowsTheMenu() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 49.2827, -123.1207);
        AppFromStart app = AppFromStart.toMainScreen(R.string.language_zh_cn);
        View page = app.click("Granville Sushi Bar").top(ChRestaurantDetailActivity.class).getWindow().getDecorView();
        for (String shown : new String[] {"Salmon Roll", "Spicy Tuna Roll"}) {
            UiTests.idle(() -> UiTests.findText(page, shown) != null, 10_000);
            assertNotNull(shown, UiTests.findText(page, shown));
        }
    }
}
