package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view;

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

/** Job 13.5: the voucher purchase history lists the first page of the user's merchant-voucher purchases. */
@RunWith(RobolectricTestRunner.class)
public class VoucherPurchaseHistoryActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/coupon/package/records")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"rows\":[{\"restaurantName\":\"Pho House\","
                + "\"cardTitle\":\"$10 voucher\",\"paymentDate\":\"2026-05-01\",\"quantity\":\"1\",\"payAmount\":\"$8.00\"}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theFirstPageOfPurchasesIsListed() {
        UserInfoHolder.getmInstance().setLoginType("email");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoucherPurchaseHistoryActivity.Companion.startVoucherPurchaseHistoryActivity(from);
        try (ActivityController<VoucherPurchaseHistoryActivity> page =
                     Robolectric.buildActivity(VoucherPurchaseHistoryActivity.class, nextStarted(from)).setup()) {
            RecyclerView list = page.get().findViewById(R.id.rv_voucher_purchase_history);
            idle(() -> list.getAdapter().getItemCount() == 1);
            layout(list);
            assertNotNull(findText(list, "Pho House"));
            assertNotNull(findText(list, "$10 voucher"));
            String query = server.to("/coupon/package/records").get(0).query;
            assertEquals("1|2", query.replaceAll(".*pageNum=(\\d+).*", "$1") + "|" + query.replaceAll(".*type=(\\d+).*", "$1"));
        } finally {
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
