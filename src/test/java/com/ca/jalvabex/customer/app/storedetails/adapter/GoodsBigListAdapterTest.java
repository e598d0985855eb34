/*
 * Builds the two-column grid adapter over two goods in categories 7 and 9 and adds one header
 * view. Adapter position 0 is then the header, and positions 1 and 2 are the goods.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-column goods grid answers a row's category id in adapter positions, header counted. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBigListAdapterTest {

    @Test
    public void theLastRowBelowAHeaderGivesItsOwnCategoryId() {
        List<GoodsDetailsBeanTidy> goods = new ArrayList<>();
        for (int categoryId : new int[] {7, 9}) {
            GoodsDetailsBeanTidy item = new GoodsDetailsBeanTidy();
            item.category_id = categoryId;
            goods.add(item);
        }
        GoodsBigListAdapter adapter = new GoodsBigListAdapter(goods);
        adapter.addHeaderView(new View(RuntimeEnvironment.getApplication()));

        // Position 2 less the one header is data index 1, category 9. Without the header
        // adjustment, index 2 would fall past the end of the two-item list.
        assertEquals(9, adapter.getCategoryId(2));
    }
}
