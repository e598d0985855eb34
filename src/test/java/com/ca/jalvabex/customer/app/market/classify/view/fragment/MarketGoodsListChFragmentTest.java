/*
 * Checks that the grocery goods list fragment updates its goods rows when a store-info fragment
 * result says the store can now take orders. The fragment is built by its factory with a page
 * model whose store cannot take orders and is hosted in a bare activity. The result is then sent
 * through the same fragment manager. The flag is read from the adapter's row provider by
 * reflection, since the test has no public way to reach it.
 */
package com.ca.jalvabex.customer.app.market.classify.view.fragment;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListPageModel;
import com.ca.jalvabex.customer.app.market.classify.module.RestaurantInfoGoodsListModel;
import com.ca.jalvabex.customer.app.market.home.model.MarketRestaurantInfoBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantGoodsListAdapter;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the grocery store's all-goods list (Chinese); its goods follow whether the store takes orders. */
@RunWith(RobolectricTestRunner.class)
public class MarketGoodsListChFragmentTest {

    /** Opened while the store takes no orders, then the store's info says it takes them (as a shipping-type switch sends it): the goods rows take orders. */
    @Test
    public void theListTakesOrdersAgainOnceTheStoreTakesThem() throws Exception {
        FragmentActivity market = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = market.getSupportFragmentManager();
        RestaurantInfoGoodsListModel.Builder info = new RestaurantInfoGoodsListModel.Builder();
        info.setRestaurantId("M1");
        info.setCouldSubmitOrder(false);
        MarketGoodsListPageModel pageModel = new MarketGoodsListPageModel.Builder().setRestaurantInfo(info.build()).build();
        MarketGoodsListChFragment goods = MarketGoodsListChFragment.Companion.newInstance(manager, pageModel);
        // commitNow attaches the fragment synchronously, so its view and list exist on the next
        // line. With a plain commit, requireView would throw there because the view would not be
        // created yet.
        manager.beginTransaction().add(android.R.id.content, goods).commitNow();
        RecyclerView list = goods.requireView().findViewById(R.id.market_goods_list);

        Bundle result = new Bundle();
        // The detail bean comes from an empty JSON object, so none of its fields are set. The
        // parts this test relies on are the store id M1, the value 1 and the result keys.
        result.putParcelable("RESTAURANT_INFO", new MarketRestaurantInfoBean("M1", 1, null, null,
                new Gson().fromJson("{}", ChRestaurantDetailBean.class)));
        // The result is delivered only if this request key and the bundle key match the ones the
        // fragment listens for. Otherwise the flag stays at its starting false and the assertion
        // fails.
        manager.setFragmentResult("MARKET_RESTAURANT", result);
        // Drains pending main-thread work, so any update the result handler posted has run before
        // the rows are read.
        idle();

        Field goodsProvider = RestaurantGoodsListAdapter.class.getDeclaredField("goodsProvider");
        goodsProvider.setAccessible(true);
        Object rows = goodsProvider.get(list.getAdapter());
        // The field is looked up on the provider's runtime class. If couldCommitOrder is renamed
        // or moved to a superclass, getDeclaredField throws NoSuchFieldException.
        Field couldCommitOrder = rows.getClass().getDeclaredField("couldCommitOrder");
        couldCommitOrder.setAccessible(true);
        assertEquals(true, couldCommitOrder.get(rows));
    }
}
