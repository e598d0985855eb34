package com.ca.jalvabex.customer.app.p_order.common.ktx;

import static com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest.tapInList;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.android.payment.paymentsdkui.ui.PaymentSelPayActivityV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.view.PublishEvaluateActivity;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.view.EnSimilarMerchantActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job: the order cards' actions on the Orders tab. Claiming a delivered order's points shows them;
 * Reorder opens its restaurant with its goods back in the cart; Pay now opens the cashier for the
 * unpaid order; Similar stores lists others for the cancelled one; Review opens the review form,
 * tracked as opened from the order list; Received, confirmed, completes the order on its way and
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCardActionsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void eachCardActionReachesItsPage() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        tapInList(app, R.id.rv_order_list, "Claim 32 points");
        app.waitFor("1032");
        app.click(R.id.iv_bottom_close);

        tapInList(app, R.id.rv_order_list, "Reorder");
        app.top(RestaurantActivity.class);
        app.waitFor("Queen Street Noodle House10% off orders over $30");
        app.waitFor("Beef Noodle Soup");
        app.waitFor("3 items");
        app.back();

        tapInList(app, R.id.rv_order_list, "Pay now");
        app.top(PaymentSelPayActivityV2.class);
        app.waitFor("Pay $23.99");
        app.back();

        tapInList(app, R.id.rv_order_list, "Similar stores");
        app.top(EnSimilarMerchantActivity.class);
        app.waitFor("Kensington Dumplings");
        app.back();

        ShadowLog.clear();
        tapInList(app, R.id.rv_order_list, "Review");
        app.top(PublishEvaluateActivity.class);
        String tracked = ShadowLog.getLogsForTag("GrowingIO").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        assertTrue(tracked, tracked.contains("\"entranceSource\":\"orderList\""));
        app.back();

        tapInList(app, R.id.rv_order_list, "Received");
        app.click(app.top().getString(R.string.order_detail_received_dialog_confirm_text));
        app.top(OrderDetailActivity.class);
        app.waitFor("Thanks for ordering from Harbourfront Pizza");
        app.waitFor("Completed");
    }
}
