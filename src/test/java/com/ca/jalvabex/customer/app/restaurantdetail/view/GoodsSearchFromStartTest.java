package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: searching goods inside a restaurant. On Queen Street Noodle House's page the user opens the
 * search and taps the popular search "Sides": the results are that restaurant's sides only.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aSearchFindsTheRestaurantsMatchingGoods() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        app.click("Queen Street Noodle House").click(R.id.rl_search_click_layout).click("Sides");
        View page = app.top(GoodsSearchV2Activity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(page, "Spring Rolls") != null);
        assertNotNull(UiTests.findText(page, "Spring Rolls"));
        assertNull(UiTests.findText(page, "Beef Noodle Soup"));
    }
}
