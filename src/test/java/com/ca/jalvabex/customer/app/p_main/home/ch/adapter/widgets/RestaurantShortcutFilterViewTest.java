/*
 * Stacks the filter bar above an empty frame that receives the expanded panel. The bar gets one
 * shortcut item and one radio block that repeats that item. The test opens the panel through the
 * bar's "more" text and taps the other radio choice. It then checks that the bar reports exactly
 * one selected group, holding only that choice's code. If the shortcut's earlier selection stayed
 * behind, it would show up as a second entry or a second code.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterTypeBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantFilterItemBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.RestaurantItemListBean;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;
import com.ca.jalvabex.testing.UiTests;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Chinese home's filter bar: a shortcut button that also sits in a one-choice block of the panel. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantShortcutFilterViewTest {

    @Test
    public void pickingAnotherItemOfARadioBlockUnselectsItsButton() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestaurantShortcutFilterView bar = new RestaurantShortcutFilterView(home);
        FrameLayout below = new FrameLayout(home);
        LinearLayout page = new LinearLayout(home);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(bar);
        // A height of 0 with a weight of 1 makes the frame take all the space left under the bar.
        // This gives the panel added into it room to lay out and show its items.
        page.addView(below, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        home.setContentView(page);

        // This shortcut bean has the same group key and code as the block's first item and starts
        // selected. That match is what ties the button to the radio block.
        RestaurantFilterItemBean fastest = new RestaurantFilterItemBean("sort", "fast", "Fastest", true, null, 0);
        RestaurantItemListBean sort = new RestaurantItemListBean("sort", "Sort by", RestaurantItemListBean.TYPE_RADIO, Arrays.asList(
                new RestaurantFilterItemBean("sort", "fast", "Fastest", true, null, 0),
                new RestaurantFilterItemBean("sort", "near", "Nearest", false, null, 0)));
        bar.updateViewWithData(new ChRestaurantFilterFlowBean(Collections.singletonList(fastest),
                Collections.singletonList(new ChRestaurantFilterTypeBean(ChRestaurantFilterTypeBean.TYPE_OPTION, sort)), null, null));
        bar.addFilterContainerView(below);
        UiTests.idle();

        UiTests.findText(bar, home.getString(R.string.restaurant_shortcut_filter_more)).performClick();
        UiTests.idle();
        UiTests.tap(UiTests.findText(below, "Nearest"), 2, 2);

        List<RestaurantListSelectedFilterItems> selected = bar.getSelectedData();
        // The list's text is the failure message, so a failing run shows every group the bar
        // reported.
        assertEquals(selected.toString(), 1, selected.size());
        assertEquals(Collections.singletonList("near"), selected.get(0).getSelectedItem());
    }
}
