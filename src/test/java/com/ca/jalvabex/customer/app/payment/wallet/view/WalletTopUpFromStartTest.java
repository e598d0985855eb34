package com.ca.jalvabex.customer.app.payment.wallet.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: topping up the wallet. The Account tab's wallet card shows the balance; its page offers the
 * amounts; topping up $10 creates the top-up order and opens the cashier on it, whose card gateway
 * never pays: the cashier says the payment failed and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theGatewayLeavesTheTopUpUnpaid() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account");
        TextView balance = app.top().findViewById(R.id.tv_wallet_recharge_balance_only_personal);
        idle(() -> "Balance $25.00".contentEquals(balance.getText()), 5000);
        assertEquals("Balance $25.00", balance.getText().toString());

        app.click(R.id.mine_wallet_recharge);
        app.top(WalletRechargeActivity.class);
        app.waitFor("+$2 bonus");
        app.click(R.id.tv_wallet_recharge);
        app.top(PaymentSelPayActivityV2.class);
        app.click("Pay $10.00");
        app.waitFor("The payment failed. Please try again");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order topup-\\S+ sent to the CARD_APP gateway's stand-in, unpaid")));
        assertTrue(server.log().stream().noneMatch(line -> line.contains(" paid ")));
    }
}
