/*
 * Shows the delivery method, a time window and the recipient line for an order, all read once at
 * construction from OrderDetailsBean. For shipping_type 4 the window is labelled as a pick-up time
 * and built from orderinfo.meal_time. For any other type it uses appointed_at and appointed_end as
 * given.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.DateUtils;

@SuppressLint("ViewConstructor")
public class OrderDetailsShippingView extends LinearLayout {

  private Context context;
  private OrderDetailsBean orderDetailsBean;

  public OrderDetailsShippingView(@NonNull Context mContext, OrderDetailsBean mOrderDetailsBean) {
    super(mContext);
    context = mContext;
    orderDetailsBean = mOrderDetailsBean;
    initView();
  }

  @SuppressLint("SetTextI18n")
  private void initView() {
    @SuppressLint("InflateParams") View shippingView = LayoutInflater.from(context).inflate(R.layout.layout_shipping_order_details, OrderDetailsShippingView.this, true);

    TextView shippingMethod_tv = shippingView.findViewById(R.id.tv_delivery_method);
    shippingMethod_tv.setText(OrderManager.getDeliveryWay(context, orderDetailsBean));

    TextView deliveryTime_description_tv = shippingView.findViewById(R.id.tv_delivery_time_title);
    TextView deliveryTime_tv = shippingView.findViewById(R.id.tv_delivery_time);
    String appointed_start = "";
    String appointed_end = "";
    if (4 == orderDetailsBean.shipping_type) {
      // Pick-up window: meal time plus 30 minutes
      deliveryTime_description_tv.setText(context.getResources().getString(R.string.runErrand_pickUpTime));
      appointed_start = orderDetailsBean.orderinfo.meal_time;
      // The end is meal_time as a millisecond timestamp plus 30 * 60 * 1000 = 1,800,000 ms,
      // formatted back into a timestamp string; a 12:00 meal time gives a 12:30 end.
      appointed_end = DateUtils.convertTimeStamp_SSSXXX(String.valueOf(DateUtils.convertIsoTimeToTimeStamp(appointed_start) + 30 * 60 * 1000));
    } else {
      deliveryTime_description_tv.setText(context.getResources().getString(R.string.order_deliveryTime));
      appointed_start = orderDetailsBean.appointed_at;
      appointed_end = orderDetailsBean.appointed_end;
    }
    deliveryTime_tv.setText(OrderManager.getPredictDeliveryTime(appointed_start, appointed_end));

    TextView shippingAddress_tv = shippingView.findViewById(R.id.tv_shipping_address);
    // The test is on mobile_country_code but the value used is a country name; an empty code falls
    // back to the owner's country name from orderinfo, which must then be non-null.
    String country_name = TextUtils.isEmpty(orderDetailsBean.mobile_country_code) ? orderDetailsBean.orderinfo.owner_mobile_country_name : orderDetailsBean.mobile_country_name;
    String mobile = InputValidator.validateAndFormatPhoneViaCountryCode(orderDetailsBean.mobile, country_name);
    // The address goes on the first line, then the name and the formatted phone separated by two
    // spaces.
    shippingAddress_tv.setText(orderDetailsBean.address + "\n" + orderDetailsBean.name + "  " + mobile);
  }
}
