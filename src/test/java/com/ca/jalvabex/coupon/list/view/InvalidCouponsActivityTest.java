package com.ca.jalvabex.coupon.list.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.layout;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** Job 13.2: the invalid-coupons page lists the coupons the server holds as invalid. */
@RunWith(RobolectricTestRunner.class)
public class InvalidCouponsActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/myCouponList")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"couponList\":["
                + "{\"card\":{\"id\":\"X1\",\"title\":\"Expired pizza deal\"}}]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theServersInvalidCouponsAreListed() {
        UserInfoHolder.getmInstance().setLoginType("email"); // the coupons are a signed-in user's
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InvalidCouponsActivity.Companion.startInvalidCouponsActivity(from);
        try (ActivityController<InvalidCouponsActivity> page =
                     Robolectric.buildActivity(InvalidCouponsActivity.class, nextStarted(from)).setup()) {
            RecyclerView list = page.get().findViewById(R.id.rv_coupons);
            idle(() -> list.getAdapter().getItemCount() == 1);
            assertNotNull(findText(layout(list), "Expired pizza deal"));
            assertEquals("invalid", server.to("/myCouponList").get(0).query.replaceAll(".*filter=([^&]*).*", "$1"));
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
