package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 13.5: my restaurant vouchers: the route opens the owned vouchers, whose "use" button opens the voucher's link. */
@RunWith(RobolectricTestRunner.class)
public class VoucherListActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        String use = new Gson().toJson(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RANKING_LIST, Map.of("link", "r9")));
        server = Server.start(r -> r.path.endsWith("/myCouponList")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":[{\"card\":{\"id\":\"V1\"},"
                + "\"restaurant\":{\"restaurantName\":\"Noodle House\"},\"button\":{\"description\":\"Use now\",\"link\":" + use + "}}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOwnedVouchersAreListedAndUseOpensTheVouchersLink() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        UserInfoHolder.getmInstance().setLoginType("mobile");
        try (ActivityController<FragmentActivity> account = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            LinkSkipActivityManager.INSTANCE.startSkipActivity(account.get(),
                    RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RESTAURANT_VOUCHER_LIST, (Map<String, String>) null), 1, null);
            try (ActivityController<VoucherListActivity> controller =
                         Robolectric.buildActivity(VoucherListActivity.class, nextStarted(account.get())).setup()) {
                VoucherListActivity page = controller.get();
                RecyclerView list = page.findViewById(R.id.rv_voucher_list);
                idle(() -> list.getAdapter().getItemCount() == 1);
                String query = server.to("/myCouponList").get(0).query;
                assertEquals("owned", query.replaceAll(".*filter=([^&]*).*", "$1"));
                assertEquals("1", query.replaceAll(".*useType=([^&]*).*", "$1"));
                assertEquals(View.GONE, page.findViewById(R.id.tv_voucher_list_empty).getVisibility());
                View row = layout(list).getLayoutManager().findViewByPosition(0);
                assertNotNull(findText(row, "Noodle House"));

                findText(row, "Use now").performClick();
                Intent opened = nextStarted(page);
                assertEquals(RankingListActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals("r9", opened.getStringExtra("rankingListLink"));
            }
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
