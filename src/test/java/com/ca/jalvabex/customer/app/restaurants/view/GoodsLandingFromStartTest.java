package com.ca.jalvabex.customer.app.restaurants.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the goods landing page. Its link lists the goods sold below their usual price at the
 * city's restaurants, the nearest restaurant's first (Queen Street Noodle House's wonton soup).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsLandingFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theLinkListsTheDiscountedGoodsNearby() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.GOODS_LANDING, Map.of("title", "Price cuts")));
        View landing = app.top(SimpleGoodsLandingPageActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(landing, "Wonton Noodle Soup") != null, 10_000);
        assertNotNull(UiTests.findText(landing, "Wonton Noodle Soup"));
        assertNotNull(UiTests.findText(landing, "Queen Street Noodle House"));
    }
}
