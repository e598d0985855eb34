/*
 * Sends old hash links through LinkSkipActivityManager from a bare FragmentActivity and reads back
 * the intent it starts. Setup registers the routes as the app's start-up does and marks the user
 * as inside a served city. The same category link then opens a restaurant list for shipping type 1
 * and the pickup map for shipping type 0. The category id travels as a Base64-encoded JSON filter,
 * so the test decodes it before comparing.
 */
package com.ca.jalvabex.customer.base.routes.impls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view.RestaurantsListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.ChRestaurantsListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickupFlutterFragmentActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 24.6: old web-hash links open the native pages that replaced them. */
@RunWith(RobolectricTestRunner.class)
public class AbandonedLinkRoutesTest {

    /**
     * Built fresh in setup for each test and destroyed in logOutAndClose.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity page;

    @Before
    public void registerTheRoutesInACity() {
        // Routes are registered by the same initializer the app runs at start-up.
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        // Parsed from JSON so that only inCity is set; every other field keeps its Gson default.
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = controller.get();
    }

    @After
    public void logOutAndClose() {
        // Clears the process-wide login type so no sign-in state carries into the next test.
        UserInfoHolder.getmInstance().setLoginType(null);
        controller.destroy();
    }

    private Intent open(String link, int shippingType) {
        LinkSkipActivityManager.INSTANCE.startSkipActivity(page, link, shippingType, null);
        // Returns the intent the link started from this page, or null if it started none.
        return shadowOf(page).getNextStartedActivity();
    }

    private static String decoded(String link) {
        // Decodes with Base64.DEFAULT and turns the bytes into text with the platform charset.
        return new String(Base64.decode(link, Base64.DEFAULT));
    }

    @Test
    public void anOldCategoryLinkListsThatCategoryForDeliveryAndOpensThePickupMapForPickup() {
        Intent list = open("#/restaurants/type/12/x", 1);
        // The list page follows the app memory's home choice, so the expected class is read from
        // the same flag rather than fixed.
        Class<?> expected = ApplicationMemory.getInstance().isJumpCnHome()
                ? ChRestaurantsListActivity.class : EnRestaurantsListActivity.class;
        assertEquals(expected.getName(), list.getComponent().getClassName());
        // The shipping type travels as the string "1", not as a number.
        assertEquals("1", list.getStringExtra(RestaurantsListActivity.SHIPPING_TYPE));
        // Only the id segment 12 reaches the filter; the trailing "x" segment of the link does
        // not.
        assertEquals("{\"characterIdList\":[\"12\"]}", decoded(list.getStringExtra(RestaurantsListActivity.LINK)));

        // Shipping type 0 sends the same category to the pickup map instead of a list.
        Intent map = open("#/restaurants/type/12", 0);
        assertEquals(PickupFlutterFragmentActivity.class.getName(), map.getComponent().getClassName());
        // The pickup host receives everything in one "route" URI, so source and link are read as
        // its query parameters.
        Uri route = Uri.parse(map.getStringExtra("route"));
        assertEquals("pickup", route.getQueryParameter("source"));
        assertEquals("{\"characterIdList\":[\"12\"]}", decoded(route.getQueryParameter("link")));
    }
}
