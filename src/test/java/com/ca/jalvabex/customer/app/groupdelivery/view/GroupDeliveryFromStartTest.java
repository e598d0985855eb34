package com.ca.jalvabex.customer.app.groupdelivery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;

import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity;
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity;
import com.ca.jalvabex.customer.app.order.view.OrderFromStart;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: group delivery. In Seattle, a city that offers it, the group delivery link opens the page
 * listing the city's group deliveries of the day (the lunch of two Seattle restaurants, delivered
 * for $0.99 instead of $4.49), not Toronto's; its share icon opens the share sheet, whose More
 * hands the page's link to the system share; a restaurant of a group opens its page, where a
 * signed-in user joins the group: four dumplings, checkout, one of the group's addresses, the
 * order page charges the group's delivery fee, and the placed order is the group's.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDeliveryFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCitysGroupDeliveriesAreListedAndARestaurantOpens() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 47.6062, -122.3321);
        AppFromStart app = AppFromStart.fromLauncher();
        app.follow();
        app.signIn("2065550103");
        app.link("ft_link://app/skip/group_delivery");
        app.top(GroupDeliveryActivity.class);
        app.waitFor("Seattle lunch together");
        app.waitFor("Pike Place Chowder");
        app.waitFor("$0.99");
        app.waitFor("$4.49");
        assertNull(UiTests.findText("Dinner together downtown"));

        GroupDeliveryActivity page = app.top(GroupDeliveryActivity.class);
        UiTests.idle(() -> page.findViewById(R.id.iv_group_delivery_share).getVisibility() == View.VISIBLE);
        app.click(R.id.iv_group_delivery_share);
        View more = app.waitFor(page.getString(R.string.ui_share_system));
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        UiTests.idle();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ft_link://app/skip/group_delivery", send.getStringExtra(Intent.EXTRA_TEXT));

        app.click("International District Dim Sum");
        app.top(RestaurantActivity.class);
        OrderFromStart.add(app, "Har Gow", 4);
        app.click("Checkout");
        app.top(BulkAddressActivity.class);
        app.click("Seattle Central Library, 1000 4th Ave, Seattle");
        app.top(ConfirmOrderActivity.class);
        app.waitFor("$26.99");
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("In the lobby").click("Confirm");
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("Confirm").click("15%").click("Place order");
        String placed = "order \\d+ delivered with gd-401 to Seattle Central Library, 1000 4th Ave, Seattle";
        UiTests.idle(() -> server.log().stream().anyMatch(line -> line.matches(placed)));
        assertTrue(server.log().stream().anyMatch(line -> line.matches(placed)));
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ created: 30.89 \\(tip 3.90, .*")));
    }
}
