/*
 * Checks which search page a home search opens, based on the shopKeywordSearchAb value in the
 * splash config held by the ApplicationMemory singleton. With "T", the launcher starts the Flutter
 * host, and its "route" extra holds a merchant-search URI whose query carries the keyword, the
 * auto-search flag and the shipping type. With "F", it starts the native English search activity,
 * with the keyword as an extra. Each test sets the config, starts the search from a bare
 * FragmentActivity and inspects the intent Robolectric recorded.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.hybrid.RestaurantSearchHostFlutterFragmentActivity;
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view.EnRestaurantsSearchActivity;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 20.3: a search from home opens the Flutter merchant search when the A/B group has it, else the native one. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsSearchActivityTest {

    /**
     * Starts a search for "dumplings" with shipping type "1" and auto-search on, and returns the
     * intent the launcher started; the finally block puts back a config holding only inCity, so
     * the A/B value cannot carry over to other tests through the shared singleton.
     */
    private static Intent searchFromHome(String shopKeywordSearchAb) {
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson(
                "{\"inCity\":true,\"appAbGroup\":{\"shopKeywordSearchAb\":\"" + shopKeywordSearchAb + "\"}}",
                SearchConfigBeanV2.class));
        // The try-with-resources closes the host controller once the started intent has been read.
        try (ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            RestaurantsSearchActivity.Companion.startRestaurantsSearchActivity(
                    controller.get(), "dumplings", "hot", "whole_search", "TYPE_RESULT", true, "1");
            return shadowOf(controller.get()).getNextStartedActivity();
        } finally {
            ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        }
    }

    @Test
    public void theFlutterGroupSearchesTheKeywordInTheFlutterHost() {
        Intent flutter = searchFromHome("T");
        assertEquals(RestaurantSearchHostFlutterFragmentActivity.class.getName(), flutter.getComponent().getClassName());
        Uri route = Uri.parse(flutter.getStringExtra("route"));
        // Clearing the query leaves only scheme, host and path, so the route is compared without
        // depending on the order of its parameters.
        assertEquals("jalvabex://takeout/merchant-search", route.buildUpon().clearQuery().toString());
        assertEquals("dumplings", route.getQueryParameter("searchKeyWord"));
        assertEquals("true", route.getQueryParameter("isAutoSearch"));
        assertEquals("1", route.getQueryParameter("shippingType"));
    }

    @Test
    public void theOtherGroupSearchesInTheNativePage() {
        Intent nativeSearch = searchFromHome("F");
        assertEquals(EnRestaurantsSearchActivity.class.getName(), nativeSearch.getComponent().getClassName());
        assertEquals("dumplings", nativeSearch.getStringExtra("KEY_RESTAURANTS_KEYWORD"));
    }
}
