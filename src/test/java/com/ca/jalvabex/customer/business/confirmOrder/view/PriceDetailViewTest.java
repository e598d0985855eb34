/*
 * Turns on a fee setting, fills an order by hand and renders the confirm-order price breakdown,
 * then reads the third row's amount. The @After method blanks the settings cache so the setting
 * does not reach other tests.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.model.CurrentShippingTypeModel;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The confirm-order price breakdown. */
@RunWith(RobolectricTestRunner.class)
public class PriceDetailViewTest {

    @After
    public void forgetTheSettings() {
        CacheManager.setSettingsCache(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void theMergedTaxRowLeavesOutAFeeThatPayTypeZeroDoesNotCharge() {
        // Expected taxes row: gst 1.30 + pst 0.70 = 2.00. The 0.50 fee is not added for pay_type
        // 0; if it were, the row would read 2.50.
        SettingsManager.INSTANCE.processSettingsJson("[{\"id\":1,\"name\":\"fee_details\",\"value\":\"1\"}]");
        OrderDetailsBean order = new OrderDetailsBean();
        order.pay_type = 0;
        order.shipping_type = 0;
        order.goods_price = "10.00";
        order.tips = "0";
        order.gst = "1.30";
        order.pst = "0.70";
        order.fee = "0.50";
        ConfirmOrderModel model = new ConfirmOrderModel();
        // Stored under key 0, the same value as the order's shipping_type, so the view has a
        // shipping-type model for this order.
        model.allShippingTypeModels.put(0, new CurrentShippingTypeModel());
        model.getOrderDetailsModel().orderDetailsBean = order;

        PriceDetailView view = new PriceDetailView(RuntimeEnvironment.getApplication());
        view.notifyDataSetChanged(model);

        // Rows: goods, delivery, the merged taxes row, tip.
        ViewGroup rows = view.findViewById(R.id.ll_container_price_detail);
        // Index 2 depends on the row order listed above; a new or moved row before the taxes row
        // breaks this lookup. The expected text is the configured price unit followed by the
        // amount.
        TextView taxes = rows.getChildAt(2).findViewById(R.id.tv_price_item);
        assertEquals(FTApplication.getConfig().getPriceUnit() + "2.00", taxes.getText().toString());
    }
}
