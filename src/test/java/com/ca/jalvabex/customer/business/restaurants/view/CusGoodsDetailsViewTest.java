/*
 * Shows goods 1 with a count of 2 in the details view, passes a cart event for goods 2 with a
 * count of 5, and checks goods 1 still has 2. The finally block unregisters the view from the
 * event bus so it does not outlive the test.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A goods' details page keeps its own count when the cart changes another goods. */
@RunWith(RobolectricTestRunner.class)
public class CusGoodsDetailsViewTest {

    @Test
    public void anotherGoodsCartChangeLeavesThisGoodsCount() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            RestaurantsBean restaurant = new RestaurantsBean();
            GoodsDetailsBean goods = new GoodsDetailsBean();
            goods.id = 1;
            goods.name = "Beef Noodle Soup";
            goods.price = "12.50";
            goods.numbers = 2;
            // The null and "0" arguments are passed as they stand; the test only needs a view it
            // can update.
            CusGoodsDetailsView details = new CusGoodsDetailsView(host.get(), restaurant, null, "0");
            try {
                details.updateGoodsDetails(goods);
                CartGoods other = new CartGoods();
                other.id = 2;
                other.numbers = 5;

                // The handler is called directly, not posted on the bus. Goods 2 differs from
                // goods 1, so a handler that ignored the id would copy 5 into this goods.
                details.updateCartGoodsInfo(new BySelfForShoppingCartEvent(restaurant, other));

                assertEquals(2, goods.numbers);
            } finally {
                // Runs even when the assertion fails, so a failed test leaves no registered view
                // behind.
                details.unregisterEventBus();
            }
        }
    }
}
