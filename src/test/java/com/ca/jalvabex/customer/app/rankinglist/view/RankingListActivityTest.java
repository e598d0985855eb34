/*
 * Checks that the ranking page requests its data with the link it was started with and asks again
 * for a picked area. The class-wide Server answers paths ending in /ranking/homepage with a
 * ranking titled "Top picks this week" and two areas, G1 "Downtown" (selected) and G2 "Midtown";
 * every other path gets Server.OK. server.to lists the requests to that path in arrival order. The
 * test taps Downtown, then Midtown, waits for a second request and checks which area it names.
 */
package com.ca.jalvabex.customer.app.rankinglist.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4.6: the ranking page shows the server's ranking for its link and area; picking another area asks for that one. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/ranking/homepage")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"Top picks this week\",\"categories\":[],"
                + "\"restaurantGrids\":[{\"gridId\":\"G1\",\"gridName\":\"Downtown\",\"isSelect\":true},"
                + "{\"gridId\":\"G2\",\"gridName\":\"Midtown\",\"isSelect\":false}]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theRankingOfTheLinkShowsAndAnotherAreaIsAskedFor() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The launcher records an intent on the home activity; nextStarted reads it back to build
        // the real page.
        RankingListActivity.Companion.startRankingListActivity(home, "ft_link://app/skip/restaurant_list?id=9");
        try (ActivityController<RankingListActivity> page =
                     Robolectric.buildActivity(RankingListActivity.class, nextStarted(home)).setup()) {
            waitForText("Top picks this week");
            List<Server.Request> asked = server.to("/ranking/homepage");
            // The first request's JSON body carries the link unchanged in its "link" field.
            assertEquals("ft_link://app/skip/restaurant_list?id=9", asked.get(0).json().get("link").getAsString());

            // Tapping the selected area's name comes before Midtown is waited for and tapped.
            waitForText("Downtown").performClick();
            // The Midtown text view may not hold the listener itself, so the click goes to its
            // nearest clickable ancestor.
            clickable(waitForText("Midtown")).performClick();
            // The second request arrives asynchronously, so the test idles until it is logged.
            idle(() -> server.to("/ranking/homepage").size() > 1);
            asked = server.to("/ranking/homepage");
            // Exactly two requests: the initial load and one for the picked area.
            assertEquals(2, asked.size());
            assertEquals("G2", asked.get(1).json().get("restaurantGridId").getAsString());
        }
    }

    /**
     * Climbs from the view through its parents until one has a click listener. This needs some
     * ancestor to have one, or the walk leaves the View tree.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
