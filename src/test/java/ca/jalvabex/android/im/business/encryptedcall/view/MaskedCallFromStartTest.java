package ca.jalvabex.android.im.business.encryptedcall.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.Collections;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a private call to the rider from the page of an order on its way (its link, as a push about
 * the order gives it): the dialog shows the user's masked number,
 * and calling dials the private number the stand-in bound to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskedCallFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void callingTheRiderDialsTheOrdersPrivateNumber() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1002")));
        app.top(OrderDetailActivity.class);
        app.waitFor("Nina Patel");
        app.click(R.id.fl_phone);
        app.waitFor("+1 416****101");
        UiTests.findText("Call").performClick();
        UiTests.idle(() -> server.log().stream().anyMatch(line -> line.startsWith("masked number")), 10_000);
        Intent dial = app.follow();
        assertEquals("tel:4165550190", String.valueOf(dial == null ? null : dial.getData()));
    }
}
