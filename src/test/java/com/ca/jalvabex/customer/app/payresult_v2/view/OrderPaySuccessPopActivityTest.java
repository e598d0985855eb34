/*
 * Exercises the order-success pop-up. A LocalServer is started once on a free port, and four
 * buildconfig system properties are set to its base URL before any activity runs. The open helper
 * launches the pop-up through its companion launcher from a bare order page, checks that the
 * recorded intent targets the pop-up, builds the real activity from that intent and idles. The
 * test then checks the title, the hidden discount line and the pickup PIN. It also checks that
 * back opens the detail page carrying the order SN and finishes the pop-up.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel;
import com.google.gson.Gson;
import localserver.LocalServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the order is placed. The success pop-up tells the amount paid and pops the pickup PIN;
 * its button and the back key both lead to the order's success detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaySuccessPopActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick any free port; baseUrl() reports the one it chose.
        server = LocalServer.start(0);
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            // Each of the four names is set with the "buildconfig." prefix, for example
            // "buildconfig.BASE_URL".
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Opens the pop-up as the order page does after creating the order, with the server's result. */
    private static OrderPaySuccessPopActivity open(String result) {
        FragmentActivity orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderPaySuccessModel model = new Gson().fromJson(result, OrderPaySuccessModel.class);
        OrderPaySuccessPopActivity.Companion.startOrderPaySuccessPopActivity(orderPage, "SN3001", model);
        // Reads the intent the launcher started from the order page.
        Intent intent = shadowOf(orderPage).getNextStartedActivity();
        // Fails early if the launcher targeted another activity, before an activity is built from
        // the intent.
        assertEquals(OrderPaySuccessPopActivity.class.getName(), intent.getComponent().getClassName());
        OrderPaySuccessPopActivity page = Robolectric.buildActivity(OrderPaySuccessPopActivity.class, intent).setup().get();
        // Drains pending main-thread work so the views are filled before the caller asserts.
        idle();
        return page;
    }

    @Test
    public void theAmountAndThePickupPinAreShownAndBackLeadsToTheSuccessDetail() {
        // The result carries confirmation code "4821" with isHideCode false, and no discount
        // field.
        OrderPaySuccessPopActivity page = open("{\"price\":\"12.50\",\"priceUnit\":\"$\",\"shippingType\":2,"
                + "\"restaurantId\":\"9\",\"confirmationCode\":{\"code\":\"4821\",\"isHideCode\":false}}");

        // "$" and "12.50" format into the title as "$12.50".
        assertEquals(page.getString(R.string.order_pay_success, "$12.50"),
                ((TextView) page.findViewById(R.id.tv_title_status)).getText().toString());
        // The result has no discount, and the discount line stays gone.
        assertEquals(View.GONE, page.findViewById(R.id.tv_title_discount).getVisibility());
        // findText looks for a view showing exactly the PIN text.
        assertNotNull("no pickup PIN shown", findText("4821"));

        page.getOnBackPressedDispatcher().onBackPressed();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPaySuccessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Only checks that the SN appears somewhere in the extras, not under which key.
        assertTrue(detail.getExtras().toString().contains("SN3001"));
        // Back both starts the detail page and finishes the pop-up.
        assertTrue(page.isFinishing());
    }

}
