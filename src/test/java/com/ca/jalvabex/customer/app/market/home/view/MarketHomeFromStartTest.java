package com.ca.jalvabex.customer.app.market.home.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.list.view.OrdersTabFromStartTest;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the grocery store home. The user opens Spadina Fresh Market from the home list: its page is
 * the market home, with its categories and their goods at their deal prices, and the points goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theGroceryStoreShowsItsCategoriesAndGoods() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        OrdersTabFromStartTest.tapInList(app, R.id.rv_restaurant_list, "Spadina Fresh Market");
        app.top(MarketHomeActivity.class);
        app.waitFor("Vegetables");
        app.waitFor("Fuji Apples 1kg");
        app.waitFor("$4.99");
        app.waitFor("Redeem with points");
    }
}
