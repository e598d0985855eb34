package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 13.5: a bought voucher's success page shows the order's restaurant; its button opens the shop, back answers the caller. */
@RunWith(RobolectricTestRunner.class)
public class VoucherPaySuccessActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/merchant/voucher/order")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"restaurantId\":\"R7\",\"isSuperMarket\":true,\"restaurantInfo\":\"Open till 10pm\","
                + "\"packageExplain\":\"Valid 30 days\",\"restaurant\":{\"name\":\"Fresh Mart\"}}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theOrdersShopIsShownAndOpened() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).create().get();
        VoucherPaySuccessActivity.Companion.startVoucherPaySuccessActivityForResult(from,
                from.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { }), "SN1", "S9", "2");
        try (ActivityController<VoucherPaySuccessActivity> controller =
                     Robolectric.buildActivity(VoucherPaySuccessActivity.class, nextStarted(from)).setup()) {
            VoucherPaySuccessActivity page = controller.get();
            idle(() -> findText(page.getWindow().getDecorView(), "Open till 10pm") != null);
            assertEquals("SN1", server.to("/merchant/voucher/order").get(0).query.replaceAll(".*orderSn=(\\w+).*", "$1"));
            assertTrue(findText(page.findViewById(R.id.tv_voucher_pay_success_restaurant_name), "Fresh Mart") != null);

            page.findViewById(R.id.tv_voucher_pay_success_skip_restaurant).performClick();
            Intent shop = shadowOf(page).getNextStartedActivity();
            assertEquals("R7", shop.getStringExtra("restaurantId"));
            assertEquals("2", shop.getStringExtra("shippingType"));
            assertEquals("S9", shop.getStringExtra("sn"));

            page.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(28674, shadowOf(page).getResultCode());
            assertTrue(page.isFinishing());
        }
    }
}
