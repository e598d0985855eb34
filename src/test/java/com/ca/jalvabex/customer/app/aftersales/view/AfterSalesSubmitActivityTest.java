/*
 * Tests the after-sales form against a local server whose /getRefundGoodsInfo answer is whatever
 * JSON the test last stored in a shared field, with every other path answering OK. Each test sets
 * that answer through open, which starts the form from a bare activity for order SN3 and builds it
 * from the started intent. One answer carries tips and one good, and the test checks the request's
 * query, the select-goods toast and that nothing reached /apply/v2; the other is an error answer
 * naming order SN2, and the test checks that Go to pay opens that order's detail and finishes the
 * form.
 */
package com.ca.jalvabex.customer.app.aftersales.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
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
 * Job 10.8: the after-sales form loads the order's goods and tips; nothing is sent before goods are picked; an order
 * with an unpaid price difference leads to that order instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesSubmitActivityTest {

    private static Server server;
    /**
     * Written by the test thread and read when the server answers, so it is volatile to make the
     * latest answer visible there.
     */
    private static volatile String form;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/getRefundGoodsInfo") ? form : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens the form of order SN3 as the order detail's after-sales button does. */
    private static ActivityController<AfterSalesSubmitActivity> open(String answer) {
        // Set before the form is built, so the goods request it makes gets this answer.
        form = answer;
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AfterSalesSubmitActivity.startAfterSalesSubmitActivity(detail, "SN3", "4", "1", "2", null);
        // nextStarted takes the intent the call above launched from detail, so the form is built
        // with exactly those extras.
        return Robolectric.buildActivity(AfterSalesSubmitActivity.class, nextStarted(detail)).setup();
    }

    @Test
    public void theFormShowsTheOrdersTipsAndSendsNothingWithoutPickedGoods() {
        try (ActivityController<AfterSalesSubmitActivity> page = open("{\"code\":0,\"msg\":\"\",\"data\":{\"orderSn\":\"SN3\","
                + "\"topTips\":\"Refunds take 3 days\",\"goodsInfos\":[{\"goodsId\":\"G1\",\"goodsName\":\"Noodles\"}]}}")) {
            waitForText("Refunds take 3 days");
            // The form asked for goods with the order number as a query parameter.
            assertTrue(server.to("/getRefundGoodsInfo").get(0).query.contains("orderSn=SN3"));
            page.get().findViewById(R.id.submit_applications_button).performClick();
            // Lets the click's toast be posted before it is read.
            idle();
            assertEquals(page.get().getString(R.string.after_sales_select_goods_tips), ShadowToast.getTextOfLatestToast());
            // No request reached the apply endpoint, so the empty pick stopped the send.
            assertTrue(server.to("/apply/v2").isEmpty());
        }
    }

    @Test
    public void anUnpaidPriceDifferenceLeadsToThatOrder() {
        // This error answer carries its own message and order SN2 in place of goods.
        try (ActivityController<AfterSalesSubmitActivity> page = open("{\"code\":70119,\"msg\":\"Pay the difference first\","
                + "\"data\":{\"orderSn\":\"SN2\"}}")) {
            waitForText("Pay the difference first");
            // The answer's message is shown together with a Go to pay button.
            waitForText("Go to pay").performClick();
            Intent order = nextStarted(page.get());
            assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
            // The order detail gets SN2, the order from the answer, not the form's SN3.
            assertEquals("SN2", order.getStringExtra("key_order_sn"));
            assertTrue(page.get().isFinishing());
        }
    }
}
