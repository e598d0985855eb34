package com.ca.jalvabex.customer.base.routes.impls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity;
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandLandingActivity;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 24.3, 21.1/21.3: ft_links open their pages with the link's values; a user's own records need login. */
@RunWith(RobolectricTestRunner.class)
public class PageLinkRoutesTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity page;

    @Before
    public void registerTheRoutesInACity() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = controller.get();
    }

    @After
    public void logOutAndClose() {
        UserInfoHolder.getmInstance().setLoginType(null);
        FTLoginUnifyManager.getInstance().finishLogin();
        controller.destroy();
    }

    private Intent open(RouteEnums route, Map<String, String> query) {
        LinkSkipActivityManager.INSTANCE.startSkipActivity(page, RouteLinkBuilder.INSTANCE.buildLink(route, query), 1, null);
        Intent next = shadowOf(page).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String page(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aRankingListLinkOpensTheRankingWithItsListLink() {
        Intent ranking = open(RouteEnums.RANKING_LIST, Map.of("link", "ft_link://app/skip/restaurant_list?id=9"));
        assertEquals(RankingListActivity.class.getName(), page(ranking));
        assertEquals("ft_link://app/skip/restaurant_list?id=9", ranking.getStringExtra("rankingListLink"));
    }

    @Test
    public void theErrandLinkOpensTheErrandHome() {
        assertEquals(ErrandLandingActivity.class.getName(), page(open(RouteEnums.RUN_ERRAND, null)));
    }

    @Test
    public void membershipAndRiceLinksNeedLoginThenOpenTheirFlutterPages() {
        assertEquals(FTLoginActivity.class.getName(), page(open(RouteEnums.VIP_MANAGER, Map.of("viptype", "2"))));
        FTLoginUnifyManager.getInstance().finishLogin();

        UserInfoHolder.getmInstance().setLoginType("mobile");
        Intent vip = open(RouteEnums.VIP_MANAGER, Map.of("viptype", "2"));
        assertEquals(FTFlutterFragmentActivity.class.getName(), page(vip));
        assertEquals("jalvabex://takeout/vip/manager?vipType=2", vip.getStringExtra("route"));

        Intent rice = open(RouteEnums.RICE_TASK, null);
        assertEquals("jalvabex://takeout/mili-integral", rice.getStringExtra("route"));
    }

    @Test
    public void aReviewsLinkOpensTheAskedTabOfMyReviews() {
        UserInfoHolder.getmInstance().setLoginType("mobile");
        Intent reviews = open(RouteEnums.EVALUATION_LIST, Map.of("type", "1"));
        assertEquals(MyEvaluateActivity.class.getName(), page(reviews));
        assertEquals(1, reviews.getIntExtra("KEY_EVALUATE_TYPE", -1));
    }
}
