/*
 * Runs the restaurant-detail route and the English detail page against a local stub server whose
 * answers the static fields below shape per test. Requests to the detail path are recorded and
 * answered with detailStatus and detailAnswer, the dock path gets dockAnswer, and every other path
 * gets a success envelope with null data. Each test either reads the intent the route starts from
 * a bare host activity, or builds the English page from that intent and waits for its first detail
 * request. The @Before method resets the shared fields, and the @After method puts back the
 * language and the hot config, which outlive a single test.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.common.cache.HotConfigCacheUtil;
import ca.jalvabex.common.entity.HotConfigBean;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantDetailChActivity;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.ChRestaurantDetailActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: tapping a restaurant opens its detail page. The route picks the English page, the Chinese
 * page or, when the config says so, the Chinese v2 page; the page asks the server for that
 * restaurant, tells the user when it is gone and offers a reload when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailRouteTest {

    /**
     * The match on this path is exact, so the dock path, which begins with this one, is never
     * counted as a detail request.
     */
    private static final String DETAIL = "/api/search/restaurants/v4/detail";
    /**
     * Started once for the whole class and closed in stopServer, so every test shares it and its
     * recorded requests.
     */
    private static Server server;
    /** Bodies of the restaurant-detail requests, in order. */
    private static final List<JsonObject> detailRequests = new CopyOnWriteArrayList<>();
    /** How the server answers the detail: HTTP status, and the envelope for a 200. */
    private static volatile int detailStatus;
    /**
     * Volatile because the test thread writes these values while the server's handler reads them,
     * whichever thread runs it.
     */
    private static volatile String detailAnswer;
    /** The page's coupons and offers for the chosen shipping type (its detail "dock"). */
    private static final String DOCK = "/api/search/restaurants/v4/detail/dock";
    /**
     * Null data unless a test sets it; only the coupon test gives the page real dock content.
     */
    private static volatile String dockAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            // Defaults every path to status 200 and a success envelope with null data; only the
            // detail path changes the status.
            int status = 200;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
            if (r.path.equals(DETAIL)) {
                // The body is recorded before the answer is chosen, so tests can count the page's
                // detail requests and read the id each one sent.
                detailRequests.add(r.json());
                status = detailStatus;
                answer = detailAnswer;
            } else if (r.path.equals(DOCK)) {
                answer = dockAnswer;
            }
            // The status has to be set on the request before the body is returned, which is how a
            // 502 reaches the page.
            r.status = status;
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The hot config cache is shared app-wide, and a test that switches the v2 flag would
     * otherwise leak it into later tests.
     */
    private HotConfigBean configBefore;
    private FragmentActivity feed;

    @Before
    public void aFeedPage() {
        // What the app's start runs once the user has consented (PolymerizeStartupInitializer):
        // the time-zone rules are set up before any page reads a time.
        try {
            AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException alreadySetUpByAnEarlierStartInThisJvm) {
            // the rules stay set up for the whole JVM
        }
        // Static state outlives a test, so each test starts with no recorded requests and
        // null-data answers on both paths.
        detailRequests.clear();
        detailStatus = 200;
        detailAnswer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
        dockAnswer = "{\"code\":0,\"msg\":\"\",\"data\":null}";
        configBefore = HotConfigCacheUtil.Companion.getInstance().getHotConfigCacheData();
        // A bare activity acts as the feed; the route's startActivity call is only recorded by
        // Robolectric, so nothing opens until a test builds it.
        feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void englishAndTheConfigAsBefore() {
        // The saved language persists, so a test that switches to Chinese would otherwise send the
        // next test's route to the Chinese page.
        InternationalLanguageManager.Companion.getInstance().saveLanguage(feed, Locale.ENGLISH);
        // With no earlier config, an empty bean parsed from an empty JSON object stands in, which
        // also drops the v2 flag.
        HotConfigCacheUtil.Companion.getInstance().setHotConfigCacheData(
                configBefore != null ? configBefore : new Gson().fromJson("{}", HotConfigBean.class));
    }

    /** Opens the restaurant as a feed card does; returns the page started. */
    private Intent open(String restaurantId) {
        RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(feed,
                new RestaurantDetailPageModel.Builder().setRestaurantId(restaurantId).setShippingType(2).build());
        // Null when the route started nothing, which the empty-id checks rely on.
        return shadowOf(feed).getNextStartedActivity();
    }

    private FragmentActivity openEnglishPage() {
        FragmentActivity page = Robolectric.buildActivity(RestaurantActivity.class, open("R100")).setup().get();
        // The page's later state depends on the answer, so each test waits up to 10 seconds until
        // the first detail request has reached the server.
        idle(() -> !detailRequests.isEmpty(), 10_000);
        return page;
    }

    @Test
    public void chineseOpensTheChinesePageOrItsV2AndAnEmptyIdOpensNothing() {
        InternationalLanguageManager.Companion.getInstance().saveLanguage(feed, Locale.SIMPLIFIED_CHINESE);
        Intent chinese = open("R100");
        assertEquals(RestaurantDetailChActivity.class.getName(), chinese.getComponent().getClassName());
        // The page model travels under this extra key, and the id given as R100 reads back
        // unchanged.
        assertEquals("R100", chinese.<RestaurantDetailPageModel>getParcelableExtra("PAGE_MODE_KEY").getEncryptedRestaurantId());

        // With the v2 flag on, the same Chinese-language route switches to the v2 page.
        HotConfigCacheUtil.Companion.getInstance().setHotConfigCacheData(
                new Gson().fromJson("{\"skipToRestaurantDetailV2\":true}", HotConfigBean.class));
        assertEquals(ChRestaurantDetailActivity.class.getName(), open("R100").getComponent().getClassName());

        // Both an empty and a null id leave no started activity.
        assertNull(open(""));
        assertNull(open(null));
    }

    @Test
    public void aRestaurantTheServerNoLongerFindsIsExplainedAndConfirmingClosesThePage() {
        // Code 1301 with a message, not an HTTP error: the page must show the server's own text.
        detailAnswer = "{\"code\":1301,\"msg\":\"This restaurant is no longer on Jalvabex\",\"data\":null}";
        FragmentActivity page = openEnglishPage();
        // A one-slot array lets the lambda store the view it found for the assertions after the
        // wait.
        View[] message = new View[1];
        idle(() -> (message[0] = findText("This restaurant is no longer on Jalvabex")) != null, 10_000);
        assertNotNull("the user is not told why", message[0]);
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_Layout).getVisibility());

        ((View) message[0].getParent()).findViewById(R.id.tv_confirm).performClick();
        idle(page::isFinishing, 2_000);
        assertTrue(page.isFinishing());
    }

    @Test
    public void whenTheServerFailsTheErrorPageReloadsTheRestaurant() {
        // An HTML body under a 502 gives the page a failed request that also cannot be parsed.
        detailStatus = 502;
        detailAnswer = "<html>bad gateway</html>";
        FragmentActivity page = openEnglishPage();
        View errorPage = page.findViewById(R.id.server_error_layout);
        idle(() -> errorPage.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertTrue(!page.isFinishing());

        // The status goes back to 200 before the reload; the test checks only that a second
        // request is sent for the same restaurant, not what the page then shows.
        detailStatus = 200;
        errorPage.findViewById(R.id.tv_restaurant_server_error_reload).performClick();
        idle(() -> detailRequests.size() == 2, 10_000);
        assertEquals(2, detailRequests.size());
        assertEquals("R100", detailRequests.get(1).get("id").getAsString());
    }

    @Test
    public void aPercentCouponOnTheEnglishPageShowsItsRoundedPercent() {
        detailAnswer = "{\"code\":0,\"msg\":\"\",\"data\":{\"restaurantId\":\"R100\",\"restaurantName\":\"Queen Street Noodle House\","
                + "\"shippingTypes\":[1],\"currentShippingType\":1,\"shippingTypeDocs\":[{\"shippingType\":1,\"title\":\"Delivery\","
                + "\"restaurantsStatus\":{\"status\":0,\"commitOrder\":true,\"title\":\"Open\"}}],\"tabList\":[{\"type\":0,\"title\":\"Order\"}]}}";
        // The percent arrives as the string 0.29; in double arithmetic 0.29 times 100 is
        // 28.999999999999996, so the assertion accepts a text starting with 29 and rejects one
        // holding 28.99.
        dockAnswer = "{\"code\":0,\"msg\":\"\",\"data\":{\"discountInfo\":{\"couponList\":[{\"couponInfo\":{\"percent\":\"0.29\",\"isReceived\":false}}]}}}";
        FragmentActivity page = openEnglishPage();
        TextView[] coupon = new TextView[1];
        // The coupon view can exist before the dock answer fills it, so the wait also needs
        // non-empty text.
        idle(() -> (coupon[0] = page.findViewById(R.id.tv_coupon_name)) != null && coupon[0].getText().length() > 0, 10_000);
        assertNotNull("the page shows no coupon", coupon[0]);
        String shown = coupon[0].getText().toString();
        assertTrue(shown, shown.startsWith("29") && !shown.contains("28.99"));
    }
}
