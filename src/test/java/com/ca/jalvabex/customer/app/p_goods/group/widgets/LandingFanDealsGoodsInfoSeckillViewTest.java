/*
 * Builds the flash-sale view inside a bare activity and binds it to a bean parsed from JSON with
 * two rounds: the first holds two products and the second an empty list. It then clicks the second
 * round and checks that the big-goods banner and the small-goods list are both empty. Each idle
 * call runs queued main-thread work, such as layout and adapter updates, before the views are
 * read.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.widgets.bgabanner.BGABanner;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSeckillBean;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the flash-sale block of the deals landing page; picking a round shows that round's goods. */
@RunWith(RobolectricTestRunner.class)
public class LandingFanDealsGoodsInfoSeckillViewTest {

    @Test
    public void aRoundWithoutGoodsShowsNoneOfThePreviousRoundsGoods() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandingFanDealsGoodsInfoSeckillView seckill = new LandingFanDealsGoodsInfoSeckillView(page);
        page.setContentView(seckill);
        seckill.updateViewWithData(new Gson().fromJson("{\"eventRounds\":["
                + "{\"title\":\"12:00\",\"productList1\":[{\"productId\":\"1\",\"name\":\"Dumplings\"},{\"productId\":\"2\",\"name\":\"Noodles\"}]},"
                + "{\"title\":\"18:00\",\"productList1\":[]}]}", LandingFanDealsSeckillBean.class));
        idle();

        RecyclerView rounds = seckill.findViewById(R.id.rv_seckill_time);
        // Position 1 is the 18:00 round, the one with no goods. Its row holder exists only once
        // the idle above has laid out the list; before that, findViewHolderForAdapterPosition
        // returns null.
        rounds.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(0, ((BGABanner) seckill.findViewById(R.id.v_seckill_big_goods)).getItemCount());
        assertEquals(0, ((RecyclerView) seckill.findViewById(R.id.rv_seckill_small_goods)).getAdapter().getItemCount());
    }
}
