package com.ca.jalvabex.customer.app.p_order.search.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static org.junit.Assert.assertNull;

import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: searching one's orders. From the Orders tab's search the user looks for a dish: the results
 * are their orders from the restaurant that served it, and none of the others.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aDishFindsTheOrdersThatHadIt() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Orders").click("Not now");
        app.click(R.id.iv_order_list_search);
        OrderSearchActivity page = app.top(OrderSearchActivity.class);
        app.type(R.id.et_order_search_search_box, "dumplings").click(R.id.tv_order_search_search);
        app.waitFor(R.id.rv_order_search_result, "Kensington Dumplings");
        View results = page.findViewById(R.id.rv_order_search_result);
        assertNull(findText(results, "Harbourfront Pizza"));
    }
}
