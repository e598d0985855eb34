/*
 * Creates one unpaid-order row through the provider and attaches it to a real vertical parent. It
 * binds the row first with a model that has no card, as at position 0, then rebinds the same
 * holder at position 1 with a card for "Pho Palace". After a relayout and a drained looper, the
 * row must have a non-zero height, so a holder last used for a cardless model still grows to show
 * a real order.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.base.BaseApplication;
import com.ca.jalvabex.model.order.common.OrderBusinessType;
import com.ca.jalvabex.model.order.list.OrderListUIModel;
import com.ca.jalvabex.model.order.list.OrderListUIType;
import com.ca.jalvabex.model.order.list.OrderListUnPaiedCardModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Job 10.1: an unpaid order shows on the Orders tab in a row that last held a row without a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderListUnpaidProviderTest {

    @Test
    public void aRecycledRowShowsTheUnpaidOrder() {
        // Done before any bind, since the card's binding reads from this cache.
        CacheUtils.init(RuntimeEnvironment.getApplication()); // the card reads the server's time offset from it
        // Try-with-resources tears the activity down at the end of the test.
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            LinearLayout list = new LinearLayout(host.get());
            list.setOrientation(LinearLayout.VERTICAL);
            host.get().setContentView(list);
            OrderListUnpaidProvider provider = new OrderListUnpaidProvider();
            // The row joins a parent that is the activity's content, so layout yields real sizes
            // rather than zeros.
            OrderListUnpaidItemVH row = provider.onCreate(host.get(), list, OrderListUIType.UNPAID_TYPE.getType());
            list.addView(row.itemView);

            // The cardless bind is the state the row is recycled from.
            provider.onBind(row, 0, new OrderListUIModel(OrderBusinessType.WM_BUSINESS_TYPE, OrderListUIType.UNPAID_TYPE,
                    null, null, null, false));
            OrderListUnPaiedCardModel.Builder card = new OrderListUnPaiedCardModel.Builder();
            card.setName("Pho Palace");
            card.setPrice("18.50");
            provider.onBind(row, 1, new OrderListUIModel(OrderBusinessType.WM_BUSINESS_TYPE, OrderListUIType.UNPAID_TYPE,
                    card.build(), null, null, false));
            // Requesting layout and then draining the looper lets the second bind's content be
            // measured before the height is read.
            row.itemView.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue("row height " + row.itemView.getHeight(), row.itemView.getHeight() > 0);
        }
    }
}
