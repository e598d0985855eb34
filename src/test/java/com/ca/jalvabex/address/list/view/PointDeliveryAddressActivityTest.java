/*
 * Robolectric test of the page that lists a restaurant's delivery points, run against a local
 * Server. The server answers every request with POINTS, except requests to the point-list path.
 * Their JSON bodies are recorded in asked, and their answers are taken in turn from answers,
 * falling back to POINTS once that queue is empty. Both lists are static and are cleared before
 * each test, and a test queues its answers before opening the page. The test makes the first load
 * fail, checks the error layout, taps reload, then checks the list and the second request.
 */
package com.ca.jalvabex.address.list.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job: an order whose restaurant hands over at delivery points lets the user pick one; the page lists the
 * restaurant's points, offers a reload when loading fails, and the chosen point goes back to the order with its
 * restaurant.
 */
@RunWith(RobolectricTestRunner.class)
public class PointDeliveryAddressActivityTest {

    /**
     * Two points. After a successful load the test expects the adapter to hold 3 items, one more
     * than the addresses.
     */
    private static final String POINTS = "{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"Hand-over points\",\"addressList\":["
            + "{\"id\":11,\"fullAddress\":\"1 Front St W\",\"addressRemark\":\"Front desk\"},"
            + "{\"id\":12,\"fullAddress\":\"200 Bay St\",\"addressRemark\":\"Lobby\"}]}}";

    private static Server server;
    /** The next answers, in turn: a body, or null for a server failure (HTTP 500). */
    private static final List<String> answers = new CopyOnWriteArrayList<>();
    /**
     * Request bodies in arrival order. Copy-on-write lists are used because the server's handler
     * adds to them while the test thread reads them.
     */
    private static final List<JsonObject> asked = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = POINTS;
            if (r.path.endsWith("/shopPointedDeliveryAddressList")) {
                asked.add(r.json());
                // remove(0) pops the queued answers in order. For example, with [null] queued the
                // first load gets the failure and the reload gets POINTS.
                answer = answers.isEmpty() ? POINTS : answers.remove(0);
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingAskedYet() {
        // The lists are static and outlive each test, so answers or requests left over from an
        // earlier test would shift the order here.
        answers.clear();
        asked.clear();
    }

    private static ActivityController<PointDeliveryAddressActivity> open(String rid) {
        // Only rid changes per call. The other three arguments are fixed.
        Intent intent = PointDeliveryAddressActivity.Companion.getIntent(RuntimeEnvironment.getApplication(),
                rid, "2", "CART-1", "TRACE-1");
        // setup runs the page through resume. The test then sees the first load as asked.size() ==
        // 1.
        return Robolectric.buildActivity(PointDeliveryAddressActivity.class, intent).setup();
    }

    private static RecyclerView listOf(Activity page) {
        return page.findViewById(R.id.rv_address);
    }

    /**
     * Depth-first search for a TextView with exactly this text, whatever its id. Returns null when
     * none matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFailedLoadOffersAReloadThatBringsTheList() {
        answers.add(null);
        try (ActivityController<PointDeliveryAddressActivity> controller = open("R8")) {
            PointDeliveryAddressActivity page = controller.get();
            View error = page.findViewById(R.id.error_layout);
            // Waits for both the single request and the error view, since the failure reaches the
            // view only after the request.
            idle(() -> asked.size() == 1 && error.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(0, listOf(page).getAdapter().getItemCount());

            // The reload button is found inside the error layout by the app's own label, and
            // scrolled into view before the click.
            scrollTo(withText(error, page.getString(R.string.common_char_reload))).performClick();
            // The queue is empty now, so the reload gets POINTS: 2 addresses and 3 adapter items.
            idle(() -> listOf(page).getAdapter().getItemCount() == 3);
            assertEquals(3, listOf(page).getAdapter().getItemCount());
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());
            assertEquals(2, asked.size());
            // asked.get(1) is the reload's body, and it must carry the same rid the page was
            // opened with.
            assertEquals("R8", asked.get(1).get("rid").getAsString());
        }
    }
}
