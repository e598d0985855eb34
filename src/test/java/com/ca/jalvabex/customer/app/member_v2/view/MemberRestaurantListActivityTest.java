/*
 * Tests the members-only restaurant list against a local server that answers by path and page. The
 * filter endpoint gets one selected tag and a rules link. The member list endpoint gets two
 * restaurants with more to come for page 1, and nextPage or an empty last page for any other page.
 * Every other path gets Server.OK. Each test runs the router initializer, stores a search config
 * and starts the list with tag T7 from a bare activity, then builds the list from the started
 * intent. The paging tests share a helper that checks the first page survives the second page's
 * answer.
 */
package com.ca.jalvabex.customer.app.member_v2.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4.10: the members-only list asks for the filters of its tag; the rules link shows and opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberRestaurantListActivityTest {

    private static Server server;
    /** The answer for the next page, when a test gives one. */
    private static volatile String nextPage;

    @BeforeClass
    public static void startServer() throws Exception {
        // The conditional is evaluated per request, in this order: the filter path, then any path
        // that is not the member list, then page 1, then the later-page answer. For example, a
        // body with page 2 while nextPage is null gets hasNext false and an empty list.
        server = Server.start(r -> r.path.endsWith("/restaurant/filter/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"ruleUrl\":\"ft_link://app/skip/ranking_list\",\"isShowCashback\":true,"
                + "\"tags\":[{\"id\":\"T7\",\"name\":\"Pizza\",\"selected\":true}]}}"
                : !r.path.endsWith("/member/mini/list/v1") ? Server.OK
                : "1".equals(r.json().get("page").getAsString())
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":true,\"sessionId\":\"S1\",\"restaurantList\":["
                + "{\"restaurantId\":\"R1\",\"restaurantName\":\"Pho Saigon\"},{\"restaurantId\":\"R2\",\"restaurantName\":\"Golden Dumpling\"}]}}"
                : nextPage != null ? nextPage
                : "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\",\"restaurantList\":[]}}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theTagsFiltersAreAskedForAndTheRulesLinkOpens() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        FragmentActivity vip = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberRestaurantListActivity.Companion.start(vip, "T7");
        try (ActivityController<MemberRestaurantListActivity> controller =
                     Robolectric.buildActivity(MemberRestaurantListActivity.class, nextStarted(vip)).setup()) {
            MemberRestaurantListActivity page = controller.get();
            View rules = page.findViewById(R.id.tv_link);
            // Once the rules link is visible, the filter answer has arrived and been applied. The
            // recorded request and the filter bar can then be checked without waiting again.
            idle(() -> rules.getVisibility() == View.VISIBLE);
            // The regex keeps only the filterTagId value. For a query a=1&filterTagId=T7&b=2 it
            // yields T7. If the parameter is missing, replaceAll returns the whole query and the
            // check fails.
            assertEquals("T7", server.to("/restaurant/filter/list").get(0).query.replaceAll(".*filterTagId=([^&]*).*", "$1"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.fl_filter).getVisibility());

            rules.performClick();
            Intent next = nextStarted(page);
            assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Chinese site: a next page that comes back empty ends loading more; the loaded restaurants stay. */
    @Test
    public void anEmptyNextPageKeepsTheLoadedRestaurants() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        // Unlike the first test, the config adds jumpCnHome, which these paging tests need.
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true,\"jumpCnHome\":true}", SearchConfigBeanV2.class));
        FragmentActivity vip = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberRestaurantListActivity.Companion.start(vip, "T7");
        try (ActivityController<MemberRestaurantListActivity> controller =
                     Robolectric.buildActivity(MemberRestaurantListActivity.class, nextStarted(vip)).setup()) {
            MemberRestaurantListActivity page = controller.get();
            View screen = page.getWindow().getDecorView();
            idle(() -> findText(screen, "Pho Saigon") != null);
            // The two rows bring the list to its end: it asks for the next page itself.
            idle(() -> server.to("/member/mini/list/v1").size() >= 2);
            // An always-false condition with a one-second limit gives the second page's answer
            // time to settle. This relies on idle returning when the limit passes rather than
            // failing.
            idle(() -> false, 1000);
            // The second recorded request must ask for page 2, the page after the two-row first
            // page.
            assertEquals("2", server.to("/member/mini/list/v1").get(1).json().get("page").getAsString());
            assertNotNull("the loaded restaurants are gone", findText(screen, "Pho Saigon"));
            // The empty second page must not bring up the reset-filter text.
            assertNull(findText(screen, page.getString(R.string.restaurant_filter_reset_v2)));
        }
    }

    /** Chinese site: the next page's restaurants are added under the loaded ones. */
    @Test
    public void aNextPageIsAddedUnderTheLoadedRestaurants() {
        nextPage = "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"sessionId\":\"S1\",\"restaurantList\":["
                + "{\"restaurantId\":\"R3\",\"restaurantName\":\"Maple Bistro\"}]}}";
        assertNextPageKeepsTheLoadedRestaurants("Maple Bistro");
    }

    /** Chinese site: a next page that fails keeps the loaded restaurants, with no error page. */
    @Test
    public void aFailedNextPageKeepsTheLoadedRestaurants() {
        nextPage = "{\"code\":500,\"msg\":\"Busy\",\"data\":null}";
        assertNextPageKeepsTheLoadedRestaurants(null);
    }

    private static void assertNextPageKeepsTheLoadedRestaurants(String added) {
        // Clearing the recorded requests first means the count of two below covers only this
        // test's first and second page.
        server.requests.clear();
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true,\"jumpCnHome\":true}", SearchConfigBeanV2.class));
        FragmentActivity vip = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberRestaurantListActivity.Companion.start(vip, "T7");
        try (ActivityController<MemberRestaurantListActivity> controller =
                     Robolectric.buildActivity(MemberRestaurantListActivity.class, nextStarted(vip)).setup()) {
            MemberRestaurantListActivity page = controller.get();
            View screen = page.getWindow().getDecorView();
            // Two member-list requests mean the first page loaded and the list then asked for the
            // next page on its own.
            idle(() -> server.to("/member/mini/list/v1").size() >= 2);
            idle(() -> false, 1000);
            assertNotNull("the loaded restaurants are gone", findText(screen, "Pho Saigon"));
            assertNull(findText(screen, page.getString(R.string.restaurant_load_fail_v2)));
            if (added != null) {
                ((RecyclerView) page.findViewById(R.id.restaurants_list_rv)).scrollToPosition(2);
                idle(() -> findText(screen, added) != null);
                assertNotNull(findText(screen, added));
            }
        } finally {
            // The shared answer and the recorded requests are reset even when an assertion fails,
            // so the next test gets the empty last page again.
            nextPage = null;
            server.requests.clear();
        }
    }
}
