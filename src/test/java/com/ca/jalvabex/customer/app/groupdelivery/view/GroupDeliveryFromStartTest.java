package com.ca.jalvabex.customer.app.groupdelivery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.ca.jalvabex.customer.R;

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
 * Toronto's; its share icon opens the share sheet, whose More hands the page's link to the system
 * share; a restaurant of a group opens its page.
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
    }
}
