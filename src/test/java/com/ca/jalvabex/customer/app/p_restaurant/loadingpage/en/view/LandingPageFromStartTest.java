package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a campaign landing page. The home's Deals entrance opens the landing list of the city's
 * restaurants with a discount, nearest first (Queen Street Noodle House, then Kensington Dumplings).
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPageFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theDealsEntranceListsTheDiscountedRestaurants() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Deals").await(SimpleRestaurantLandingPageActivity.class);
        int[] nearest = new int[2];
        int[] next = new int[2];
        app.waitFor(R.id.restaurant_list_view, "Queen Street Noodle House").getLocationOnScreen(nearest);
        app.waitFor(R.id.restaurant_list_view, "Kensington Dumplings").getLocationOnScreen(next);
        assertTrue(nearest[1] < next[1]);
    }
}
