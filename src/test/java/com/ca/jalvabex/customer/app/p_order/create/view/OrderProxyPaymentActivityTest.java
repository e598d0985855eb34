package com.ca.jalvabex.customer.app.p_order.create.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8.8: the pay-on-behalf page shows the unpaid order; each button first asks the server again, and when the
 * server says a friend has paid, the page says so and then leads to the order, never marking it paid itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProxyPaymentActivityTest {

    private static Server server;
    private static volatile String status = "0";

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/agencyPaymentOrder")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"orderPayStatusInfo\":{\"orderStatus\":" + status
                + ",\"toastDesc\":\"Your friend has paid\"},\"goodsList\":[]}}" : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theButtonsActOnTheServersCurrentStatus() throws Exception {
        try (ActivityController<FragmentActivity> detail = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            OrderProxyPaymentActivity.startActivity(detail.get(), new OrderTxnBean("P1", null, "SN8"), 2);
            try (ActivityController<OrderProxyPaymentActivity> controller =
                         Robolectric.buildActivity(OrderProxyPaymentActivity.class, nextStarted(detail.get())).setup()) {
                OrderProxyPaymentActivity page = controller.get();
                View ask = waitForText(page.getString(R.string.order_proxy_payment_ask_friend));
                assertEquals(View.VISIBLE, page.findViewById(R.id.tv_order_self_pay).getVisibility());
                assertTrue(server.to("/agencyPaymentOrder").get(0).query.startsWith("orderSn=SN8"));

                status = "1";
                ask.performClick();
                View view = waitForText(page.getString(R.string.order_proxy_payment_view_order));
                assertEquals("Your friend has paid", ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, page.findViewById(R.id.tv_order_self_pay).getVisibility());

                Thread.sleep(600);
                view.performClick();
                Intent order = nextStarted(page);
                assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
                assertEquals("SN8", order.getStringExtra("key_order_sn"));
                idle(page::isFinishing);
                assertTrue(page.isFinishing());
            }
        } finally {
            status = "0";
        }
    }
}
