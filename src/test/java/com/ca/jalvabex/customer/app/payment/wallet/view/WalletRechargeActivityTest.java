package com.ca.jalvabex.customer.app.payment.wallet.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.payment.api.bean.PaymentRequest;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.wallet.adapter.WalletRechargeAmountAdapter;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: top up the wallet (Account wallet card, router app/skip/wallet). The page offers the
 * server's amounts; paying creates a recharge order for the chosen amount and opens the cashier
 * with that order's payment id, and no cashier opens for an order the server did not complete.
 * The payment itself is left to the cashier (not driven here).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeActivityTest {

    private static final String INFO = "{\"walletName\":\"Wallet\",\"walletCardId\":\"w1\",\"amount\":\"5.00\","
            + "\"unit\":\"$\",\"packageTitle\":\"Top up\",\"inStorePaymentTitle\":\"\",\"packages\":["
            + "{\"id\":\"p10\",\"amount\":\"10\",\"unit\":\"$\",\"selected\":true},"
            + "{\"id\":\"p20\",\"amount\":\"20\",\"unit\":\"$\",\"selected\":false}]}";

    private static Server server;
    /** The create-order requests' bodies, in order. */
    private static final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private static volatile String orderData;
    /** How many coupon look-ups (one per chosen amount) were answered. */
    private static final AtomicInteger couponQueries = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String path = r.path;
            String data = "{}";
            if (path.equals("/api/tradebusiness/public/charge/chargeInfo")) {
                data = INFO;
            } else if (path.equals("/api/tradebusiness/public/charge/chargeGiftInfo")) {
                couponQueries.incrementAndGet();
            } else if (path.equals("/api/tradebusiness/public/charge/createChargeOrder")) {
                orders.add(r.json());
                data = orderData;
            }
            return ("{\"code\":0,\"msg\":\"\",\"data\":" + data + "}");
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** What the start does once the privacy policy is agreed: the payment SDK is set up. */
    @Before
    public void startThePaymentSdk() {
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    @Test
    public void payingCreatesAnOrderForTheChosenAmountAndOpensTheCashierOnlyForACompleteOrder() throws Exception {
        FragmentActivity account = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WalletRechargeActivity.Companion.launchWalletRechargePage(account, null, null, null);
        Intent intent = shadowOf(account).getNextStartedActivity();
        WalletRechargeActivity page = Robolectric.buildActivity(WalletRechargeActivity.class, intent).setup().get();
        RecyclerView amounts = page.findViewById(R.id.rv_recharge_type);
        // the preselected amount's coupons are looked up first; its answer is let in before the tap
        idle(() -> amounts.getAdapter().getItemCount() == 2 && couponQueries.get() == 1);
        idle(() -> false, 500);
        assertEquals(2, amounts.getAdapter().getItemCount());

        WalletRechargeAmountAdapter tiles = (WalletRechargeAmountAdapter) amounts.getAdapter();
        amounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(() -> "p20".equals(tiles.getSelectedData().getId()));
        assertEquals("p20", tiles.getSelectedData().getId());
        View pay = page.findViewById(R.id.tv_wallet_recharge);

        orderData = "{\"payOrderId\":\"\",\"orderSn\":\"R100\"}";
        pay.performClick();
        idle(() -> orders.size() == 1);
        idle(() -> false, 500);
        assertEquals(1, orders.size());
        assertEquals("p20", orders.get(0).get("rechargeId").getAsString());
        assertEquals("20", orders.get(0).get("amount").getAsString());
        assertNull("a cashier opened without a payment id", shadowOf(page).getNextStartedActivity());

        orderData = "{\"payOrderId\":\"TXN-77\",\"orderSn\":\"R101\"}";
        Thread.sleep(600); // the button drops a second click within 500 ms (wall clock)
        pay.performClick();
        Intent[] cashier = new Intent[1];
        idle(() -> (cashier[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertNotNull("no cashier opened", cashier[0]);
        assertEquals(PaymentSelPayActivityV2.class.getName(), cashier[0].getComponent().getClassName());
        PaymentRequest request = (PaymentRequest) cashier[0].getSerializableExtra("key_payment_sel_pay_request");
        assertEquals("TXN-77", request.getTxn());
        assertEquals("p20", orders.get(1).get("rechargeId").getAsString());
    }

}
