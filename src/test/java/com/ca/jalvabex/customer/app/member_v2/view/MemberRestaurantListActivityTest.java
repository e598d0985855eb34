package com.ca.jalvabex.customer.app.member_v2.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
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

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/restaurant/filter/list")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"ruleUrl\":\"ft_link://app/skip/ranking_list\",\"isShowCashback\":true,"
                + "\"tags\":[{\"id\":\"T7\",\"name\":\"Pizza\",\"selected\":true}]}}" : Server.OK);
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
            idle(() -> rules.getVisibility() == View.VISIBLE);
            assertEquals("T7", server.to("/restaurant/filter/list").get(0).query.replaceAll(".*filterTagId=([^&]*).*", "$1"));
            assertEquals(View.VISIBLE, page.findViewById(R.id.fl_filter).getVisibility());

            rules.performClick();
            Intent next = nextStarted(page);
            assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
