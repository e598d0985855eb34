/*
 * Binds a recommendation card holding one good, with false and null as its other two arguments,
 * the case the test names as a restaurant taking no orders. After the main looper runs, the first
 * row's add icon must not be selected.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the "goes well with" card under a good of a restaurant that takes no orders now. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGoodsCardViewTest {

    @Test
    public void aRestaurantTakingNoOrdersShowsTheAddButtonOff() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendGoodsCardView card = new RecommendGoodsCardView(page);
        // The card is set as the content view so it is attached and its list can lay out rows.
        page.setContentView(card);
        card.updateViewWithData(new Gson().fromJson("{\"title\":\"Goes well with\",\"list\":["
                + "{\"goodsId\":\"g2\",\"name\":\"Soy Milk\",\"price\":\"2\"}]}", MiniShopCartBean.RecommendGoodsBean.class),
                false, null);
        // Lets the list lay out its row, without which the first child would not exist yet.
        idle();
        RecyclerView goods = card.findViewById(R.id.goods_list_view);
        // The add icon's selected state marks the button as on, so an unselected icon is the off
        // look.
        assertFalse(goods.getChildAt(0).findViewById(R.id.add_icon).isSelected());
    }
}
