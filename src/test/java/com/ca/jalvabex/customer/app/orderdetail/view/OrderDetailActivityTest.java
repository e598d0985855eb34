package com.ca.jalvabex.customer.app.orderdetail.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.services.view.CancelOrderActivity;
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync;
import com.ca.jalvabex.testing.UiTests.Server;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 10.5/10.7: an order card opens the order's detail, which shows the server's status and restaurant; its cancel
 * button asks the server whether the order can still be cancelled, then opens the cancel page for it (10.7).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/orders/orderDetail") && r.query.startsWith("orderSn=SN7&")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sn\":\"SN7\",\"orderId\":\"SN7\",\"status\":3,\"shippingType\":1,"
                + "\"restaurantName\":\"Noodle Bar\",\"orderStatusInfo\":{\"statusString\":\"Out for delivery\"}}}"
                : r.path.endsWith("/orders/orderDetail")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"sn\":\"SN6\",\"orderId\":\"SN6\",\"status\":2,\"shippingType\":1,"
                + "\"restaurantName\":\"Pizza Place\",\"orderStatusInfo\":{\"statusString\":\"Preparing your food\","
                + "\"buttons\":[{\"actionType\":2,\"title\":\"Cancel order\"},{\"actionType\":16,\"title\":\"Edit address\"}]}}}"
                : "{\"code\":0,\"msg\":\"\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens order SN6's detail as an order card does, once the server's status shows; returns its buttons. */
    private static RecyclerView open(ActivityController<FragmentActivity> list, ActivityController<OrderDetailActivity>[] page) {
        OrderDetailActivity.startOrderDetailActivity(list.get(), "SN6");
        page[0] = Robolectric.buildActivity(OrderDetailActivity.class, nextStarted(list.get())).setup();
        waitForText("Preparing your food");
        assertTrue(server.to("/orders/orderDetail").get(0).query.startsWith("orderSn=SN6&"));
        return page[0].get().findViewById(R.id.status_opt_layout);
    }

    /** The button at the position of the detail's button row, on the screen. */
    private static View buttonAt(RecyclerView buttons, int position) {
        idle();
        return scrollTo(buttons.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void theDetailShowsTheServersStatusAndItsCancelButtonOpensTheCancelPage() {
        UserInfoHolder.getmInstance().setLoginType("email");
        @SuppressWarnings("unchecked")
        ActivityController<OrderDetailActivity>[] page = new ActivityController[1];
        try (ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            View cancelButton = buttonAt(open(list, page), 0);
            // The bottom bar has no background drawable: it paints its shadow and background itself.
            assertFalse("the bottom bar is not drawn", page[0].get().findViewById(R.id.bottom_card).willNotDraw());
            assertNotNull(findText(cancelButton, "Cancel order"));
            cancelButton.performClick();
            Intent cancel = nextStarted(page[0].get());
            assertTrue(server.to("/orders/canCancel").get(0).query.startsWith("orderSn=SN6&"));
            assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
            assertTrue(cancel.getExtras().toString().contains("SN6"));
            idle();
        } finally {
            if (page[0] != null) {
                page[0].destroy();
            }
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    /** Job 10.10: with no remote config saying otherwise, "edit address" opens the Flutter page for the order. */
    @Test
    public void editAddressOpensTheModifyDeliveryPageForTheOrder() throws ReflectiveOperationException {
        // The remote config that an earlier test of this JVM loaded from the stand-in is let go: none is held.
        Field configuration = RemoteConfigSync.class.getDeclaredField("configuration");
        configuration.setAccessible(true);
        configuration.set(RemoteConfigSync.INSTANCE, null);
        UserInfoHolder.getmInstance().setLoginType("email");
        @SuppressWarnings("unchecked")
        ActivityController<OrderDetailActivity>[] page = new ActivityController[1];
        try (ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            View edit = buttonAt(open(list, page), 1);
            assertNotNull(findText(edit, "Edit address"));
            edit.performClick();
            String route = nextStarted(page[0].get()).getStringExtra("route");
            assertTrue(route, route.startsWith("jalvabex://takeout/modify-delivery-info?") && route.contains("orderSn=SN6"));
        } finally {
            if (page[0] != null) {
                page[0].destroy();
            }
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }

    /** A chat's order link opens its order single-top: over another order's detail it shows the linked order. */
    @Test
    public void aSingleTopLaunchOverAnotherOrdersDetailShowsTheLinkedOrder() {
        UserInfoHolder.getmInstance().setLoginType("email");
        @SuppressWarnings("unchecked")
        ActivityController<OrderDetailActivity>[] page = new ActivityController[1];
        try (ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            open(list, page);
            OrderDetailActivity.startSingleTaskOrderDetailActivity(page[0].get(), "SN7", 0, null);
            page[0].pause().newIntent(nextStarted(page[0].get())).resume();
            waitForText("Out for delivery");
            List<Server.Request> loads = server.to("/orders/orderDetail");
            assertTrue(loads.get(loads.size() - 1).query.startsWith("orderSn=SN7&"));
        } finally {
            if (page[0] != null) {
                page[0].destroy();
            }
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
