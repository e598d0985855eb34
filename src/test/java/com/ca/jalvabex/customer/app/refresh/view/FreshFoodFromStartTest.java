package com.ca.jalvabex.customer.app.refresh.view;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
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
 * Job: the fresh-food page. Its link (the home's "Fresh" entrance) names Toronto's grocery store;
 * the page hands over to the store's market home, which shows its fresh goods.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshFoodFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theFreshLinkOpensTheGroceryStoresMarketHome() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RESTAURANT_FRESH, Map.of("restaurantId", "105", "shippingType", "1")));
        View market = app.await(MarketHomeActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(market, "Fuji Apples 1kg") != null, 10_000);
        assertNotNull(UiTests.findText(market, "Fruit"));
    }
}
