package com.ca.jalvabex.customer.app.p_order.create.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: paying on behalf. Riley Park's order 1008 awaits payment; the cashier's "Ask a friend to pay"
 * opens the pay-on-behalf page, whose "Ask a friend" shares the link of the friend's pay page. Maple
 * Lee, the friend, opens it, signs in there and pays from her balance; Riley's page then shows the
 * order paid and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOnBehalfFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    /** The page at the address, with the form fields posted when there are some (as the friend's browser does). */
    private static String fetch(String address, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(page);
        }
        return page.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void aFriendPaysTheSharedOrder() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("2065550103").click("Orders");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_order_list, "Pay now");
        app.top(PaymentSelPayActivityV2.class);
        app.waitFor("Pay $18.00");
        RecyclerView methods = app.top().findViewById(R.id.payment_pay_content);
        View friendPay = app.waitFor(R.id.payment_pay_content, "Ask a friend to pay");
        while (friendPay.getParent() != methods) {
            friendPay = (View) friendPay.getParent();
        }
        assertEquals(methods.getAdapter().getItemCount() - 1, methods.getChildAdapterPosition(friendPay));
        app.tap(friendPay);
        app.top(OrderProxyPaymentActivity.class);
        app.waitFor("Pepperoni Pizza");
        app.click(R.id.tv_order_sure);
        app.click(app.top().getString(R.string.share_copyLink));
        ClipboardManager clipboard = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());

        String page = fetch(link, null);
        assertTrue(page, page.contains("Riley Park asks you to pay for an order") && page.contains("Pepperoni Pizza x1"));
        page = fetch(link, "mobile=4165550101&password=maple2024");
        assertTrue(page, page.contains("This order is paid"));
        assertTrue(server.log().contains("order 1008 paid $18.00 by u1001, a friend of u1003"));

        app.click(R.id.tv_order_sure);
        app.click(app.top().getString(R.string.order_proxy_payment_view_order));
        app.top(OrderDetailActivity.class);
        app.waitFor("Waiting for the restaurant");
    }
}
