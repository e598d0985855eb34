package com.ca.jalvabex.customer.app.aftersales.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: after-sales on a delivered order. From the order's detail the user asks for after-sales,
 * picks what went wrong, chooses the goods, says what happened, where the refund goes, and sends it:
 * the stand-in keeps the request, and the order's detail shows it under review.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aRequestSentShowsOnTheOrderUnderReview() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1001")));
        app.top(OrderDetailActivity.class);
        app.click("After-sales").click("Wrong items");
        app.top(AfterSalesSubmitActivity.class);
        app.waitFor("Applying for: Wrong items");
        app.click("Select all").type(R.id.submit_reason_view, "The soup was not the one I ordered");
        app.click(R.id.submit_applications_button).click("Wallet balance").click("Confirm");
        app.click(R.id.submit_applications_button).click("Send");
        app.top(OrderDetailActivity.class);
        app.waitFor("After-sales: Wrong items");
    }
}
