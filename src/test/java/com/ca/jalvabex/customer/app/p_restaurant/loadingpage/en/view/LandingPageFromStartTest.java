package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.view;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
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
        RecyclerView list = app.click("Deals").await(SimpleRestaurantLandingPageActivity.class).findViewById(R.id.restaurant_list_view);
        UiTests.idle(() -> UiTests.findText(list, "Queen Street Noodle House") != null, 10_000);
        assertNotNull(UiTests.findText(UiTests.row(list, 0), "Queen Street Noodle House"));
        assertNotNull(UiTests.findText(UiTests.row(list, 1), "Kensington Dumplings"));
    }
}
