package com.ca.jalvabex.customer.app.p_goods.search.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: searching fan deals. The app follows the fan-deals search link; the user types a word and
 * searches; the deal whose goods holds it is found.
 */
@RunWith(RobolectricTestRunner.class)
public class FanDealsSearchFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aWordFindsTheDealsThatHoldIt() {
        AppFromStart app = AppFromStart.toMainScreen(); app.follow(); app.link("ft_link://app/skip/fanDeals_search");
        app.top(FanDealsGoodsSearchActivity.class);
        app.type(R.id.et_search_hide_info, "lemonade").click(R.id.tv_search_btn);
        app.waitFor("Lemonade");
    }
}
