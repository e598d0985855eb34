package com.ca.jalvabex.customer.app.restaurantdetail.view;

import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: goods detail. A signed-in user opens Queen Street Noodle House from the home list and taps
 * Spring Rolls on its menu: the goods page shows the goods with its description and price.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void tappedGoodsOpenTheirPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House").click("Spring Rolls");
        app.top(GoodsDetailV2Activity.class);
        app.waitFor("Four crispy vegetable rolls");
    }
}
