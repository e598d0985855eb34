/*
 * Fills the single title line of an order's detail screen from an OrderDetailsBean, once, in the
 * constructor, after inflating the layout into this view. For shipping_type 4 and 3 the text is a
 * resource prefix joined to bean fields; other values leave the layout's default text.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;

@SuppressLint("ViewConstructor")
public class RunErrandTitleView extends RelativeLayout {

    private Context context;
    private OrderDetailsBean orderDetailsBean;

    public RunErrandTitleView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;

        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_take_delivery_title, this, true);
        TextView tvName = view.findViewById(R.id.tv_name_run_delivery);

        int shipping_type = orderDetailsBean.shipping_type;
        if (4 == shipping_type) {
            // Example: pickup_weight 5.9 is cast to int and becomes 5, and that int combined with
            // the configured getWeight() value is the one argument formatted into
            // runErrand_within, shown in parentheses after the prefix and errand_goods.
            tvName.setText(context.getResources().getString(R.string.runErrand_takeDelivery)
                    + "-" + orderDetailsBean.errand_goods
                    + " (" + String.format(context.getResources().getString(R.string.runErrand_within)
                    , (((int) orderDetailsBean.pickup_weight)) + FTApplication.getConfig().getWeight()) + ")");
        } else if (3 == shipping_type) {
            // Reads restaurant.name, so for type 3 the bean's restaurant must be non-null.
            tvName.setText(context.getResources().getString(R.string.runErrand_helpMeBuy)
                    + "-" + orderDetailsBean.restaurant.name);
        }
    }
}
