package com.ca.jalvabex.customer.app.couponsV2.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** Job 8.10: the coupon package bought with an order lists its coupons; one that cannot be used is greyed. */
@RunWith(RobolectricTestRunner.class)
public class OrderPackageCouponsDetailActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/couponPackageDetail")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":["
                + "{\"canUse\":true,\"card\":{\"id\":\"C1\"}},{\"canUse\":false,\"card\":{\"id\":\"C2\"}}]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void thePackagesCouponsAreListed() {
        FragmentActivity order = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderPackageCouponsDetailActivity.Companion.startOrderPackageDetailActivity(order, "P9");
        Intent intent = shadowOf(order).getNextStartedActivity();
        UserInfoHolder.getmInstance().setLoginType("email"); // the order's buyer is signed in
        try (ActivityController<OrderPackageCouponsDetailActivity> controller =
                     Robolectric.buildActivity(OrderPackageCouponsDetailActivity.class, intent).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.rv_coupons);
            idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            assertTrue(server.to("/couponPackageDetail").get(0).query.contains("couponPackageId=P9"));
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.coupon_cover_shadow).getVisibility());
            assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.coupon_cover_shadow).getVisibility());
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
