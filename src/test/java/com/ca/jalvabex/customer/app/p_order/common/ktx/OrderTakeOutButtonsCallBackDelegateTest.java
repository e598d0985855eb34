package com.ca.jalvabex.customer.app.p_order.common.ktx;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.onlinepay.OnlinePaymentActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 10.4: order-card actions. Confirming receipt asks first, tells the server, then opens the order; claiming
 * points sends the order and shows the server's total; "pay" opens the online-pay page for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTakeOutButtonsCallBackDelegateTest {

    private static Server server;
    private final ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final OrderTakeOutButtonsCallBackDelegate buttons =
            new OrderTakeOutButtonsCallBackDelegate(new ActivitySubmitWindowDelegate(list.get()));

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/drawPlatformPoint")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"currentTotalScore\":\"1200\"}}" : "{\"code\":0,\"msg\":\"\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void close() {
        list.destroy();
    }

    @Test
    public void confirmingReceiptAsksThenTellsTheServerAndOpensTheOrder() {
        List<String> confirmed = new ArrayList<>();
        buttons.onReceivedOrder("SN1", 0, 1, 4, () -> { confirmed.add("yes"); return kotlin.Unit.INSTANCE; });
        waitForText(list.get().getString(R.string.order_detail_received_dialog_title));
        assertTrue(server.to("/selfFinish").isEmpty());
        waitForText(list.get().getString(R.string.order_detail_received_dialog_confirm_text)).performClick();
        Intent order = nextStarted(list.get());
        assertEquals("SN1", server.to("/selfFinish").get(0).json().get("orderSn").getAsString());
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SN1", order.getStringExtra("key_order_sn"));
        assertEquals(List.of("yes"), confirmed);
    }

    @Test
    public void claimingPointsSendsTheOrderAndShowsTheServersTotal() {
        List<String> claimed = new ArrayList<>();
        buttons.receivePlatformPoint("SN2", 0, sn -> { claimed.add(sn); return kotlin.Unit.INSTANCE; });
        View points = waitForText("1200");
        JsonObject sent = server.to("/drawPlatformPoint").get(0).json();
        assertEquals("SN2", sent.get("orderSn").getAsString());
        assertEquals("ORDER_LIST_PAGE", sent.get("scene").getAsString());
        assertEquals(List.of("SN2"), claimed);
        points.getRootView().findViewById(R.id.iv_bottom_close).performClick();
        idle();
    }

    @Test
    public void payOpensTheOnlinePayPageForTheOrder() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        buttons.onPayOnline("SN3", 1, 0, "T1");
        Intent pay = nextStarted(list.get());
        assertEquals(OnlinePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SN3", pay.getStringExtra("KEY_ORDER_SN"));
    }
}
