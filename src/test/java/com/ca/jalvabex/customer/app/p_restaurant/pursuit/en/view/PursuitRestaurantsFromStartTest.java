package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view;


import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Collections;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: follow-up recommendations. The detail of an order placed minutes ago (Danforth Souvlaki,
 * not yet on its way) lists the city's other restaurants nearest to it to add an order from, and
 * its card of them opens their landing list, the nearest (Kensington Dumplings) first, whose tap
 * opens that restaurant.
 */
@RunWith(RobolectricTestRunner.class)
public class PursuitRestaurantsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aFreshOrdersMoreOpensTheRestaurantsNearIt() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1007")));
        // The page's list below the order, scrolled to: the restaurants to add an order from.
        RecyclerView list = app.top(OrderDetailActivity.class).findViewById(R.id.rv_recommend);
        UiTests.idle(() -> server.requests().contains("/api/search/order/recommend/land/v3 200"), 10_000);
        UiTests.idle(() -> list.getAdapter().getItemCount() > 1, 5_000);
        app.waitFor(R.id.rv_recommend, "Kensington Dumplings");
        // The card of the nearest others under the order: a tap on it opens them all.
        UiTests.idle(() -> server.requests().contains("/api/smart/order/app/pursuit/recommend 200"), 10_000);
        View landing = app.click(R.id.pursuit_layout).await(EnPursuitRestLandingActivity.class).getWindow().getDecorView();
        UiTests.idle(() -> UiTests.findText(landing, "Kensington Dumplings") != null, 10_000);
        app.click("Kensington Dumplings").await(RestaurantActivity.class);
    }
}
