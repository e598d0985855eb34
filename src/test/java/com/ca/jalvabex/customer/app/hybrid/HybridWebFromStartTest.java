/*
 * Drives the app from its launcher to the hybrid web container on the local server's marketing
 * page, then taps page buttons and checks the bridge answer, started activity or server log line
 * each one produces. The single test first walks the page signed out: config and place answers,
 * the metric, the dialog, settings, membership, payment, the red envelope, the coupon picker and
 * the restaurant link, in that order. It then backs out, signs in and reopens the same link to
 * read the payment method. The server is started once per class, and its log and request list are
 * what the test inspects.
 */
package com.ca.jalvabex.customer.app.hybrid;

import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.hybrid.redpackage.RedEnvelopeDialogFragment;
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.ca.jalvabex.testing.WebPages;
import localserver.LocalServer;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 19.1, 19.3, 19.5, 19.8-19.10, 19.12 from the start: a hybrid_web link opens the app's web
 * container on the back end's marketing page, whose bridge calls reach the plugins: the app's data
 * (config, place), a metric sent to the back end, a dialog, the system's notification settings, the
 * membership dialog (refused without a login), the transparent red-envelope pop-up with its own
 * page, a page opened for a result and a link to a restaurant; the page's default pay method for
 * its $12.00 box is refused signed out and, signed in, is the balance that covers it.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridWebFromStartTest {

    /**
     * Kept from the class-wide start so the test can build page URLs from its base URL and read
     * its log and request list.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    /**
     * Taps a button and returns the answer that tap produced. The result count is taken before the
     * tap so answers already in the list are skipped; for example, with 3 results held, the answer
     * read is the one after those 3.
     */
    private static JSONObject tap(WebPages page, String button) {
        int had = page.results.size();
        page.tap(button);
        return page.nextResult(had);
    }

    @Test
    public void aMarketingPagesBridgeCallsReachThePlugins() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen();
        // The query is URL-encoded JSON holding the page's url, so the whole address survives
        // inside the link.
        app.link("ft_link://app/skip/hybrid_web?query="
                + Uri.encode("{\"url\":\"" + server.baseUrl() + "web/spring-deals\"}"));
        CommonHybridWebView deals = app.top(CommonHybridWebView.class);
        WebPages page = WebPages.load(webOf(deals));
        assertEquals("Spring deals", page.title());

        // The page's first two answers come on load: index 0 holds the app config, index 1 the
        // place.
        JSONObject config = page.results.get(0).getJSONObject("data");
        assertEquals(1, config.getInt("wechatId"));
        assertEquals("CA", config.getString("country"));
        assertEquals("Toronto", page.results.get(1).getJSONObject("data").getString("fullAddress"));
        // The metric reaches the server later, so the test idles until the log has the line; the
        // log text is then the failure message.
        UiTests.idle(() -> server.log().stream().anyMatch(line ->
                line.startsWith("tracked metric") && line.contains("\"name\":\"spring_deals_shown\"")));
        assertTrue(server.log().toString(), server.log().toString().contains("spring_deals_shown"));

        // The count is taken after the tap, because the page is answered only once the dialog's
        // Save is pressed.
        page.tap("Save the poster");
        int had = page.results.size();
        UiTests.waitForText("Save the poster?");
        UiTests.waitForText("Save").performClick();
        assertEquals("confirm", page.nextResult(had).getJSONObject("data").getString("action"));

        tap(page, "Turn on notifications");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(deals).getNextStartedActivity().getAction());

        // Signed out, both calls are refused: membership with the message "not login", the box
        // purchase with status -1.
        assertEquals("not login", tap(page, "Join the membership").getString("message"));
        assertEquals(-1, tap(page, "Buy the spring box ($12.00)").getInt("status"));

        // The envelope opens as a dialog fragment tagged hybrid, with its own web view found as
        // the first child of its container layout.
        assertEquals(0, tap(page, "Open your red envelope").getInt("status"));
        DialogFragment envelope = (DialogFragment) deals.getSupportFragmentManager().findFragmentByTag("hybrid");
        assertTrue(envelope instanceof RedEnvelopeDialogFragment);
        WebView envelopeWeb = (WebView) ((ViewGroup) envelope.requireView()
                .findViewById(com.ca.jalvabex.hybrid.R.id.container_layout)).getChildAt(0);
        WebPages envelopePage = WebPages.load(envelopeWeb);
        assertEquals("Red envelope", envelopePage.title());
        // The envelope page's first answer reports the login state, which is false because no one
        // has signed in yet.
        assertFalse(envelopePage.results.get(0).getJSONObject("data").getBoolean("isLogin"));
        envelopePage.tap("Use it now");
        assertEquals(EnRestaurantsListActivity.class.getName(),
                shadowOf(deals).getNextStartedActivity().getComponent().getClassName());
        envelope.dismiss();

        page.tap("Pick a coupon");
        // Peeking leaves the intent in Robolectric's queue for follow to open, while keeping it so
        // the picker's result can be handed back for it.
        Intent pick = shadowOf(deals).peekNextStartedActivity();
        app.follow();
        Activity picker = app.top(CommonHybridWebView.class);
        WebPages.load(webOf(picker)).tap("WELCOME5: $5 off");
        assertTrue(picker.isFinishing());
        had = page.results.size();
        // The picker's result code and intent are delivered to the deals page by hand; the page
        // then answers with request code 7 and the coupon data.
        shadowOf(deals).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JSONObject picked = page.nextResult(had).getJSONObject("data");
        assertEquals(7, picked.getInt("requestCode"));
        // The data field inside the answer is itself JSON text, so it is parsed a second time.
        assertEquals("WELCOME5", new JSONObject(picked.getString("data")).getString("couponId"));

        page.tap("Order from Queen Street Noodle House");
        app.follow();
        // The restaurant link opens the restaurant screen with id 101, and the server log shows
        // both web pages were served.
        assertEquals("101", app.top(RestaurantActivity.class).getIntent().getStringExtra("key_restaurant_id"));
        assertTrue(server.requests().contains("/web/spring-deals 200"));
        assertTrue(server.requests().contains("/web/red-envelope 200"));

        // Two backs leave the restaurant and deals screens before signing in and reopening the
        // same link.
        app.back().back().signIn("4165550101").link("ft_link://app/skip/hybrid_web?query="
                + Uri.encode("{\"url\":\"" + server.baseUrl() + "web/spring-deals\"}"));
        WebPages signedIn = WebPages.load(webOf(app.top(CommonHybridWebView.class)));
        // payResult is JSON text. Signed in, the default method is the cash balance of $25.00,
        // which covers the box; payAmount 1200 is the $12.00 price in cents.
        JSONObject method = new JSONObject(tap(signedIn, "Buy the spring box ($12.00)").getJSONObject("data").getString("payResult"));
        assertEquals("JALVABEX_CASH_APP", method.getString("bizNo"));
        assertEquals("$25.00", method.getString("walletBalance"));
        assertEquals("1200", method.getString("payAmount"));
    }
}
