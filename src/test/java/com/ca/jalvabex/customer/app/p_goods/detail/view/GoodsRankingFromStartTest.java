package com.ca.jalvabex.customer.app.p_goods.detail.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the goods ranking. The user opens Queen Street Noodle House from the home list, scrolls its
 * menu and taps the sales-ranking tag of its best seller: the ranking page lists the restaurant's
 * goods by monthly sales.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsRankingFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theRankingTagOpensTheRestaurantsRanking() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.follow();
        app.click("Queen Street Noodle House");
        app.waitFor("Spring Rolls");
        app.click(R.id.tv_goods_list_tag);
        app.top(GoodsRankingListActivity.class);
        app.waitFor("Best sellers of Queen Street Noodle House this month");
        app.waitFor("Beef Noodle Soup");
    }
}
