/*
 * Binds one goods row of the Chinese restaurant page twice through its provider, as a recycled row
 * is bound again. The provider is built with null and given the activity as its context by hand,
 * then its own layout is inflated into a view holder. The good carries one recommended good, and
 * after both binds the row's recommendation container must hold exactly one card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a goods row of the Chinese restaurant page shows the good's "goes well with" card. */
@RunWith(RobolectricTestRunner.class)
public class GoodsProviderTest {

    @Test
    public void aRowBoundAgainShowsOneRecommendationCard() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout list = new LinearLayout(page);
        page.setContentView(list);
        GoodsProvider provider = new GoodsProvider(null);
        // The provider is used without an adapter here, so its context is assigned directly.
        provider.mContext = page;
        BaseViewHolder row = provider.createViewHolder(
                LayoutInflater.from(page).inflate(provider.layout(), list, false));
        GoodsDetailsBean good = new Gson().fromJson("{\"goodsId\":\"g1\",\"name\":\"Dumplings\",\"price\":\"8\"}",
                GoodsDetailsBean.class);
        good.setRecommendGoodsData(new Gson().fromJson("{\"title\":\"Goes well with\",\"list\":["
                + "{\"goodsId\":\"g2\",\"name\":\"Soy Milk\",\"price\":\"2\"}]}", MiniShopCartBean.RecommendGoodsBean.class));
        // Wraps the good as a list item of category c1, named Mains, at position 0.
        GoodsListViewTypeBean item = GoodsListViewTypeBean.createGoodsItemBean(good, "c1", "Mains", 0);

        provider.convert(row, item, 0);
        // The second bind on the same holder is the case under test: it must not add a second
        // card.
        provider.convert(row, item, 0);

        // One child: the second bind replaced or reused the card instead of adding another.
        assertEquals(1, row.<FrameLayout>getView(R.id.recommend_layout).getChildCount());
    }
}
