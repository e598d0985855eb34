/*
 * Drives the English restaurant search page against a local HTTP server. Each test opens the page
 * through the same launcher the home bar uses, then follows which tagged fragment is visible
 * (TYPE_RECOMMEND for suggestions, TYPE_RESULT for results) and which paths reached the server.
 * startServer must run before any page is opened, because it writes the server's base URL into the
 * build-config properties. waitForRequest only counts requests after a snapshot of the log, so
 * calls made while the page loaded cannot satisfy it.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsSearchActivity;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.util.Map;
import localserver.LocalServer;
import localserver.Route;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4.5: search restaurants (English page). It opens on the suggestions; searching with an
 * empty box says so, searching a keyword shows the results, and back returns to the suggestions
 * before it leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EnRestaurantsSearchActivityTest {

    /**
     * Paths matched as a prefix of the server's request log lines, followed by a space; RESULTS
     * serves the search itself and RECOMMEND the recommendations asked for under its results.
     */
    private static final String RESULTS = "/api/search/restaurants/v3";
    private static final String RECOMMEND = "/wechat_v2/api/search/restaurants/v3/recommend";
    private static LocalServer server;
    /**
     * Assigned by open and torn down in close after each test.
     */
    private ActivityController<EnRestaurantsSearchActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        // All four build-config URL properties get the same base URL.
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void close() {
        // Runs the remaining lifecycle in order so each test leaves no live page behind.
        controller.pause().stop().destroy();
    }

    @Test
    public void searchingWithAnEmptyBoxSaysSoAndStaysOnTheSuggestions() {
        // A null keyword leaves the box without a hint, so tapping search has nothing to search.
        EnRestaurantsSearchActivity page = open(null);
        assertTrue(shown(page, "TYPE_RECOMMEND"));

        // Snapshot of the request count; only requests made after it are checked below.
        int asked = server.requests().size();
        page.findViewById(R.id.tv_search_btn_view).performClick();
        idle();
        assertEquals(page.getString(R.string.toastSearchRestaurants_contentEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("TYPE_RESULT"));
        assertTrue(shown(page, "TYPE_RECOMMEND"));
        // This negative check waits the full two seconds of waitForRequest before passing.
        assertFalse(waitForRequest(RESULTS, asked));
    }

    @Test
    public void searchingTheSuggestedKeywordShowsResultsAndBackReturnsToTheSuggestions() {
        EnRestaurantsSearchActivity page = open("pizza");
        EditText box = page.findViewById(R.id.et_search_info);
        // The suggested keyword arrives as the hint, not as text; tapping search with an empty box
        // copies the hint into the box and searches it.
        assertEquals("", box.getText().toString());
        assertEquals("pizza", box.getHint().toString());

        int asked = server.requests().size();
        page.findViewById(R.id.tv_search_btn_view).performClick();
        idle();
        assertEquals("pizza", box.getText().toString());
        assertTrue(shown(page, "TYPE_RESULT"));
        assertFalse(shown(page, "TYPE_RECOMMEND"));
        assertTrue("the results are asked for", waitForRequest(RESULTS, asked));

        // The first back swaps the results for the suggestions and keeps the page; only the second
        // back finishes it.
        page.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown(page, "TYPE_RECOMMEND"));
        assertFalse(shown(page, "TYPE_RESULT"));
        assertFalse(page.isFinishing());

        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFoundRestaurantIsShownWhenTheRecommendationsFail() throws Exception {
        // The search finds one restaurant and asks for recommendations under it; the stand-in
        // serves no recommendations (HTTP 404).
        Field field = LocalServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Route> routes = (Map<String, Route>) field.get(server);
        Route search = routes.put(RESULTS, request -> JsonParser.parseString("{\"needRecommend\":true,\"hasNext\":false,"
                + "\"blocks\":[{\"type\":\"normal\",\"restaurantData\":{\"restaurantId\":\"101\","
                + "\"restaurantName\":\"Queen Street Noodle House\",\"restaurantInfo\":{}}}]}"));
        try {
            EnRestaurantsSearchActivity page = open("noodles");
            int asked = server.requests().size();
            page.findViewById(R.id.tv_search_btn_view).performClick();
            assertTrue("the recommendations are asked for", waitForRequest(RECOMMEND, asked));
            // The restaurant still appears even though the recommendation call fails.
            waitForText("Queen Street Noodle House");
        } finally {
            routes.put(RESULTS, search);
        }
    }

    /** Opens the search as the home search bar does (delivery), with the keyword it suggests. */
    private EnRestaurantsSearchActivity open(String keyword) {
        // A bare activity serves only as the caller, so the launcher's intent can be captured.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Passes an empty second argument, a null page tag, false where the A/B test passes true,
        // and shipping type "1"; the assert below confirms this reaches the native page.
        RestaurantsSearchActivity.Companion.startRestaurantsSearchActivity(home, keyword, "", "whole_search", null, false, "1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EnRestaurantsSearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(EnRestaurantsSearchActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /**
     * A hidden fragment stays in the manager under its tag, so visibility needs isAdded and not
     * isHidden as well as a lookup hit.
     */
    private static boolean shown(FragmentActivity page, String tag) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /**
     * Runs the main looper for up to two seconds, until the server got a request to the path
     * after its first {@code from} requests.
     */
    private static boolean waitForRequest(String path, int from) {
        // Example: with from = 5 and seven logged requests, only the last two are checked; the
        // trailing space makes the path end there, so RESULTS followed by "/recommend" would not
        // count.
        long end = System.currentTimeMillis() + 2_000;
        do {
            idle();
            if (server.requests().stream().skip(from).anyMatch(r -> r.startsWith(path + " "))) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

}
