package com.ca.jalvabex.customer.app.p_goods.detail.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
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
        RecyclerView menu = app.top().findViewById(R.id.goods_list_view_en);
        menu.scrollBy(0, 600);
        UiTests.idle(() -> app.top().findViewById(R.id.tv_goods_list_tag) != null, 10_000);
        View tag = app.top().findViewById(R.id.tv_goods_list_tag);
        while (!tag.isClickable()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        app.follow();
        app.top(GoodsRankingListActivity.class);
        app.waitFor("Best sellers of Queen Street Noodle House this month");
        app.waitFor("Beef Noodle Soup");
    }
}
