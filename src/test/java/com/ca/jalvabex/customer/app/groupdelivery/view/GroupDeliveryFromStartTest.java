package com.ca.jalvabex.customer.app.groupdelivery.view;

import static org.junit.Assert.assertNull;

import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job: group delivery. In Seattle, a city that offers it, the group delivery link opens the page
 * listing the city's group deliveries of the day (the lunch of two Seattle restaurants), not
 * Toronto's; a restaurant of a group opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GroupDeliveryFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theCitysGroupDeliveriesAreListedAndARestaurantOpens() {
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 47.6062, -122.3321);
        AppFromStart app = AppFromStart.fromLauncher();
        app.follow();
        app.link("ft_link://app/skip/group_delivery");
        app.top(GroupDeliveryActivity.class);
        app.waitFor("Seattle lunch together");
        app.waitFor("Pike Place Chowder");
        assertNull(UiTests.findText("Dinner together downtown"));
        app.click("International District Dim Sum");
        app.top(RestaurantActivity.class);
    }
}
