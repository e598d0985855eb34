/*
 * Tests the grocery store home against a local server. The server answers every path with an empty
 * success body except the store-detail path, whose reply each test sets through a shared static
 * field. Each test opens store M1 the way a cart would: a start call from a bare activity, then
 * the entry activity that forwards and finishes, then the store home built from the forwarded
 * intent. The recorded detail request bodies show which store was asked for and how many times.
 */
package com.ca.jalvabex.customer.app.market.home.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.refresh.view.RefreshMainActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 6.1: the grocery store home, opened from a market-type card (as the cart does). It asks the
 * server for that store; a store that is gone is said so and the page closes; a failed load
 * offers to load again, which asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeActivityTest {

    private static final String DETAIL = "/api/search/restaurants/v4/detail";
    private static Server server;
    /** Bodies of the store-detail requests, in order. */
    private static final List<String> detailRequests = new CopyOnWriteArrayList<>();
    /**
     * Written by the tests and read by the server handler, hence volatile. It must be set before
     * openMarket, because the detail request follows the page opening.
     */
    private static volatile String detailAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every detail request is recorded before it is answered, so a count taken after the page
        // reacts includes that request.
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (r.path.equals(DETAIL)) {
                detailRequests.add(r.body);
                answer = detailAnswer;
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
        // Clearing the shared list before each test keeps index 0 and the size checks relative to
        // the current test only.
        detailRequests.clear();
    }

    @Test
    public void aStoreThatIsGoneIsSaidSoAndTheMarketCloses() {
        detailAnswer = "{\"code\":1301,\"msg\":\"This store is no longer open\",\"data\":null}";
        ActivityController<MarketHomeActivity> controller = openMarket();
        MarketHomeActivity market = controller.get();

        View message = waitForText("This store is no longer open");
        // Index 0 is the request made while the page opened. Its body must name store M1, the
        // store in the page model.
        assertTrue(detailRequests.get(0).contains("\"id\":\"M1\""));
        assertTrue(!market.isFinishing());
        message.getRootView().findViewById(R.id.tv_confirm).performClick();
        // Waits up to two seconds for the confirm tap to finish the page. The assertion below
        // reports a failure if it did not.
        idle(() -> market.isFinishing(), 2_000);
        assertTrue(market.isFinishing());
        // The page is taken through pause, stop and destroy, so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadOffersToLoadAgainWhichAsksTheServerAgain() {
        // The code is a success but the data is null. The test expects this to bring up the error
        // view with its reload text.
        detailAnswer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
        ActivityController<MarketHomeActivity> controller = openMarket();
        MarketHomeActivity market = controller.get();

        String again = market.getString(R.string.common_servers_error_reload_text);
        View error = market.findViewById(R.id.error_view);
        idle(() -> error.getVisibility() == View.VISIBLE && findText(error, again) != null);
        View reload = findText(error, again);
        // Exactly one request before the tap, so the second one counted below can only come from
        // the reload.
        assertEquals(1, detailRequests.size());
        reload.performClick();
        idle(() -> detailRequests.size() > 1);
        assertEquals(2, detailRequests.size());
        assertTrue(detailRequests.get(1).contains("\"id\":\"M1\""));
        controller.pause().stop().destroy();
    }

    /** Opens store M1 (delivery) as a market-type card in the cart does, through its entry page. */
    private static ActivityController<MarketHomeActivity> openMarket() {
        FragmentActivity cart = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketHomeActivity.Companion.startMarketHome(cart,
                new MarketHomePageModel("M1", null, "1", null, false, "", null, null, null));
        Intent entry = shadowOf(cart).getNextStartedActivity();
        RefreshMainActivity refresh = Robolectric.buildActivity(RefreshMainActivity.class, entry).setup().get();
        Intent market = shadowOf(refresh).getNextStartedActivity();
        // The entry page must forward and finish itself. The store home is then built from the
        // intent the entry page started, not from the cart's intent.
        assertTrue(refresh.isFinishing());
        return Robolectric.buildActivity(MarketHomeActivity.class, market).setup();
    }

}
