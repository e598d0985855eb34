package com.ca.jalvabex.android.vip.detail.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a card pays nothing. With no balance, the VIP page offers the card; joining sends the
 * membership order to the card gateway's stand-in, which never pays: the cashier opens on the
 * order and says the payment failed, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipByCardFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCardGatewayNeverPays() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("6475550102");
        app.click("Home").click("Account").click(R.id.mine_member);
        app.waitFor("Credit or debit card");
        app.click(R.id.cl_pay_button);
        app.waitFor("The payment failed. Please try again");
        app.top(PaymentSelPayActivityV2.class);
        app.waitFor("Pay $4.99");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order vip-\\S+ sent to the CARD_APP gateway's stand-in, unpaid")));
        assertTrue(server.log().stream().noneMatch(line -> line.contains(" paid ")));
    }
}
