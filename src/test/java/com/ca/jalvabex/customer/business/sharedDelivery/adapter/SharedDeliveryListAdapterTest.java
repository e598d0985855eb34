/*
 * Stores one shipping coupon in the coupons cache, then builds the shared-delivery adapter for one
 * group. It creates and binds that group's row by hand inside a plain RecyclerView and reads the
 * price text. The expected amount shows which of the group's two prices the coupon is applied to.
 */
package com.ca.jalvabex.customer.business.sharedDelivery.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ArrivedAt;
import com.ca.jalvabex.customer.bean.SharedDeliveryBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A shared-delivery row shows its shipping cost less the best shipping coupon worked out on that same cost. */
@RunWith(RobolectricTestRunner.class)
public class SharedDeliveryListAdapterTest {

    @Test
    public void aHalfOffShippingCouponHalvesTheSharedPriceNotTheStruckOutOne() {
        // A half-off shipping coupon for delivery type 12. It is stored before the adapter is
        // built and the row bound.
        CacheManager.setCouponsBeanList(RuntimeEnvironment.getApplication(),
                "[{\"coupon_type\":\"shipping\",\"delivery_types\":[12],\"pattern\":{\"percent\":0.5}}]");
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            // Worked numbers: 4.0 × 0.5 = 2.00, the expected text. Halving 8.0 would give 4.00, so
            // 4.0 is the shared price and 8.0 the struck-out one.
            SharedDeliveryBean group = new SharedDeliveryBean("SN1", 1, "Lunch run", new ArrivedAt("", ""), "",
                    4.0, 8.0, 1, 1, new ArrayList<>(), 1, false);
            SharedDeliveryListAdapter adapter = new SharedDeliveryListAdapter(host.get(), new ArrayList<>(Collections.singletonList(group)));
            RecyclerView list = new RecyclerView(host.get());
            list.setLayoutManager(new LinearLayoutManager(host.get()));
            // The row is created and bound by hand at position 0. The list only serves as the
            // parent, with a layout manager so the view can be inflated for it.
            BaseViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            TextView price = row.getView(R.id.tv_price_shared_delivery);
            // The expected text is the configured price unit followed by the discounted amount.
            assertEquals(FTApplication.getConfig().getPriceUnit() + "2.00", price.getText().toString());
        }
    }
}
