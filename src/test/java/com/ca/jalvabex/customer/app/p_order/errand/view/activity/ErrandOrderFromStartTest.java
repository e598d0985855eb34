package com.ca.jalvabex.customer.app.p_order.errand.view.activity;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: an errand order. From the errand home (picked up where the user is, Toronto City Hall) the
 * order form asks what is carried (documents, the slider to two fifths: 13 kg), the delivery address is
 * one of the user's (42 Elm Grove Ave, 4.3 km); the stand-in prices it by distance ($6.00 to 3 km,
 * $1.50 each km begun after: $9.00) and weight ($0.80 each kg over 5: $6.40); placing creates the errand order
 * and hands it to the cashier, where the user's balance ($25.00) pays it and the success page shows.
 * Back on the main screen, the Orders tab lists it as an errand and its page shows it paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theErrandIsPricedByDistanceAndWeightAndPaidFromTheBalance() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").link("ft_link://app/skip/runerrand");
        app.waitFor("Toronto City Hall, 100 Queen St W");
        app.click("Next step").top(ErrandOrderActivity.class);
        app.click("Documents");
        drag(R.id.move_progress_view);
        app.click(R.id.tv_select_goods_attr_dialog_sure);
        app.click("Where should we deliver it?").click("42 Elm Grove Ave, Toronto, ON M6K 2H9");
        app.top(ErrandOrderActivity.class);
        app.waitFor("Delivery fee (4.3 km)");
        app.waitFor("Weight fee (13 kg)");
        app.waitFor("$15.40");
        app.click(R.id.tv_errand_order_create).top(PaymentSelPayActivityV2.class);
        app.click("Pay $15.40");
        idle(() -> {
            app.follow();
            return app.top() instanceof OrderPaySuccessPopActivity;
        });
        app.waitFor("Paid $15.40");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("errand order \\d+ created: 15.40")));
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ paid \\$15.40 from the balance of u1001")));

        while (!(app.top() instanceof MainActivityV2)) {
            app.back();
        }
        app.click("Orders");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_order_list, "Documents, 13 kg x1");
        app.top(OrderDetailActivity.class);
        app.waitFor("Waiting for the restaurant");
    }

    /** Drags the slider of that id (in any window) from its start to two fifths of it, as a finger does. */
    private static void drag(int id) {
        View bar = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            bar = bar == null ? root.findViewById(id) : bar;
        }
        UiTests.scrollTo(bar);
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, bar.getWidth() * 0.4f, y, 0));
        idle(() -> false, 500);
    }
}
