package com.ca.jalvabex.android.deliverer.view;

import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the rider's page and tipping the rider. From the detail of an order on its way, the user
 * taps the rider's card: the rider's page shows their rating and deliveries, and lists who tipped
 * them; the user picks a tip
 * and sends it, and the cashier opens to pay the tip's order.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderTipFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theRidersPageLeadsToPayingATip() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1002")));
        app.waitFor("Nina Patel");
        app.click(R.id.delivery_person_card_view).top(DelivererHomeActivity.class);
        app.waitFor("4.8 stars from 860 deliveries");
        app.click(R.id.reward_user_layout).top(DelivererRewardUsersActivity.class);
        app.waitFor("Sam Chen");
        app.back().top(DelivererHomeActivity.class);
        app.click("$3.00").click("Tip").top(PaymentSelPayActivityV2.class);
    }
}
