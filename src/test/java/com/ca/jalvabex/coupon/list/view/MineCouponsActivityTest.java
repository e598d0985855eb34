package com.ca.jalvabex.coupon.list.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 13.1: my coupons open on the "all" tag in the server's first sort; a tapped tag asks for its coupons. */
@RunWith(RobolectricTestRunner.class)
public class MineCouponsActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/myCouponListOptions")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"filterTagOptions\":[{\"label\":\"All\",\"value\":\"ALL\"},"
                + "{\"label\":\"Platform\",\"value\":\"PLATFORM\"}],\"sortTypeOptions\":[{\"label\":\"Newest\",\"value\":\"NEW\"},"
                + "{\"label\":\"Expiring\",\"value\":\"EXPIRE\"}]}}"
                : r.path.endsWith("/myCouponList")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":[{\"card\":{\"id\":\"C1\",\"title\":\"Free delivery\"}}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theAllTagListsTheCouponsInTheFirstSort() {
        UserInfoHolder.getmInstance().setLoginType("email"); // the coupons are a signed-in user's
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineCouponsActivity.Companion.startDisplayCouponsActivity(from, null, null, null, null);
        try (ActivityController<MineCouponsActivity> page =
                     Robolectric.buildActivity(MineCouponsActivity.class, nextStarted(from)).setup()) {
            RecyclerView[] list = new RecyclerView[1];
            idle(() -> (list[0] = page.get().findViewById(R.id.rv_coupons)) != null && list[0].getAdapter().getItemCount() == 1);
            assertNotNull(findText(layout(list[0]), "Free delivery"));
            String query = server.to("/myCouponList").get(0).query;
            assertEquals("owned|ALL|NEW", query.replaceAll(".*filter=(\\w+).*", "$1") + "|"
                    + query.replaceAll(".*filterTag=(\\w+).*", "$1") + "|" + query.replaceAll(".*sortType=(\\w+).*", "$1"));

            View platformTag = row(page.get().findViewById(R.id.coupons_filter_indicator), 1);
            assertNotNull(findText(platformTag, "Platform"));
            platformTag.performClick();
            idle(() -> server.to("/myCouponList").size() == 2);
            assertEquals("PLATFORM", server.to("/myCouponList").get(1).query.replaceAll(".*filterTag=(\\w+).*", "$1"));
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
