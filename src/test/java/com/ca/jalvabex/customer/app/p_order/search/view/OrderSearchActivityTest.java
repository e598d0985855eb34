/*
 * Drives the order search screen against a local server through one visit and a second one. Each
 * visit opens the screen the way the Orders tab does: its start helper is called on a host
 * activity and the screen is built from the captured intent. The screen's fragments are found by
 * the tags "RECOMMEND" and "RESULT". An empty search must show a toast and create no results,
 * while a keyword opens results carrying it. Pressing back returns to the suggestions with the box
 * cleared and the keyword in the history, and a second back closes the screen. The next visit must
 * show the keyword again.
 */
package com.ca.jalvabex.customer.app.p_order.search.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: search my orders (Orders tab). An empty search is refused; a keyword opens the results;
 * back returns to the suggestions with the keyword kept in the history, which the next visit shows
 * again; back from the suggestions closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every test in the class shares this server; its base URL is copied into the four
        // buildconfig properties below.
        server = LocalServer.start(0);
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens the page the way the Orders tab's search bar does. */
    private static OrderSearchActivity open() {
        FragmentActivity ordersTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderSearchActivity.Companion.startOrderSearchActivity(ordersTab);
        Intent intent = shadowOf(ordersTab).getNextStartedActivity();
        OrderSearchActivity page = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        // With a condition that never holds, this lets the new screen's queued work run for 300 ms
        // before the test acts.
        idle(() -> false, 300);
        return page;
    }

    private static Fragment shown(FragmentActivity page, String tag) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when it is hidden, so callers test a
        // single condition.
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void aKeywordIsSearchedThenKeptInTheHistoryForTheNextVisit() throws Exception {
        OrderSearchActivity page = open();
        // A new screen must start on the suggestions.
        assertNotNull(shown(page, "RECOMMEND"));
        View search = page.findViewById(R.id.tv_order_search_search);

        scrollTo(search).performClick();
        idle();
        assertEquals(page.getString(R.string.toastSearchRestaurants_contentEmpty), ShadowToast.getTextOfLatestToast());
        // The results fragment must not exist at all after an empty search, not merely be hidden.
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("RESULT"));

        EditText box = page.findViewById(R.id.et_order_search_search_box);
        // Appending the uptime makes the keyword unique, so finding it in the history can only
        // come from this search.
        String keyword = "pizza " + SystemClock.uptimeMillis();
        box.setText(keyword);
        Thread.sleep(600); // the button drops a second click within 500 ms (wall clock)
        scrollTo(search).performClick();
        idle(() -> false, 500);
        Fragment results = shown(page, "RESULT");
        assertNotNull(results);
        // The keyword reaches the results fragment as its "keyWords" argument.
        assertEquals(keyword, results.requireArguments().getString("keyWords"));

        page.getOnBackPressedDispatcher().onBackPressed();
        // Waits up to 2 s for the back press to bring the suggestions into view again.
        idle(() -> shown(page, "RECOMMEND") != null, 2_000);
        Fragment suggestions = shown(page, "RECOMMEND");
        assertNotNull(suggestions);
        // The search box is cleared when the suggestions come back, while the keyword stays in the
        // history.
        assertEquals("", box.getText().toString());
        assertNotNull("the keyword is not in the history", findText(suggestions.requireView(), keyword));

        page.getOnBackPressedDispatcher().onBackPressed();
        // From the suggestions, back closes the screen instead of switching fragments.
        assertTrue(page.isFinishing());

        // The first screen is finishing, so the keyword found here must come from the history the
        // screen kept, not from the earlier screen's views.
        OrderSearchActivity next = open();
        View history = next.getSupportFragmentManager().findFragmentByTag("RECOMMEND").requireView();
        // Waits up to 10 s for the keyword to appear in the new screen's history view.
        idle(() -> findText(history, keyword) != null, 10_000);
        assertNotNull("the history is not kept for the next visit", findText(history, keyword));
    }

}
