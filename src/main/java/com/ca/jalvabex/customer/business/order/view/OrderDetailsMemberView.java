/*
 * Fills the member section of an order from its bean: a title built from the member period, the
 * expiry time to the minute and the price with the configured currency unit in front. All values
 * are set once in the constructor; nothing updates them later.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.utils.DateUtils;

/**
 * @Description: 订单详情会员信息布局
 */
@SuppressLint("ViewConstructor")
public class OrderDetailsMemberView extends LinearLayout {
    private Context context;
    private OrderDetailsBean orderDetailsBean;

    public OrderDetailsMemberView(Context context, OrderDetailsBean orderDetailsBean) {
        super(context);
        this.context = context;
        this.orderDetailsBean = orderDetailsBean;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_details_member, this, true);
        TextView tvTitle = view.findViewById(R.id.tv_title_member);
        // prime_period is turned into a string and put into the order_memberDays format string.
        tvTitle.setText(String.format(context.getString(R.string.order_memberDays), orderDetailsBean.prime_period + ""));
        TextView tvTime = view.findViewById(R.id.tv_deadline);
        tvTime.setText(DateUtils.convertLongFormatToPattern(orderDetailsBean.prime_exp, "yyyy-MM-dd HH:mm"));
        TextView tvPrice = view.findViewById(R.id.tv_price_order_member);
        // The unit is simply joined to the raw price string; for example, a unit "$" and a price
        // "9.9" show as "$9.9".
        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + orderDetailsBean.prime_price);
    }
}
