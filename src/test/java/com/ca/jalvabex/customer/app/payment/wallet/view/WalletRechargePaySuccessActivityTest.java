/*
 * Checks the page shown after a confirmed wallet top-up. A host activity registers an
 * ActivityResultLauncher and starts the page through it with unit "$", amount "25.00" and order
 * "CH7". Robolectric builds the page from the recorded intent. The fake server answers the
 * completed-gift path with a title and one coupon. The test checks the formatted amount, the gift
 * title, the order number sent, and that confirm finishes with RESULT_OK.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePaySuccessPageModel;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9.8: after the server confirmed a wallet top-up, the result page shows the amount, asks the server for the
 * top-up order's gifts and shows them; "confirm" closes it with OK for the top-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargePaySuccessActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/chargeCompletedGiftInfo/v2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"title\":\"Two coupons for you\",\"couponList\":[{\"type\":\"1\"}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theAmountAndTheOrdersGiftsAreShownAndConfirmClosesWithOk() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class)) {
            // The launcher is registered before setup because registerForActivityResult must be
            // called before the activity is started.
            ActivityResultLauncher<Intent> launcher = host.get().registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> { });
            host.setup();
            WalletRechargePaySuccessActivity.Companion.startActivity(host.get(), launcher,
                    new WalletRechargePaySuccessPageModel("$", "25.00", "CH7"));
            try (ActivityController<WalletRechargePaySuccessActivity> page =
                         Robolectric.buildActivity(WalletRechargePaySuccessActivity.class, nextStarted(host.get())).setup()) {
                Activity success = page.get();
                // Unit and amount are joined as "$25.00" and passed into the success string's
                // format argument.
                waitForText(success.getString(R.string.wallet_recharge_pay_success, "$25.00"));
                waitForText("Two coupons for you");
                // The gift request carries the order number taken from the page model.
                assertEquals("CH7", server.to("/chargeCompletedGiftInfo/v2").get(0).json().get("chargeOrderSn").getAsString());

                success.findViewById(R.id.tv_confirm_btn).performClick();
                assertTrue(success.isFinishing());
                // The result code is what the host's launcher would receive when the page closes.
                assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
            }
        }
    }
}
