package com.ca.jalvabex.customer.app.orderdetail.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the order detail with its tracking. Signed in, the user follows an order's link (as a push or
 * mail about the order does) to an order of theirs the rider is bringing: the page shows the
 * restaurant, the rider and the amount paid, from the stand-in's order, and the pin code to give the
 * rider, whose tap tells what it is for.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void anOrderOnTheWayShowsItsRestaurantRiderAndAmount() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1002")));
        app.top(OrderDetailActivity.class);
        app.waitFor(R.id.receipt_info_card_view, "Harbourfront Pizza");
        app.waitFor("Nina Patel");
        app.waitFor("$27.50");
        app.click("Your delivery code is 4721");
        app.waitFor("Give this code to your rider");
    }
}
