package ca.jalvabex.android.tracker;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.function.Predicate;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the tracker's uploads. The user opens a restaurant from the home list and leaves it; the
 * page's time on screen is tracked, and the tracker's next upload (every 60 seconds) brings the
 * event to the tracker's address.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerUploadFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aPageViewReachesTheTrackersAddress() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Queen Street Noodle House");
        app.top(RestaurantActivity.class);
        app.waitFor("Spring Rolls");
        app.back();
        Predicate<String> uploaded = line -> line.startsWith("tracked events ") && line.contains("RESTAURANT_DETAIL_DURATION");
        UiTests.idle(() -> server.log().stream().anyMatch(uploaded), 75_000);
        assertTrue(server.log().toString(), server.log().stream().anyMatch(uploaded));
    }
}
