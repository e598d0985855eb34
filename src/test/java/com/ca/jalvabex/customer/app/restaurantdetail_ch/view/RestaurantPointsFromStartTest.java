package com.ca.jalvabex.customer.app.restaurantdetail_ch.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: restaurant points and the goods they buy. A signed-in user opens Queen Street Noodle House
 * from the home list and taps its points card: the page shows the user's 120 points there, how to
 * earn more, and Spring Rolls for 200 points.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantPointsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void thePointsPageShowsThePointsAndWhatTheyBuy() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House").click("Restaurant points");
        View page = app.top(RestaurantPointsDetailActivity.class).getWindow().getDecorView();
        for (String shown : new String[] {"120", "Save this restaurant: +20 points", "Spring Rolls"}) {
            UiTests.idle(() -> UiTests.findText(page, shown) != null);
            assertNotNull(shown, UiTests.findText(page, shown));
        }
    }
}
