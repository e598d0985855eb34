package com.ca.jalvabex.customer.app.orderdetail.view;

import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: an accepted order's contact is changed from its detail. The remote config sends the edit
 * button to the app's own contact page, which shows the order's contact; the saved name and phone
 * are the order's, and the page goes back to the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderContactFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void anAcceptedOrdersContactIsChangedOnTheAppsContactPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1007")));
        app.top(OrderDetailActivity.class);
        app.click("Edit contact");
        app.top(OrderModifyContactInfoActivity.class);
        app.waitFor("Maple Lee");
        app.type(R.id.consignee_name_et, "Jo Tran").type(R.id.consignee_mobile, "4165550177").click(R.id.confirm_button);
        assertTrue(server.log().toString(), server.log().contains("order 1007 contact changed to Jo Tran 4165550177"));
        app.top(OrderDetailActivity.class);
    }
}
