package com.ca.jalvabex.customer.app.p_order.errand.view.activity;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: an errand order. From the errand home (picked up where the user is, Toronto City Hall) the
 * order form asks what is carried (documents, the slider at its end: 30 kg), the delivery address is
 * one of the user's (42 Elm Grove Ave, 4.3 km); the stand-in prices it by distance ($6.00 to 3 km,
 * $1.50 each km begun after: $9.00) and weight ($0.80 each kg over 5: $20.00); paying creates the errand order
 * and hands it to the cashier. Back on the main screen, the Orders tab lists it as an errand and its page
 * shows it awaiting payment. A phone's screen: the form's 650dp dialogs need one taller than
 * Robolectric's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ErrandOrderFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theErrandIsPricedByDistanceAndWeightAndGoesToTheCashier() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").link("ft_link://app/skip/runerrand");
        app.waitFor("Toronto City Hall, 100 Queen St W");
        app.click("Next step").top(ErrandOrderActivity.class);
        app.click("Documents");
        drag(R.id.move_progress_view);
        app.click(R.id.tv_select_goods_attr_dialog_sure);
        app.click("Where should we deliver it?").click("42 Elm Grove Ave, Toronto, ON M6K 2H9");
        app.top(ErrandOrderActivity.class);
        app.waitFor("Delivery fee (4.3 km)");
        app.waitFor("Weight fee (30 kg)");
        app.waitFor("$29.00");
        app.click(R.id.tv_errand_order_create).top(PaymentSelPayActivityV2.class);
        app.waitFor("Pay $29.00");
        assertTrue(server.log().stream().anyMatch(line -> line.matches("errand order \\d+ created: 29.00")));

        app.back().back().back().click("Orders");
        OrdersTabFromStartTest.tapInList(app, R.id.rv_order_list, "Documents, 30 kg x1");
        app.top(OrderDetailActivity.class);
        app.waitFor("Awaiting payment");
    }

    /** Drags the slider of that id (in any window) from its start to its end, as a finger does. */
    private static void drag(int id) {
        View bar = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            bar = bar == null ? root.findViewById(id) : bar;
        }
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, bar.getWidth() - 1, y, 0));
        idle(() -> false, 500);
    }
}
